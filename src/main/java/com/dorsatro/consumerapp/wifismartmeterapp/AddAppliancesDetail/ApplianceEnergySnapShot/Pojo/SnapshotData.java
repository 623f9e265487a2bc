package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the reply to a saved snapshot: the stored snapshot sits under snapshot_data.
 */
public class SnapshotData {

    /**
     * Stays null if the server omits snapshot_data.
     */
    @SerializedName("snapshot_data")
    @Expose
    private SnapshotData_ snapshotData;

    public SnapshotData_ getSnapshotData() {
        return snapshotData;
    }

    public void setSnapshotData(SnapshotData_ snapshotData) {
        this.snapshotData = snapshotData;
    }
}
