/*
 * Declares an empty class, and because it is the type of InAppAlert's requestJson, that field
 * keeps nothing from its JSON object.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Pojo.InAppAlertDialog;

public class RequestJson {

}
