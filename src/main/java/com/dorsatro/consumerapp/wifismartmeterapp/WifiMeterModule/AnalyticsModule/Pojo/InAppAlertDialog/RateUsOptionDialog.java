/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog;

public class RateUsOptionDialog {

}
