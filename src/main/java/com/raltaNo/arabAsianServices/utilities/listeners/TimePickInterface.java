package com.raltaNo.arabAsianServices.utilities.listeners;

/**
 * Time picked in a time dialog, as text such as "1:05 PM".
 */
public interface TimePickInterface {
    void onTimed(String time);
}
