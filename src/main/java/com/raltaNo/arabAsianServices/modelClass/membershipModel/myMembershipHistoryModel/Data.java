/*
 * Wraps the "memberships" array. getMemberships returns the list Gson built, or null if the reply
 * has no such key.
 */
package com.raltaNo.arabAsianServices.modelClass.membershipModel.myMembershipHistoryModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of memberships.
 */
public class Data {

    @SerializedName("memberships")
    private List<Membership> memberships;

    public List<Membership> getMemberships() {
        return memberships;
    }
}
