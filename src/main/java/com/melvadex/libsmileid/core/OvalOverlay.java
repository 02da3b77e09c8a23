/*
 * A view that paints a translucent colored layer over its whole area and then clears a centered
 * oval so content beneath shows through. setAttributes supplies the oval size, color, alpha and
 * fit mode and must run before drawing. Each onDraw records the canvas size into static fields
 * shared by all instances and stores the oval's top edge for getOverlayTop. A static counter of
 * draw calls flips isOvalDrawn once a second draw has happened.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.melvadex.libsmileid.utils.Utils;

public class OvalOverlay extends View {
    private static final int DEFAULT = -1;
    static boolean isOvalDrawn = false;// set once the oval has been cut out of the overlay (on the second draw)
    /**
     * Static, so every instance of this view writes to the same canvas size and draw count.
     */
    static int canvasWidth, canvasHeight, canvasValues = 0;
    private int color = -1;
    private float progressThickness;
    private float overlayWidth;
    private float overlayHeight;
    private float overlayTop;
    private int overlayColor;
    private int overlayAlpha;
    private boolean fitInContainer;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    /**
     * The margin is 7% of the screen width, truncated. On a 1080-pixel-wide screen it is 75.
     */
    int arcMargin = (int)(((float)metrics.widthPixels)*(0.07f));

    public OvalOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void adjustDimensionsInContainer() {
        // The oval gets half the canvas height and a width of that divided by 1.2. A 1000-pixel
        // canvas gives 500 by about 416.7.
        overlayHeight = (float) canvasHeight * 0.5f;
        overlayWidth = overlayHeight / 1.2f;
    }

    public float getOverlayHeight() {
        return this.overlayHeight;
    }

    public float getOverlayTop() {
        Log.d("SELFIE_SIZES", "2." + "TOP: " + overlayTop + " " + overlayHeight);
        return this.overlayTop;
    }

    public float getProgressThickness() {
        return progressThickness;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvasWidth = getWidth();
        canvasHeight = getHeight();

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // The shared paint still carries CLEAR from the previous draw, so resetting it here keeps
        // the full-area rectangle from erasing instead of painting.
        paint.setXfermode(null);

        try {
            // The value is treated as a resource id and replaced by its color. If that lookup
            // throws, the existing value is used as-is.
            overlayColor = getResources().getColor(overlayColor);
        } catch (Exception ex) {
        }

        paint.setColor(overlayColor);
        // Alpha is set after the color because setColor also overwrites the paint's alpha.
        paint.setAlpha(overlayAlpha);

        // The division is done in int before widening, so a width of 1081 gives a center of 540.
        double canvasCenterX = canvasWidth / 2;
        double canvasCenterY = canvasHeight / 2;

        canvas.drawRect(rectF, paint);

        // clear the oval area so the preview shows through
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // When enabled, this replaces the sizes from setAttributes on every draw, using the
        // current canvas height.
        if (fitInContainer) adjustDimensionsInContainer();

        float oLeft = (float) canvasCenterX - overlayWidth / 2;
        float oTop = (float) canvasCenterY - overlayHeight / 2;


        Log.d("SELFIE_SIZES", "TOP: " + oTop + " " + overlayHeight);

        // Until the first draw this stays 0, so getOverlayTop is only meaningful after the view
        // has drawn.
        overlayTop = oTop;


        float oRight = (float) canvasCenterX + overlayWidth / 2;
        float oBottom = (float) canvasCenterY + overlayHeight / 2;
        canvas.drawOval(new RectF(oLeft, oTop, oRight, oBottom), paint);

        canvasValues++;
        // The flag turns true exactly when the shared counter reaches 2 and is never reset here.
        // The counter keeps growing on later draws.
        if (canvasValues == 2) isOvalDrawn = true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setAttributes(SelfieCaptureAttributeSet attrs) {
        this.progressThickness = attrs.getProgressThickness();
        this.overlayWidth = attrs.getOverlayWidth();
        this.overlayHeight = attrs.getOverlayHeight();
        this.overlayColor = Utils.getColorFromHexString(attrs.getOverlayColor());
        this.overlayAlpha = attrs.getOverlayAlpha();
        this.fitInContainer = attrs.isFitInContainer();
    }

}
