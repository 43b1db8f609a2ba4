/*
 * Wraps the "inquiries" array. getInquiries returns the list Gson built, not a copy, so changes
 * made through it alter this object.
 */
package com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of enquiries.
 */
public class Data {

    @SerializedName("inquiries")
    private List<Inquiry> inquiries;

    public List<Inquiry> getInquiries() {
        return inquiries;
    }
}
