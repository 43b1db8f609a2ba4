/*
 * Top of the country list reply. Only "data" is mapped, so Gson drops the other top-level keys.
 */
package com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of base_controller/getCountries.
 */
public class CountryModel {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
