package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CurrentPropertyPrices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the current electricity prices of a property: EB and DG tariffs per unit and the
 * CAM charges per day. Values are text; "NA" means not set.
 */
public class CurrentPrices {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public static class Response {

        @SerializedName("eb_tariff")
        @Expose
        private String ebTariff;
        @SerializedName("dg_tariff")
        @Expose
        private String dgTariff;
        /**
         * "0" when the property has no DG source.
         */
        @SerializedName("is_dual_source")
        @Expose
        private String isDualSource;
        /**
         * "0" when CAM charges don't apply to the property.
         */
        @SerializedName("cam_status")
        @Expose
        private String camStatus;
        @SerializedName("cam_charges")
        @Expose
        private String camCharges;
        @SerializedName("cam_id")
        @Expose
        private String camID;

        public String getEbTariff() {
            return ebTariff;
        }

        public void setEbTariff(String ebTariff) {
            this.ebTariff = ebTariff;
        }

        public String getDgTariff() {
            return dgTariff;
        }

        public void setDgTariff(String dgTariff) {
            this.dgTariff = dgTariff;
        }

        public String getIsDualSource() {
            return isDualSource;
        }

        public void setIsDualSource(String isDualSource) {
            this.isDualSource = isDualSource;
        }

        public String getCamStatus() {
            return camStatus;
        }

        public void setCamStatus(String camStatus) {
            this.camStatus = camStatus;
        }

        public String getCamCharges() {
            return camCharges;
        }

        public void setCamCharges(String camCharges) {
            this.camCharges = camCharges;
        }

        public String getCamID() {
            return camID;
        }

        public void setCamID(String camID) {
            this.camID = camID;
        }
    }
}
