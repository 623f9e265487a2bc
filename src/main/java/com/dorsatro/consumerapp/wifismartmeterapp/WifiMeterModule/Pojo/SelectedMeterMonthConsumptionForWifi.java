/*
 * Plain holder for one month's entry: the month label, its consumption, the same amount in rupees
 * and an int season icon, with getters and setters that read and write the fields directly.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Pojo;

public class SelectedMeterMonthConsumptionForWifi {

    private String Month;
    private double MonthConsumption,MonthConsumptionInRupees;
    private int SeasonIcon;

    /**
     * The arguments come in the order month, consumption, season icon, rupees, which is not the
     * field order; putting the two doubles in each other's places would still compile.
     */
    public SelectedMeterMonthConsumptionForWifi(String month,double monthConsumption,int seasonIcon,double MonthConsumptionInRupees){

        this.Month=month;
        this.MonthConsumption=monthConsumption;
        this.MonthConsumptionInRupees=MonthConsumptionInRupees;
        this.SeasonIcon=seasonIcon;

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

    public double getMonthConsumptionInRupees() {
        return MonthConsumptionInRupees;
    }

    public void setMonthConsumptionInRupees(double monthConsumptionInRupees) {
        MonthConsumptionInRupees = monthConsumptionInRupees;
    }
}
