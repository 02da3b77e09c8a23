/*
 * Turns the latest ML Kit face into a box in overlay coordinates and records, in static fields,
 * whether that box sits inside the canvas margins. updateFace stores the face and asks for a
 * redraw, and draw then recomputes the box, the smile probability and the raw offsets. Because the
 * results are static, every instance writes the same fields and the last draw wins.
 */
package com.melvadex.libsmileid.core;

import android.graphics.Canvas;

import com.google.mlkit.vision.face.Face;

/**
 * Graphic instance that tracks the detected face position within an associated graphic overlay view.
 */
class FaceGraphic extends GraphicOverlay.Graphic {
    public static boolean compatibilityMode = false;
    public static int facegraphicFrames = 0;
    static float faceSmile;
    static float rawX;
    static float rawY;
    static float rawXOffSet;
    static float rawYOffSet;
    static boolean hasFace;
    private static final String TAG = "FaceGraphic";
    private static final float FACE_DIMEN_1_8 = 1.75f;
    private static final float FACE_DIMEN_2 = 2.0f;
    private static final int FACE_MARGIN = 10;
    private static float left;
    private static float top;
    private static float right;
    private static float bottom;
    private static float xOffset;
    private static float yOffset;
    /**
     * Volatile so a face set by updateFace on one thread is seen by draw on another.
     */
    volatile Face mFace;

    public FaceGraphic(GraphicOverlay overlay) {
        super(overlay);
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once into a local so a concurrent updateFace cannot swap the face partway through
        // the calculation.
        Face face = mFace;
        if (face == null) {
            return;
        }

        float x = translateX(face.getBoundingBox().left + (face.getBoundingBox().width() / FACE_DIMEN_2));
        // Dividing the height by 1.75 puts the centre below the middle of the box: top 100 and
        // height 350 give 300, not 275.
        float y = translateY(face.getBoundingBox().top + (face.getBoundingBox().height() / FACE_DIMEN_1_8));
        faceSmile = face.getSmilingProbability();
        xOffset = scaleX(face.getBoundingBox().width() / 2.0f);
        yOffset = scaleY(face.getBoundingBox().height() / 2.0f);
        left = x - xOffset;
        top = y - yOffset;
        right = x + xOffset;
        bottom = y + yOffset;
        rawX = face.getBoundingBox().left + (face.getBoundingBox().width() / FACE_DIMEN_2);
        rawY = face.getBoundingBox().top + (face.getBoundingBox().height() / FACE_DIMEN_1_8);

        rawXOffSet = (face.getBoundingBox().width() / FACE_DIMEN_2);
        rawYOffSet = (face.getBoundingBox().height() / FACE_DIMEN_2);

        // A box counts only if it lies more than 10 inside every canvas edge; each such draw adds
        // one to facegraphicFrames, which nothing here resets.
        if (left > FACE_MARGIN && top > FACE_MARGIN && right < (OvalOverlay.canvasWidth - FACE_MARGIN) &&
                bottom < (OvalOverlay.canvasHeight - FACE_MARGIN)) {
            hasFace = true;
            facegraphicFrames++;
        } else {
            hasFace = false;
        }
    }

    public void updateFace(Face face) {
        mFace = face;
        postInvalidate();
    }
}
