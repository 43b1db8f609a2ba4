/*
 * Gson fills the membership's remaining days and nights, both kept as Strings exactly as the
 * dashboard reply sends them.
 */
package com.raltaNo.arabAsianServices.modelClass.dashboardModel;

import com.google.gson.annotations.SerializedName;

/**
 * Membership summary on the dashboard.
 */
public class MembershipDetails {

    @SerializedName("remaining_days")
    private String remainingDays;
    @SerializedName("remaining_nights")
    private String remainingNights;

    public String getRemainingDays() {
        return remainingDays;
    }

    public String getRemainingNights() {
        return remainingNights;
    }
}
