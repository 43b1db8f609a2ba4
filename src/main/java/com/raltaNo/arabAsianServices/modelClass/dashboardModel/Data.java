/*
 * Gson fills three enquiry counts and a nested membership summary from the dashboard reply.
 */
package com.raltaNo.arabAsianServices.modelClass.dashboardModel;

import com.google.gson.annotations.SerializedName;

/**
 * Enquiry counts and membership summary of the dashboard.
 */
public class Data {

    /**
     * The counts arrive as Strings, ready to show as text; membership_details is a nested object
     * that is null when its key is absent.
     */
    @SerializedName("flight_inquiries")
    private String flightInquiries;
    @SerializedName("car_inquiries")
    private String carInquiries;
    @SerializedName("hotel_inquiries")
    private String hotelInquiries;
    @SerializedName("membership_details")
    private MembershipDetails membershipDetails;

    public String getFlightInquiries() {
        return flightInquiries;
    }

    public String getCarInquiries() {
        return carInquiries;
    }

    public String getHotelInquiries() {
        return hotelInquiries;
    }

    public MembershipDetails getMembershipDetails() {
        return membershipDetails;
    }
}
