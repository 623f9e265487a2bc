/*
 * Top-level FAQ response that Gson fills from JSON: a numeric status, a showFAQ string, and the
 * list of FAQQuestion entries, each of which maps one item of the "FAQQuestion" array.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AppModule.Pojo.FAQ;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FrequentlyAskedQuestion {
    @SerializedName("status")
    @Expose
    private long status;
    @SerializedName("showFAQ")
    @Expose
    private String showFAQ="";
    /**
     * Starts as an empty list, so an absent array yields no entries instead of null; the setter
     * stores the given list itself.
     */
    @SerializedName("FAQQuestion")
    @Expose
    private List<FAQQuestion> fAQQuestion = new ArrayList<>();

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getShowFAQ() {
        return showFAQ;
    }

    public void setShowFAQ(String showFAQ) {
        this.showFAQ = showFAQ;
    }

    public List<FAQQuestion> getFAQQuestion() {
        return fAQQuestion;
    }

    public void setFAQQuestion(List<FAQQuestion> fAQQuestion) {
        this.fAQQuestion = fAQQuestion;
    }
}
