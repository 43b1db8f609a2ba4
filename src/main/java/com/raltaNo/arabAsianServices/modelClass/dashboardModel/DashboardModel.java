/*
 * Gson fills status, message, data and invalid_token; from a 401 body the first three read back
 * null, so unboxing getStatus there would throw, while getInvalidToken carries the value.
 */
package com.raltaNo.arabAsianServices.modelClass.dashboardModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of app/dashboard; also read from 401 bodies, where only invalid_token is set.
 */
public class DashboardModel {

    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;
    @SerializedName("invalid_token")
    private String invalidToken;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public String getInvalidToken() {
        return invalidToken;
    }
}
