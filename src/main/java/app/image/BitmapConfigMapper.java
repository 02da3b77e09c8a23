/*
 * Precomputes a lookup from Bitmap.Config ordinal to a switch case number: ARGB_8888 maps to 1,
 * ALPHA_8 to 2, and every other config stays 0.
 */
package app.image;

import android.graphics.Bitmap;

public abstract class BitmapConfigMapper {
    // Switch case index for each Bitmap.Config ordinal.
    public static final int[] $SwitchMap$android$graphics$Bitmap$Config;

    static {
        int[] mapping = new int[Bitmap.Config.values().length];
        // Each entry sits in its own try, so a constant absent at runtime skips only that entry.
        try {
            mapping[Bitmap.Config.ARGB_8888.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Bitmap.Config.ALPHA_8.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Bitmap$Config = mapping;
    }
}
