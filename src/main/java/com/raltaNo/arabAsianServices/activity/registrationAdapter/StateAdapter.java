/*
 * Declares an empty class with no fields or methods.
 */
package com.raltaNo.arabAsianServices.activity.registrationAdapter;

public class StateAdapter {
}
