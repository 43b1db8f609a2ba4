package com.raltaNo.arabAsianServices.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit on WebServices.BASE_URL with a Gson converter, for the calls sent without
 * session headers. ErrorUtils reads error bodies through it too.
 */
public class ServiceGenerator {

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(WebServices.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private static final Api api = retrofit.create(Api.class);

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public static Api getApi() {
        return api;
    }
}
