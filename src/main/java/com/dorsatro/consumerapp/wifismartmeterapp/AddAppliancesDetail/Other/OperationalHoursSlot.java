package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other;

/**
 * One operational hours slot of an appliance, as chosen on the form. Hours and minutes are kept
 * as the two-digit strings they were shown with ("07", "30"), so "HH:mm:00" can be built from them.
 */
public class OperationalHoursSlot {
    private String startHours;
    private String startMinutes;
    private String endHours;
    private String endMinutes;

    public OperationalHoursSlot(String startHours, String startMinutes, String endHours, String endMinutes) {
        this.startHours = startHours;
        this.startMinutes = startMinutes;
        this.endHours = endHours;
        this.endMinutes = endMinutes;
    }

    public String getStartHours() {
        return startHours;
    }

    public String getStartMinutes() {
        return startMinutes;
    }

    public String getEndHours() {
        return endHours;
    }

    public String getEndMinutes() {
        return endMinutes;
    }
}
