/*
 * Returns the current moment as an ISO-style string with milliseconds and a numeric zone offset.
 */
package com.melvadex.libsmileid.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The capture time written with each frame. */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    public static String getCurrentDateTime() {
        // Locale.US keeps the digits ASCII on any device.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }
}
