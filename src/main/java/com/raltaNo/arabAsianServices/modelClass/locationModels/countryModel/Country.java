/*
 * One country from the country list reply, with its id and name kept as Strings exactly as
 * received.
 */
package com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel;

import com.google.gson.annotations.SerializedName;

/**
 * A country.
 */
public class Country {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
