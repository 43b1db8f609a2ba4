/*
 * Wraps the "packages" array. If the key is absent, getPackages returns null rather than an empty
 * list.
 */
package com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidaysPackagesListModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The holiday packages.
 */
public class Data {

    @SerializedName("packages")
    private List<Package> packages;

    public List<Package> getPackages() {
        return packages;
    }
}
