package com.raltaNo.arabAsianServices.utilities.listeners;

/**
 * Date picked in a date dialog; month runs from 1 (January) to 12.
 */
public interface DatePickInterface {
    void onDated(int year, int month, int day);
}
