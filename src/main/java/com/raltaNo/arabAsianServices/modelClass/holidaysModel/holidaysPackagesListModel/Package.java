/*
 * Carries the summary of one holiday package for a list, with each key mapped by @SerializedName
 * onto a String field.
 */
package com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidaysPackagesListModel;

import com.google.gson.annotations.SerializedName;

/**
 * A holiday package; icon_img is a file name under uploads/holiday_packages/.
 */
public class Package {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("location")
    private String location;
    /**
     * This summary holds only the payable price; the base price and discount are not part of it.
     */
    @SerializedName("payable_price")
    private String payablePrice;
    /**
     * The value is stored exactly as received, so the caller must build the full image address.
     */
    @SerializedName("icon_img")
    private String iconImg;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getPayablePrice() {
        return payablePrice;
    }

    public String getIconImg() {
        return iconImg;
    }
}
