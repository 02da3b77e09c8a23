/*
 * Paints two circles sized by a single scale factor and tracks its pressed state from touches;
 * nothing here sends a click.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The shutter of the ID card overlay, drawn by hand around the canvas origin: a white disc in a
 * ring, darker while pressed.
 */
class ShutterButton extends View {
    private static final float RADIUS = 30f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale = 1f;

    ShutterButton(Context context) {
        super(context);
    }

    void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isPressed() ? Color.LTGRAY : Color.WHITE);
        canvas.drawCircle(0, 0, RADIUS * scale, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * scale);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(0, 0, (RADIUS + 6) * scale, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pressed only while the latest event is a down; a move or up clears it. Returning true
        // keeps the rest of the gesture coming to this view.
        setPressed(event.getActionMasked() == MotionEvent.ACTION_DOWN);
        return true;
    }
}
