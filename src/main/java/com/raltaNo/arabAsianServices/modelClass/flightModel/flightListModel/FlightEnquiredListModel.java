/*
 * Top of the flight enquiry list reply, holding status and the data wrapper. It has no message
 * field, so Gson ignores any "message" key.
 */
package com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/flight_inquiries (GET).
 */
public class FlightEnquiredListModel {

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
