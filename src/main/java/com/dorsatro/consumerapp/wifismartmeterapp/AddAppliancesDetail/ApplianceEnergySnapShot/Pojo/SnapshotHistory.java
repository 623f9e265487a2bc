/*
 * Gson envelope for a snapshot history reply: a status code and the list of SnapshotDatum entries
 * under snapshot_data.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SnapshotHistory {

    /**
     * Starts null and stays null when the key is absent, so check before iterating; the boxed
     * Integer status can likewise be null.
     */
    @SerializedName("snapshot_data")
    @Expose
    private List<SnapshotDatum> snapshotData = null;
    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public List<SnapshotDatum> getSnapshotData() {
        return snapshotData;
    }

    public void setSnapshotData(List<SnapshotDatum> snapshotData) {
        this.snapshotData = snapshotData;
    }

}
