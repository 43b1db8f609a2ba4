/*
 * Receives one flight enquiry's JSON fields through Gson: each key is mapped by @SerializedName
 * onto a String field that only its getter reads. Nothing here converts or checks the values.
 */
package com.raltaNo.arabAsianServices.modelClass.flightModel.flightDetails;

import com.google.gson.annotations.SerializedName;

/**
 * A flight enquiry.
 */
public class Details {

    @SerializedName("flight_inquiry_gen_id")
    private String flightInquiryGenId;
    @SerializedName("from_city")
    private String fromCity;
    @SerializedName("to_city")
    private String toCity;
    @SerializedName("depart_date")
    private String departDate;
    /**
     * If the reply has no "return_date" key, this field stays null, and nothing here ties it to
     * journeyType.
     */
    @SerializedName("return_date")
    private String returnDate;
    @SerializedName("journey_type")
    private String journeyType;
    /**
     * Passenger counts arrive as text, so "2" must be parsed before adults, children and infants
     * can be added together; a missing key leaves the field null.
     */
    @SerializedName("total_adults")
    private String totalAdults;
    @SerializedName("total_children")
    private String totalChildren;
    @SerializedName("total_infants")
    private String totalInfants;
    /**
     * The JSON key "class" is a Java keyword, so the field takes a trailing underscore. Its getter
     * is getClass_ so that it does not clash with Object.getClass().
     */
    @SerializedName("class")
    private String class_;

    public String getFlightInquiryGenId() {
        return flightInquiryGenId;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public String getTotalAdults() {
        return totalAdults;
    }

    public String getTotalChildren() {
        return totalChildren;
    }

    public String getTotalInfants() {
        return totalInfants;
    }

    public String getClass_() {
        return class_;
    }
}
