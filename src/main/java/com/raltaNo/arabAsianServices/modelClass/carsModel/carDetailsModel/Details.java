/*
 * Gson fills these read-only fields from the details object; with no setters, each value is
 * exactly what the reply held, or null for a missing key.
 */
package com.raltaNo.arabAsianServices.modelClass.carsModel.carDetailsModel;

import com.google.gson.annotations.SerializedName;

/**
 * A car enquiry.
 */
public class Details {

    /**
     * Every field is a String, so counts and times such as total_passengers and pickup_time are
     * kept as text and must be parsed before any arithmetic.
     */
    @SerializedName("car_inquiry_gen_id")
    private String carInquiryGenId;
    @SerializedName("from_city")
    private String fromCity;
    @SerializedName("to_city")
    private String toCity;
    @SerializedName("date")
    private String date;
    @SerializedName("pickup_time")
    private String pickupTime;
    @SerializedName("pickup_point")
    private String pickupPoint;
    @SerializedName("drop_point")
    private String dropPoint;
    @SerializedName("total_passengers")
    private String totalPassengers;
    @SerializedName("car")
    private String car;

    public String getCarInquiryGenId() {
        return carInquiryGenId;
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

    public String getPickupTime() {
        return pickupTime;
    }

    public String getPickupPoint() {
        return pickupPoint;
    }

    public String getDropPoint() {
        return dropPoint;
    }

    public String getTotalPassengers() {
        return totalPassengers;
    }

    public String getCar() {
        return car;
    }
}
