/*
 * Carries the short form of a hotel enquiry for a list row, with each JSON key mapped onto a
 * String that its getter returns.
 */
package com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiredListModel;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the list: a hotel enquiry.
 */
public class Inquiry {

    @SerializedName("id")
    private String id;
    @SerializedName("hotel")
    private String hotel;
    @SerializedName("location")
    private String location;
    @SerializedName("checkin_date")
    private String checkinDate;
    @SerializedName("checkout_date")
    private String checkoutDate;
    /**
     * The room count is text, so "2" must be parsed before it can be used as a number.
     */
    @SerializedName("total_rooms")
    private String totalRooms;
    /**
     * statusId is held as raw text; this class does not map it to a label.
     */
    @SerializedName("status_id")
    private String statusId;

    public String getId() {
        return id;
    }

    public String getHotel() {
        return hotel;
    }

    public String getLocation() {
        return location;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public String getTotalRooms() {
        return totalRooms;
    }

    public String getStatusId() {
        return statusId;
    }
}
