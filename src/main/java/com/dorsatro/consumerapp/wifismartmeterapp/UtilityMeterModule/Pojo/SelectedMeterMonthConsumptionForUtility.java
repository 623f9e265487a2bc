/*
 * Plain mutable holder for one month's figures for a selected meter: the month label, consumption
 * as a decimal, an amount as a whole number and an int icon value. It has no JSON annotations, so
 * it is filled through the constructor or setters rather than parsed from a response.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo;

public class SelectedMeterMonthConsumptionForUtility {
    private String Month;
    private double MonthConsumption;
    private int MonthConsumptionInRupees;
    private int SeasonIcon;

    /**
     * The icon argument comes before the amount here, which is the reverse of the field order;
     * both are ints, so swapped arguments still compile and store each value in the other field.
     */
    public SelectedMeterMonthConsumptionForUtility(String month, double monthConsumption, int seasonIcon,int monthConsumptionInRupees) {
        Month = month;
        MonthConsumption = monthConsumption;
        MonthConsumptionInRupees = monthConsumptionInRupees;
        SeasonIcon = seasonIcon;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public double getMonthConsumption() {
        return MonthConsumption;
    }

    public void setMonthConsumption(double monthConsumption) {
        MonthConsumption = monthConsumption;
    }

    public int getSeasonIcon() {
        return SeasonIcon;
    }

    public void setSeasonIcon(int seasonIcon) {
        SeasonIcon = seasonIcon;
    }

    public int getMonthConsumptionInRupees() {
        return MonthConsumptionInRupees;
    }

    public void setMonthConsumptionInRupees(int monthConsumptionInRupees) {
        MonthConsumptionInRupees = monthConsumptionInRupees;
    }
}
