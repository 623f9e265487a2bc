/*
 * Plain holder for the values one dashboard module displays: a title, an int icon id, a label and
 * value pair, and two time strings. Unlike the Gson classes nearby it has no JSON annotations or
 * defaults, so it is filled only through its constructor or setters.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.MeterDashboard;

public class DashboardModuleWrapper {
    /**
     * Fields are package-private, so code in this package can read or change them without the
     * accessors.
     */
    String moduleTitle;
    int moduleIconId;
    String moduleInfoLabel;
    String moduleInfoValue;
    String lastUpdatedTime;
    String lastDateOfActiveSubscription;

    /**
     * Stores each argument as given, without checks. Five of the six parameters are Strings, so
     * swapping their order still compiles but shows the wrong text.
     */
    public DashboardModuleWrapper(String moduleTitle, int moduleIconId, String moduleInfoLabel, String moduleInfoValue, String lastUpdatedTime, String lastDateOfActiveSubscription) {
        this.moduleTitle = moduleTitle;
        this.moduleIconId = moduleIconId;
        this.moduleInfoLabel = moduleInfoLabel;
        this.moduleInfoValue = moduleInfoValue;
        this.lastUpdatedTime = lastUpdatedTime;
        this.lastDateOfActiveSubscription = lastDateOfActiveSubscription;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public int getModuleIconId() {
        return moduleIconId;
    }

    public void setModuleIconId(int moduleIconId) {
        this.moduleIconId = moduleIconId;
    }

    public String getModuleInfoLabel() {
        return moduleInfoLabel;
    }

    public void setModuleInfoLabel(String moduleInfoLabel) {
        this.moduleInfoLabel = moduleInfoLabel;
    }

    public String getModuleInfoValue() {
        return moduleInfoValue;
    }

    public void setModuleInfoValue(String moduleInfoValue) {
        this.moduleInfoValue = moduleInfoValue;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public String getLastDateOfActiveSubscription() {
        return lastDateOfActiveSubscription;
    }

    public void setLastDateOfActiveSubscription(String lastDateOfActiveSubscription) {
        this.lastDateOfActiveSubscription = lastDateOfActiveSubscription;
    }
}
