/*
 * Top of the hotel enquiry list reply, carrying status and the data wrapper. It has no message
 * field, so any "message" key is dropped.
 */
package com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiredListModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/hotel_inquiries (GET).
 */
public class HotelEnquiredListModel {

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
