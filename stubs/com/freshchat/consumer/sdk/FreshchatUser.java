// Stands in for Freshchat's user (not served here): the details and the restore ID are kept in memory.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    String firstName, email, phoneCountryCode, phone, restoreId;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
    }

    public String getRestoreId() {
        return restoreId;
    }
}
