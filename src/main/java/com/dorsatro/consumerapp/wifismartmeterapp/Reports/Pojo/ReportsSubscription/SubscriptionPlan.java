package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Pojo.ReportsSubscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription plans on offer for the reports, and the key features listed under the plan
 * cards. Absent lists read as empty.
 */
public class SubscriptionPlan {

    @SerializedName("plans")
    @Expose
    private List<Plan> plans = new ArrayList<>();

    @SerializedName("key_features")
    @Expose
    private List<String> keyFeatures = new ArrayList<>();

    public List<Plan> getPlans() {
        return plans;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }

    public List<String> getKeyFeatures() {
        return keyFeatures;
    }

    public void setKeyFeatures(List<String> keyFeatures) {
        this.keyFeatures = keyFeatures;
    }
}
