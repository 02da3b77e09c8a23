/*
 * Draws a layer over the camera preview and clears an oval hole from it, so the preview shows only
 * through the oval. onMeasure records the parent size, setAttributes supplies the oval size and
 * the fit flag, and onDraw builds the layer from these. So onMeasure must run before onDraw, and
 * setAttributes before the first draw. The oval centre comes from the static canvas size published
 * by OvalOverlay, which each draw copies into this class's static fields.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * This sub class draws an overlay over the camera preview with an oval shaped
 * hole cut out of it.
 */
public class CaptureLayerView extends View {
    /**
     * Static, so every instance shares these values, and each onDraw overwrites canvasWidth and
     * canvasHeight from OvalOverlay.
     */
    static float canvasWidth;
    static float canvasHeight;
    static int canvasValues;
    static boolean isOvalDrawn;
    private Bitmap bitmap;
    private Paint paint;
    private Paint transparentPaint;
    private Paint semiTransparentPaint;
    private Canvas canvas;
    private float progressThickness;
    private float overlayWidth;
    private float overlayHeight;
    private boolean fitInContainer;
    private int parentWidth;
    private int parentHeight;

    public CaptureLayerView(Context context) {
        super(context);
        paint = new Paint();
        transparentPaint = new Paint();
        semiTransparentPaint = new Paint();
        init();
    }

    public CaptureLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        transparentPaint = new Paint();
        semiTransparentPaint = new Paint();
        init();
    }

    /**
     * Sizes the oval from canvas height with a 1.2 height-to-width ratio: a canvas height of 1000
     * gives an oval 500 high and about 416.7 wide.
     */
    private void adjustDimensionsInContainer() {
        overlayHeight = canvasHeight * 0.5f;
        overlayWidth = overlayHeight / 1.2f;
    }

    private void init() {
        int transparentColor = getResources().getColor(android.R.color.transparent);
        transparentPaint.setColor(transparentColor);
        // CLEAR mode makes the oval drawn with this paint erase pixels in the bitmap to full
        // transparency, which cuts the hole.
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The fill colour is android transparent, as for transparentPaint, but without CLEAR mode,
        // so the rectangle is drawn normally.
        int semiTransparentColor = getResources().getColor(android.R.color.transparent);
        semiTransparentPaint.setColor(semiTransparentColor);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvasWidth = OvalOverlay.canvasWidth;
        canvasHeight = OvalOverlay.canvasHeight;

        final double centerX = canvasWidth / 2f;
        final double centerY = canvasHeight / 2f;

        // When fitInContainer is set, the sizes from setAttributes are replaced on every draw by
        // the height-based sizes.
        if (fitInContainer) {
            adjustDimensionsInContainer();
        }

        final float centerXOval = (float) centerX;
        final float widthOval = overlayWidth;
        final float centerYOval = (float) centerY;
        final float heightOval = overlayHeight;

        // A fresh bitmap is made on each draw at the measured parent size, and Bitmap.createBitmap
        // throws if either size is zero.
        bitmap = Bitmap.createBitmap(parentWidth, parentHeight, Bitmap.Config.ARGB_8888);
        // Overlay canvas from which an oval shaped hole is cleared.
        this.canvas = new Canvas(bitmap);

        this.canvas.drawRect(
                0,
                0,
                this.canvas.getWidth(),
                this.canvas.getHeight(),
                semiTransparentPaint
        );

        // Centres the oval on the canvas: a 1080 by 1920 canvas and a 400 by 480 oval give left
        // 340, top 720, right 740 and bottom 1200.
        RectF oval = new RectF(
                centerXOval - widthOval / 2f,
                centerYOval - heightOval / 2f,
                centerXOval + widthOval / 2f,
                centerYOval + heightOval / 2f
        );

        this.canvas.drawOval(oval, transparentPaint);

        // Composites the layer, hole included, onto the view's own canvas.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent size that onDraw needs for the bitmap.
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(parentWidth, parentHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Without this call, and with fitInContainer false, the oval sizes stay 0 and no hole is
     * cleared.
     */
    public void setAttributes(SelfieCaptureAttributeSet attrs) {
        progressThickness = attrs.getProgressThickness();
        overlayWidth = attrs.getOverlayWidth();
        overlayHeight = attrs.getOverlayHeight();
        fitInContainer = attrs.isFitInContainer();
    }
}
