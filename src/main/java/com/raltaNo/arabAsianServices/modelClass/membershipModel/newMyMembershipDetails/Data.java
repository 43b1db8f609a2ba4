/*
 * Wraps the "details" object. getDetails returns null when the reply omits it.
 */
package com.raltaNo.arabAsianServices.modelClass.membershipModel.newMyMembershipDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the membership details.
 */
public class Data {

    @SerializedName("details")
    private Details details;

    public Details getDetails() {
        return details;
    }
}
