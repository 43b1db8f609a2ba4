/*
 * Receives a customer's membership record from Gson: personal details, membership number and
 * amounts, payment terms and tax. Each one is a String read only through its getter.
 */
package com.raltaNo.arabAsianServices.modelClass.membershipModel.newMyMembershipDetails;

import com.google.gson.annotations.SerializedName;

/**
 * The customer's membership.
 */
public class Details {

    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    /**
     * The date of birth is a raw string, in whatever format the reply uses.
     */
    @SerializedName("dob")
    private String dob;
    @SerializedName("reference_name")
    private String referenceName;
    @SerializedName("membership_number")
    private String membershipNumber;
    /**
     * Amounts such as membershipAmount, totalePaidAmount and balance arrive as strings. The
     * balance is not computed here from the other two, so showing it means reading the value that
     * was sent.
     */
    @SerializedName("membership_amount")
    private String membershipAmount;
    @SerializedName("no_of_days")
    private String noOfDays;
    /**
     * The JSON key is spelled "totale_paid_amount", and the field and getter follow that spelling.
     * Changing the annotation value to any other spelling would leave the field null.
     */
    @SerializedName("totale_paid_amount")
    private String totalePaidAmount;
    @SerializedName("balance")
    private String balance;
    /**
     * emi and interestAmt are kept as received; no instalment arithmetic happens in this class.
     */
    @SerializedName("emi")
    private String emi;
    @SerializedName("interest_amt")
    private String interestAmt;
    @SerializedName("complimentary_holiday")
    private String complimentaryHoliday;
    @SerializedName("mode_of_payment")
    private String modeOfPayment;
    @SerializedName("amc_tax")
    private String amcTax;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getDob() {
        return dob;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getMembershipNumber() {
        return membershipNumber;
    }

    public String getMembershipAmount() {
        return membershipAmount;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public String getTotalePaidAmount() {
        return totalePaidAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getEmi() {
        return emi;
    }

    public String getInterestAmt() {
        return interestAmt;
    }

    public String getComplimentaryHoliday() {
        return complimentaryHoliday;
    }

    public String getModeOfPayment() {
        return modeOfPayment;
    }

    public String getAmcTax() {
        return amcTax;
    }
}
