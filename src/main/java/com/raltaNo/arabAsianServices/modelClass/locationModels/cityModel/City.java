/*
 * One city from a search reply, with its id and name held as Strings; both stay null if their keys
 * are absent.
 */
package com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel;

import com.google.gson.annotations.SerializedName;

/**
 * A city.
 */
public class City {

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
