package com.raltaNo.arabAsianServices.network;

public class WebServices {

    /**
     * The trailing slash is required so that relative paths in Api, such as "login", are resolved
     * under this root.
     */
    public static final String BASE_URL = "https://app.booking-portal.example/";

}
