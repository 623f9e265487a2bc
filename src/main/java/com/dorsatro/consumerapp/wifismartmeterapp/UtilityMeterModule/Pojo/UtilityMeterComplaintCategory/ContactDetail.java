package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Pojo.UtilityMeterComplaintCategory;

/**
 * One element of ContactUtility's "ContactDetails" list. No screen reads a field of it, so Gson
 * maps none.
 */
public class ContactDetail {
}
