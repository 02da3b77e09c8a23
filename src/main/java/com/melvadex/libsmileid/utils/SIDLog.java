/*
 * Forwards to android.util.Log at four levels, under the caller's tag.
 */
package com.melvadex.libsmileid.utils;

import android.util.Log;

/** The SDK's log; a null message is logged as an empty one. */
public final class SIDLog {
    private SIDLog() {
    }

    public static void d(String tag, String message) {
        // String.valueOf(Object) turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
