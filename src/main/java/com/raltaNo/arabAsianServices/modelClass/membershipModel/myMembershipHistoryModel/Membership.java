/*
 * Receives one bought membership from Gson: ids, title and date, day and night allowances with
 * their remaining and used counts, pricing and a status id. All of them are Strings with getters
 * only.
 */
package com.raltaNo.arabAsianServices.modelClass.membershipModel.myMembershipHistoryModel;

import com.google.gson.annotations.SerializedName;

/**
 * A membership the customer bought.
 */
public class Membership {

    @SerializedName("customer_membership_id")
    private String customerMembershipId;
    @SerializedName("package_gen_id")
    private String packageGenId;
    @SerializedName("package_title")
    private String packageTitle;
    @SerializedName("date")
    private String date;
    /**
     * Totals, remaining counts and used counts are separate fields. Nothing here checks that used
     * plus remaining equals the total, so 10 total, 3 used and 6 remaining is kept as sent.
     */
    @SerializedName("total_days")
    private String totalDays;
    @SerializedName("total_nights")
    private String totalNights;
    @SerializedName("remaining_days")
    private String remainingDays;
    @SerializedName("remaining_nights")
    private String remainingNights;
    @SerializedName("used_days")
    private String usedDays;
    @SerializedName("used_nights")
    private String usedNights;
    /**
     * The three price fields are independent strings. payablePrice is not derived here from price
     * and the discount, and any sum needs parsing first.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("discount_type")
    private String discountType;
    @SerializedName("discount_amount")
    private String discountAmount;
    @SerializedName("payable_price")
    private String payablePrice;
    /**
     * statusId stays raw text; this class does not map it to a label.
     */
    @SerializedName("status_id")
    private String statusId;

    public String getCustomerMembershipId() {
        return customerMembershipId;
    }

    public String getPackageGenId() {
        return packageGenId;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getDate() {
        return date;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public String getTotalNights() {
        return totalNights;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public String getRemainingNights() {
        return remainingNights;
    }

    public String getUsedDays() {
        return usedDays;
    }

    public String getUsedNights() {
        return usedNights;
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

    public String getStatusId() {
        return statusId;
    }
}
