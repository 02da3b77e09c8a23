/*
 * A Paint subclass whose mode field, set once at construction, chooses between compatibility
 * handling (mode 0, used by the no-argument and PorterDuff constructors) and plain Paint
 * behaviour. In mode 0, setAlpha passes the value through AlphaHelper.alphaByte and setTextLocales
 * is ignored. Any other mode defers to Paint.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import color.AlphaHelper;

public final class CompatPaint extends Paint {
    public final int mode;

    public CompatPaint() {
        super();
        this.mode = 0;
    }

    private final void applyLocaleList(LocaleList list) {}

    @Override
    public void setAlpha(int alpha) {
        switch (this.mode) {
            case 0:
                if (Build.VERSION.SDK_INT < 30) {
                    int color = getColor();
                    // Below API 30 the alpha is written into bits 24–31 of the colour and the RGB
                    // bits are kept. For example, colour 0xFF336699 with an alphaByte result of
                    // 0x80 gives 0x80336699.
                    setColor((AlphaHelper.alphaByte(alpha) << 24) | (color & 0x00FFFFFF));
                }
                else
                    super.setAlpha(AlphaHelper.alphaByte(alpha));
                return;
            default:
                super.setAlpha(alpha);
        }
    }

    @Override
    public void setTextLocales(LocaleList list) {
        switch (this.mode) {
            case 0:
                return;
            default:
                super.setTextLocales(list);
        }
    }

    public CompatPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    public CompatPaint(PorterDuff.Mode porterduffMode) {
        super(1);
        this.mode = 0;
        this.setXfermode(
                new PorterDuffXfermode(porterduffMode));
    }
}
