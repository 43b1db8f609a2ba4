/*
 * Result of sending a membership enquiry. Status and message stay null when the reply omits them.
 */
package com.raltaNo.arabAsianServices.modelClass.membershipModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of contact_us_inquiries (POST): {"status":..,"message":..}.
 */
public class MembershipEnquiryModel {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
