/*
 * Shows a loaded bitmap and fades it in over the placeholder for 200 ms, timed on the uptime clock
 * from construction. There is no fade when the bitmap came from memory or fading was turned off.
 * Each draw computes progress from elapsed time; at 1 the placeholder is released and plain
 * drawing resumes. Alpha and color filter changes reach the placeholder while one is held.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

public final class TransitionDrawable extends BitmapDrawable {
    private static final Paint DEBUG_PAINT = new Paint();
    private static final int FADE_DURATION = 200; //ms

    /**
     * Starts the view's drawable afterwards if it is Animatable.
     */
    public static void setDrawable(ImageView target, Drawable drawable) {
        target.setImageDrawable(drawable);
        if (target.getDrawable() instanceof Animatable) {
            ((Animatable) target.getDrawable()).start();
        }
    }
    public static final int FLAG_NONE = 0;

    public Drawable placeholder;
    public boolean animating;
    /**
     * The caller's alpha; draw lowers the bitmap's alpha for one pass, then restores this value.
     */
    public int alpha = 255;
    public long startTimeMillis;

    public TransitionDrawable(Context context, Bitmap bitmap, Drawable placeholder,
                       LoadedFrom loadedFrom, boolean noFade) {
        super(context.getResources(), bitmap);

        float density = context.getResources().getDisplayMetrics().density;

        // Memory hits and noFade requests draw at once and keep no placeholder.
        boolean fade = loadedFrom != LoadedFrom.MEMORY && !noFade;
        if (fade) {
            this.placeholder = placeholder;
            animating = true;
            startTimeMillis = SystemClock.uptimeMillis();
        }
    }

    @Override public final void draw(Canvas canvas) {
        if (!animating) {
            super.draw(canvas);
        } else {
            // After 50 ms progress is 0.25, so with alpha 255 the bitmap draws at (int) 63.75 = 63
            // over the placeholder.
            float normalized = (SystemClock.uptimeMillis() - startTimeMillis) / (float) FADE_DURATION;
            if (normalized >= 1f) {
                animating = false;
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }

                int partialAlpha = (int) (alpha * normalized);
                super.setAlpha(partialAlpha);
                super.draw(canvas);
                super.setAlpha(alpha);
            }
        }

    }

    @Override public final void onBoundsChange(Rect bounds) {
        // Keeps the placeholder sized like the bitmap so the two line up during the fade.
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override public final void setAlpha(int alpha) {
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override public final void setColorFilter(ColorFilter cf) {
        if (placeholder != null) {
            placeholder.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }

}
