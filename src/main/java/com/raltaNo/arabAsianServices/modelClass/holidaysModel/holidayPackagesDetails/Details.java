/*
 * Receives a holiday package's full record from Gson: title and location, the text sections, the
 * duration and the pricing fields. All of them are kept as Strings behind plain getters, and no
 * value is derived here.
 */
package com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidayPackagesDetails;

import com.google.gson.annotations.SerializedName;

/**
 * A holiday package; overview, description, how_to_book and inclusions_exclusions are HTML.
 */
public class Details {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("location")
    private String location;
    @SerializedName("overview")
    private String overview;
    @SerializedName("description")
    private String description;
    @SerializedName("how_to_book")
    private String howToBook;
    @SerializedName("inclusions_exclusions")
    private String inclusionsExclusions;
    /**
     * Days and nights come as separate fields, and nothing here checks that they agree, so "5"
     * days with "4" nights is kept exactly as sent.
     */
    @SerializedName("total_days")
    private String totalDays;
    @SerializedName("total_nights")
    private String totalNights;
    /**
     * Price, discount and payable price are separate strings. payablePrice is not computed from
     * the other two here, so a screen that shows a discount must read each value itself and parse
     * it before doing any arithmetic.
     */
    @SerializedName("price")
    private String price;
    /**
     * discountType is passed through unchanged; this class does not interpret its values.
     */
    @SerializedName("discount_type")
    private String discountType;
    @SerializedName("discount_amount")
    private String discountAmount;
    @SerializedName("payable_price")
    private String payablePrice;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public String getOverview() {
        return overview;
    }

    public String getDescription() {
        return description;
    }

    public String getHowToBook() {
        return howToBook;
    }

    public String getInclusionsExclusions() {
        return inclusionsExclusions;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public String getTotalNights() {
        return totalNights;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getPayablePrice() {
        return payablePrice;
    }
}
