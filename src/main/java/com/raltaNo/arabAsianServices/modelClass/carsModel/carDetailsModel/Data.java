/*
 * Maps the JSON path data.details onto a Details object, which is null when absent.
 */
package com.raltaNo.arabAsianServices.modelClass.carsModel.carDetailsModel;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the enquiry.
 */
public class Data {

    @SerializedName("details")
    private Details details;

    public Details getDetails() {
        return details;
    }
}
