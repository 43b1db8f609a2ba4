/*
 * Top of the hotel enquiry details reply. Gson fills status, message and the data wrapper, and the
 * enquiry is reached through getData().getDetails().
 */
package com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelDetailsModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/hotel_inquiries/inquiryDetails.
 */
public class HotelDetailsModel {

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
