package com.raltaNo.arabAsianServices.modelClass.loginModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login; the whole object is stored as the signed-in user.
 */
public class LoginModel {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
