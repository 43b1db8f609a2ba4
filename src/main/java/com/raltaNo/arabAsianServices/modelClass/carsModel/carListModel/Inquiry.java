/*
 * A smaller record than carDetailsModel.Details: Gson fills only id, the two cities, date and car,
 * all as Strings, and there are no setters. Any key missing from a row leaves its field null.
 */
package com.raltaNo.arabAsianServices.modelClass.carsModel.carListModel;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the list: a car enquiry.
 */
public class Inquiry {

    @SerializedName("id")
    private String id;
    @SerializedName("from_city")
    private String fromCity;
    @SerializedName("to_city")
    private String toCity;
    @SerializedName("date")
    private String date;
    @SerializedName("car")
    private String car;

    public String getId() {
        return id;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public String getDate() {
        return date;
    }

    public String getCar() {
        return car;
    }
}
