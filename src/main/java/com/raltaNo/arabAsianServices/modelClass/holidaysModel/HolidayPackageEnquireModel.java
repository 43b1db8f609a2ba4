/*
 * Result of submitting a holiday package enquiry. getStatus returns a Boolean that can be null, so
 * unboxing it directly in a condition can throw NullPointerException.
 */
package com.raltaNo.arabAsianServices.modelClass.holidaysModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/holiday_package_inquiries (POST): {"status":..,"message":..}.
 */
public class HolidayPackageEnquireModel {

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
