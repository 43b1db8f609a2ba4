/*
 * Carries the short form of a flight enquiry for a list row, with each JSON key mapped onto a
 * String that its getter returns unchanged.
 */
package com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the list: a flight enquiry.
 */
public class Inquiry {

    /**
     * The id is a String, so comparing two ids needs equals rather than ==.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("from_city")
    private String fromCity;
    @SerializedName("to_city")
    private String toCity;
    @SerializedName("depart_date")
    private String departDate;
    /**
     * Mapped from the keyword "class", hence the underscore in the field and getter.
     */
    @SerializedName("class")
    private String class_;

    public String getId() {
        return id;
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

    public String getClass_() {
        return class_;
    }
}
