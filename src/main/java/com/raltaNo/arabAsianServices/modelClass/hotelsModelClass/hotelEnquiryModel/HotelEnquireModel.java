/*
 * Result of submitting a hotel enquiry. Status and message are both null when the reply omits
 * them.
 */
package com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiryModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/hotel_inquiries (POST): {"status":..,"message":..}.
 */
public class HotelEnquireModel {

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
