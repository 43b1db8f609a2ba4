/*
 * Top of the city search reply. Only "data" is mapped, so any status or message key is ignored.
 */
package com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of base_controller/searchCities.
 */
public class CityModel {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
