/*
 * Accepts a string only when it is non-null and matches the platform's e-mail address pattern in
 * full.
 */
package fr.nornetor.core.utils;

import android.util.Patterns;

/**
 * E-mail address checks
 */
public class Emails {

    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
