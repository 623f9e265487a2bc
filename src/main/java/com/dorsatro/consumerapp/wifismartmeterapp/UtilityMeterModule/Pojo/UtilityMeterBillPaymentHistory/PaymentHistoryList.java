package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterBillPaymentHistory;

/**
 * One element of UtilityMeterPaymentHistory's "PaymentHistoryList". No screen reads a field of
 * it, so Gson maps none.
 */
public class PaymentHistoryList {
}
