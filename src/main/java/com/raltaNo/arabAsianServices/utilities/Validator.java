package com.raltaNo.arabAsianServices.utilities;

import android.util.Patterns;

public class Validator {

    public static boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Letters, optionally with spaces, dots, apostrophes and hyphens after the first letter, e.g.
     * "Mary-Ann O'Neil".
     */
    public static boolean isValidName(String name) {
        return name.matches("\\p{L}[\\p{L} .'-]*");
    }

    /**
     * At least one lower case letter, one upper case letter and one special character (anything
     * but a letter, a digit or a space). The minimum length is checked by the caller.
     */
    public static boolean isValidPassword(String password) {
        return password.matches(".*\\p{Ll}.*")
                && password.matches(".*\\p{Lu}.*")
                && password.matches(".*[^\\p{L}\\p{N}\\s].*");
    }
}
