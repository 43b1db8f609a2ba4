/*
 * Wraps the "cities" array. getCities returns the list Gson built, or null when the key is absent.
 */
package com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The city list.
 */
public class Data {

    @SerializedName("cities")
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
