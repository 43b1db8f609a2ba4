/*
 * Top of the package details reply: Gson fills status, message and a data wrapper, and the package
 * is reached as getData().getDetails(). Either step can return null if its key is missing.
 */
package com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidayPackagesDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/holiday_package_inquiries/holiday_package_details.
 */
public class HolidayPackagesDetailsModel {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
