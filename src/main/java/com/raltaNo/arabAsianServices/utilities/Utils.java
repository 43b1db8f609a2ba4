package com.raltaNo.arabAsianServices.utilities;

import java.util.Locale;

public class Utils {

    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Short English name of a 1-based month: 1 gives "Jan", 12 gives "Dec".
     */
    public static String getMonth(int month) {
        return MONTHS[month - 1];
    }

    /**
     * Two-digit number of a 1-based month: 3 gives "03".
     */
    public static String getMonthNumber(int month) {
        return String.format(Locale.ENGLISH, "%02d", month);
    }
}
