/*
 * Draws a logo bitmap semi-transparently, scaled to keep its aspect ratio and centered on the
 * canvas origin. The bitmap is decoded from a drawable resource on the first draw, or earlier if
 * loadLogo is called, and then reused.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.melvadex.libsmileid.R;

class Logo {
    /**
     * Paint alpha on the 0–255 scale.
     */
    private static final int ALPHA = 100;
    private final Paint mPaint = new Paint();
    private final Context mContext;
    private Bitmap mLogo;

    public Logo(Context context) {
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(ALPHA);
        mLogo = null;
        mContext = context;
    }

    public void draw(Canvas canvas, float displayWidth, float displayHeight) {
        if (mLogo == null) {
            loadLogo();
        }

        canvas.save();

        // For a 200×100 logo, ratio is 0.5. On a 400×400 display, 1 < 0.5 fails, so height becomes
        // 200. The logo then spans −200..200 by −100..100.
        float ratio = ((float) mLogo.getHeight()) / ((float) mLogo.getWidth());
        if (displayHeight / displayWidth < ratio) {
            displayWidth = displayHeight / ratio;
        } else {
            displayHeight = displayWidth * ratio;
        }

        float drawWidth = displayWidth / 2.0f;
        float drawHeight = displayHeight / 2.0f;

        // The destination is centered on (0,0), so the caller must translate the canvas to where
        // the logo should appear.
        canvas.drawBitmap(mLogo, new Rect(0, 0, mLogo.getWidth(), mLogo.getHeight()),
                new RectF(-drawWidth, -drawHeight, drawWidth, drawHeight), mPaint);
        canvas.restore();
    }

    public void loadLogo() {
        // Returning early keeps the resource from being decoded again on every draw.
        if (mLogo != null) {
            return;
        }

        mLogo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.smile_logo);
    }
}
