package com.raltaNo.arabAsianServices.utilities.listeners;

import com.raltaNo.arabAsianServices.utilities.storage.TimeStore;

/**
 * Time picked in a time dialog, with all its parts in a TimeStore. Being a TimePickInterface makes
 * it the more specific choice, so a lambda given to an overloaded showPicker resolves to this one.
 */
public interface TimeStorePickInterface extends TimePickInterface {
    void onTimed(TimeStore store);

    @Override
    default void onTimed(String time) {
    }
}
