/*
 * Receives one hotel enquiry's fields from Gson. Dates and counts alike are Strings with getters
 * only, so no date parsing or arithmetic happens here.
 */
package com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelDetailsModel;

import com.google.gson.annotations.SerializedName;

/**
 * A hotel enquiry.
 */
public class Details {

    @SerializedName("inquiry_gen_id")
    private String inquiryGenId;
    @SerializedName("checkin_date")
    private String checkinDate;
    @SerializedName("checkout_date")
    private String checkoutDate;
    /**
     * Days and nights are read from the reply, not derived here from the check-in and check-out
     * dates, so they are shown as received.
     */
    @SerializedName("total_days")
    private String totalDays;
    @SerializedName("total_nights")
    private String totalNights;
    @SerializedName("total_rooms")
    private String totalRooms;
    @SerializedName("total_adults")
    private String totalAdults;
    /**
     * The JSON key is "total_childrens", so the field name mirrors that spelling.
     */
    @SerializedName("total_childrens")
    private String totalChildrens;

    public String getInquiryGenId() {
        return inquiryGenId;
    }

    public String getCheckinDate() {
        return checkinDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public String getTotalNights() {
        return totalNights;
    }

    public String getTotalRooms() {
        return totalRooms;
    }

    public String getTotalAdults() {
        return totalAdults;
    }

    public String getTotalChildrens() {
        return totalChildrens;
    }
}
