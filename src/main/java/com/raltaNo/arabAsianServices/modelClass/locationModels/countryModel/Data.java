/*
 * Wraps the "countries" array. The list returned is the same one Gson filled, not a copy.
 */
package com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The country list.
 */
public class Data {

    @SerializedName("countries")
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
