/*
 * Top of the customer membership details reply. Gson fills status and the data wrapper, and the
 * record is reached through getData().getDetails().
 */
package com.raltaNo.arabAsianServices.modelClass.membershipModel.newMyMembershipDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/my_memberships/getcustomerdetails.
 */
public class NewMembershipDetails {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("data")
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
