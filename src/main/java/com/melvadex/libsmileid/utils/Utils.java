/*
 * Static helpers that turn hex strings into colour ints and back, convert dp into pixels, and read
 * the screen's size from the system display metrics.
 */
package com.melvadex.libsmileid.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

/** Colours and sizes for the capture views. */
public final class Utils {
    private Utils() {
    }

    /** "#RRGGBB" or "#AARRGGBB"; a colour that can't be read is black. */
    public static int getColorFromHexString(String hex) {
        // Catching RuntimeException also covers a null hex, whose trim throws a
        // NullPointerException, so that case returns black as well.
        try {
            return Color.parseColor(hex.trim());
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    public static String colorToHexString(int color) {
        // Always eight uppercase hex digits with alpha first: opaque red, 0xFFFF0000, gives
        // "#FFFF0000".
        return String.format("#%08X", color);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
