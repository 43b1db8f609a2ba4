/*
 * Receives the customer's profile from Gson as Strings: personal details, gender id, address,
 * location names with their ids, and zip code. Each is read only through a getter.
 */
package com.raltaNo.arabAsianServices.modelClass.myProfileModel;

import com.google.gson.annotations.SerializedName;

/**
 * Customer profile; country, state and city are names, the *_id fields their ids.
 */
public class Profile {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("dob")
    private String dob;
    /**
     * Gender is kept only as an id, with no name field, so showing it means mapping the id outside
     * this class.
     */
    @SerializedName("gender_id")
    private String genderId;
    @SerializedName("address")
    private String address;
    /**
     * Each location comes as a pair, such as country_id and country, so a form can show the name
     * and send the id. The two are not checked against each other here.
     */
    @SerializedName("country_id")
    private String countryId;
    @SerializedName("country")
    private String country;
    @SerializedName("state_id")
    private String stateId;
    @SerializedName("state")
    private String state;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("city")
    private String city;
    /**
     * Held as a String, so a leading zero in a quoted value is kept.
     */
    @SerializedName("zipcode")
    private String zipcode;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDob() {
        return dob;
    }

    public String getGenderId() {
        return genderId;
    }

    public String getAddress() {
        return address;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountry() {
        return country;
    }

    public String getStateId() {
        return stateId;
    }

    public String getState() {
        return state;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public String getZipcode() {
        return zipcode;
    }
}
