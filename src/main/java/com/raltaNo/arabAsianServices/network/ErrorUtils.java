package com.raltaNo.arabAsianServices.network;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    /**
     * Converts the error body through the same Retrofit instance as the API calls, so the same
     * converter and settings are used.
     */
    public static APIError parseError(Response<?> response) {
        Converter<ResponseBody, APIError> converter = ServiceGenerator.getRetrofit().responseBodyConverter(APIError.class, new Annotation[0]);

        APIError error;
        try {
            error = converter.convert(response.errorBody());

        } catch (IOException e) {

            // If the body cannot be read, an empty APIError is returned instead of throwing, so
            // status() gives 0 and message() gives null.
            return new APIError();
        }

        return error;
    }
}
