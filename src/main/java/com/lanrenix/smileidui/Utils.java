/*
 * Converts dp to pixels using the display's density; for example, 16 dp at density 2.0 gives 32.0
 * px.
 */
package com.lanrenix.smileidui;

import android.content.Context;
import android.util.TypedValue;

/** Sizes for the capture screens. */
final class Utils {
    private Utils() {
    }

    static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
