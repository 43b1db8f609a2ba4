package com.raltaNo.arabAsianServices.network;

public class WebServices {

    /**
     * The trailing slash is required so that relative paths in Api, such as "login", are resolved
     * under this root. The JVM system property "base_url" points it at another server.
     */
    public static final String BASE_URL = System.getProperty("base_url", "https://app.booking-portal.example/");

}
