/*
 * Stores one serialized login reply under a fixed key in a private preferences file. Save, read
 * and clear all go through the same SharedPreferences instance, and a read deserializes into the
 * class the caller passes.
 */
package com.raltaNo.arabAsianServices.utilities.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the signed-in user's login reply in SharedPreferences as JSON.
 */
public class SharePreferenceManager<T> {

    private static final String PREFERENCE_NAME = "arab_asian_services_preferences";
    private static final String KEY_USER_LOGIN_DATA = "user_login_data";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharePreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void saveUserLoginData(T loginData) {
        // apply writes to disk in the background; a read straight after still sees the new value
        // in memory.
        preferences.edit().putString(KEY_USER_LOGIN_DATA, gson.toJson(loginData)).apply();
    }

    /**
     * Gives null when no login is stored.
     */
    public T getUserLoginData(Class<T> type) {
        String json = preferences.getString(KEY_USER_LOGIN_DATA, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    public void clearUserLoginData() {
        preferences.edit().remove(KEY_USER_LOGIN_DATA).apply();
    }

    public void clearSharedPreference() {
        // clear drops every key in this preferences file, not only the login entry.
        preferences.edit().clear().apply();
    }
}
