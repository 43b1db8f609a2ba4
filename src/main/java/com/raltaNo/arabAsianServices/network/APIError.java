/*
 * Carries the status code and message read from a failed response's error body.
 */
package com.raltaNo.arabAsianServices.network;

public class APIError {
    private int statusCode;
    private String errorMessage;

    public int status() {
        return statusCode;
    }

    public String message() {
        return errorMessage;
    }
}
