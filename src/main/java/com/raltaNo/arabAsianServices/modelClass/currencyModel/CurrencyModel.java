/*
 * Gson fills status and message of the currency enquiry reply; status is a boxed Boolean, so an
 * absent key reads back as null.
 */
package com.raltaNo.arabAsianServices.modelClass.currencyModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/currency_inquiries: {"status":..,"message":..}.
 */
public class CurrencyModel {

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
