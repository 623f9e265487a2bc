package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.IPCLExportData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of the IPCL export energy request: one IPCLExportData record per day.
 */
public class IPCLExportResponse {

    @SerializedName("data")
    @Expose
    private List<IPCLExportData> data = new ArrayList<>();

    public List<IPCLExportData> getData() {
        return data;
    }

    public void setData(List<IPCLExportData> data) {
        this.data = data;
    }

}
