package com.raltaNo.arabAsianServices.utilities.listeners;

/**
 * Answer of a yes/no dialog: true for the positive button, false for the negative one or a cancel.
 */
public interface ButtonClicked {
    void onButtonClicked(boolean positive);
}
