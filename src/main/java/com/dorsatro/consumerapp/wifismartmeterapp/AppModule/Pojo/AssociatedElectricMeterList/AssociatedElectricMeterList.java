/*
 * Gson model for a response holding a status code and the list of meters associated with an
 * account. Serialized names map the JSON keys onto these fields.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.AssociatedElectricMeterList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssociatedElectricMeterList {

    /**
     * Starts as an empty list, so when the key is absent from the JSON, callers get an empty list
     * rather than null.
     */
    @SerializedName("ListOfMeterAssociated")
    @Expose
    private List<ListOfMeterAssociated> listOfMeterAssociated =
            new ArrayList<ListOfMeterAssociated>();
    /**
     * Primitive, so it reads as 0 when the key is absent.
     */
    @SerializedName("Status")
    @Expose
    private long status;

    /**
     * No args constructor for use in serialization
     */
    public AssociatedElectricMeterList() {
    }

    public AssociatedElectricMeterList(long status, List<ListOfMeterAssociated> listOfMeterAssociated) {
        this.status = status;
        this.listOfMeterAssociated = listOfMeterAssociated;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public List<ListOfMeterAssociated> getListOfMeterAssociated() {
        return listOfMeterAssociated;
    }

    public void setListOfMeterAssociated(List<ListOfMeterAssociated> listOfMeterAssociated) {
        this.listOfMeterAssociated = listOfMeterAssociated;
    }

}
