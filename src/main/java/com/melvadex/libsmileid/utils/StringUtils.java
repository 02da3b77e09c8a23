/*
 * Tells whether a string holds any character other than a lowercase ASCII letter, a digit, a space
 * or a hyphen. Null counts as having none.
 */
package com.melvadex.libsmileid.utils;

import java.util.regex.Pattern;

/** Checks on tags. */
public final class StringUtils {
    /**
     * Uppercase letters fall outside the class too, so "Selfie" matches while "selfie 1" does not.
     */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[^a-z0-9 -]");

    private StringUtils() {
    }

    public static boolean hasSpecialChars(String text) {
        return text != null && SPECIAL_CHARS.matcher(text).find();
    }
}
