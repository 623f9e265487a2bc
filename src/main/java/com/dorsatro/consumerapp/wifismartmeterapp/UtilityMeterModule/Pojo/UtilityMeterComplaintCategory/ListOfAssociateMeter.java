/*
 * Describes one meter associated with the user, as read by Gson from a JSON object with the keys
 * Project, SerialNo, NameOfMeter, MeterType and IsAdmin, and QueryCategory keeps a list of these.
 * All five fields are plain strings that default to empty, so a missing key yields an empty value
 * rather than null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfAssociateMeter {


    @SerializedName("Project")
    @Expose
    private String Project = "";
    @SerializedName("SerialNo")
    @Expose
    private String SerialNo = "";
    @SerializedName("NameOfMeter")
    @Expose
    private String NameOfMeter = "";
    @SerializedName("MeterType")
    @Expose
    private String MeterType = "";
    /**
     * IsAdmin is held as text, not a boolean, so any check on it has to compare strings.
     */
    @SerializedName("IsAdmin")
    @Expose
    private String IsAdmin = "";

    public ListOfAssociateMeter() {
    }

    /**
     * Assigns each argument as given, so passing null for any of them replaces the empty-string
     * default with null.
     */
    public ListOfAssociateMeter(String Project, String SerialNo, String NameOfMeter, String MeterType, String IsAdmin) {
        super();
        this.Project = Project;
        this.SerialNo = SerialNo;
        this.NameOfMeter = NameOfMeter;
        this.MeterType = MeterType;
        this.IsAdmin = IsAdmin;
    }

    public String getProject() {
        return Project;
    }

    public void setProject(String Project) {
        this.Project = Project;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public String getNameOfMeter() {
        return NameOfMeter;
    }

    public void setNameOfMeter(String NameOfMeter) {
        this.NameOfMeter = NameOfMeter;
    }

    public String getMeterType() {
        return MeterType;
    }

    public void setMeterType(String MeterType) {
        this.MeterType = MeterType;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String IsAdmin) {
        this.IsAdmin = IsAdmin;
    }

}
