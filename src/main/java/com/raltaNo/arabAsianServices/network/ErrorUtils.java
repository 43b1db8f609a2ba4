package com.raltaNo.arabAsianServices.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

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

    /**
     * Parses an error body that the caller has already read as text, since a read consumes it.
     * An empty or non-JSON body gives an empty APIError, as an unreadable one does above.
     */
    public static APIError parseError(String errorBody) {
        try {
            APIError error = new Gson().fromJson(errorBody, APIError.class);
            return error != null ? error : new APIError();
        } catch (JsonSyntaxException e) {
            return new APIError();
        }
    }
}
