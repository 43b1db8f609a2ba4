/*
 * Wraps the "details" object so a package reply reaches its Details through getDetails().
 */
package com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidayPackagesDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the package.
 */
public class Data {

    @SerializedName("details")
    private Details details;

    public Details getDetails() {
        return details;
    }
}
