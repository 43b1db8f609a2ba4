/*
 * Holds the signed-in customer's fields from the login reply. Only name and mobile have setters,
 * so those two can be changed in place while the rest stay as received.
 */
package com.raltaNo.arabAsianServices.modelClass.loginModel;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in customer and the session token.
 */
public class Data {

    @SerializedName("id")
    private String id;
    /**
     * The token is stored as received; this class neither checks nor refreshes it.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("customer_gen_id")
    private String customerGenId;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes only this object; nothing here sends the new name to the server.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerGenId() {
        return customerGenId;
    }
}
