/*
 * Gson maps status and the page data of the car enquiry list reply; a false status is what the car
 * tab treats as no rows.
 */
package com.raltaNo.arabAsianServices.modelClass.carsModel.carListModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/car_inquiries (GET).
 */
public class CarListModel {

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
