package com.dorsatro.consumerapp.wifismartmeterapp.Retrofit.POJO;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login response: a status code (0 on success) and, on success, the account's
 * details and its access token.
 */
public class Login {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Project")
    @Expose
    private String project;

    public int getStatus() {
        return status;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getToken() {
        return token;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getProject() {
        return project;
    }
}
