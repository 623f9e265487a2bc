package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.ProjectList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the project_list response: a status code, the current app version and the names
 * of the projects (electricity boards) a user can sign up under.
 */
public class ProjectList {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;
    @SerializedName("Projects")
    @Expose
    private List<String> projects;
}
