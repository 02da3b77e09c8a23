/*
 * A camera-preview overlay view that draws registered Graphic objects, a progress arc around a
 * central oval, an optional smile emoticon and the manual-capture button's visibility, and reports
 * face-state changes to a delegate. init must run before onDraw draws anything beyond the base
 * view, and setAttributes supplies stroke thickness, oval size and colors. Each onDraw copies
 * CameraSource.frameNum into numFramesSaved until it equals numImagesToCapture, and drawArc turns
 * that count into a sweep. updateCaptureState records the latest state and, while processing is
 * enabled, posts one shared runnable to the handler at most once per FACE_STATE_DELAY ms. mLock
 * guards the graphic set and preview geometry shared by the add, remove and setCameraInfo callers
 * and onDraw.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.captureCallback.FaceState;
import com.melvadex.libsmileid.utils.Utils;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay extends View {
    /**
     * Fraction of screen width that init turns into marginAdd. For example, 1080 px gives 75 px,
     * and drawArc adds 75 * .05 = 3.75 px to the stroke while capture is still in progress.
     */
    static final float ARC_MARGIN = 0.07f;
    private static final int XY_MARGIN = 6;
    private static final String TAG = "GraphicOverlay";

    private final Object mLock = new Object();
    private Paint mBoxPaint;
    private Set<Graphic> mGraphics = new HashSet<>();
    /**
     * Recomputed on every draw as canvas size divided by preview size, and left at 1.0 until
     * setCameraInfo supplies non-zero sizes. Graphic.scaleX and Graphic.scaleY read these.
     */
    private float mWidthScaleFactor = 1.0f;
    private float mHeightScaleFactor = 1.0f;
    /**
     * A value of 1 makes Graphic.translateX mirror x across the view width.
     */
    private int mFacing = 1;

    private RectF oval;

    private static final int ANGLE_0 = 0;
    private static final int ANGLE_60 = 60;
    private static final int ANGLE_120 = 120;
    /**
     * -1 marks a color as unset, and drawArc then replaces it with a default hex color the first
     * time it runs. Any parsed color whose int value is -1 is treated the same way.
     */
    int capturingProgressColor = -1;
    int capturedProgressColor = -1;

    /**
     * Frame numbers that drawArc uses to toggle arcValue between the two widths. init starts both
     * at numImagesToCapture.
     */
    int currentFrameNumMin, currentFrameNumMax;
    private static final double BEFORE_ARC_WIDTH = 0.035;
    private static final double AFTER_ARC_WIDTH = 0.045;
    private static final float START_ARC_ANGLE = 90f;
    private static final float END_ARC_ANGLE = 180f;

    private double arcValue = BEFORE_ARC_WIDTH;
    private Drawable smileDrawable;
    private ImageView btnCapture;
    private DisplayMetrics metrics;
    /**
     * init divides the configured max FPS by this to get checkFrameNum. For example, 30 FPS means
     * 10 distance reports are needed before a distance state takes effect.
     */
    private static final int FRAMES_FPS = 3;
    private float progressThickness;

    private boolean useArc;
    private boolean useEmoticon;
    private boolean useEmoticonOnPreview;
    private boolean isUsingOnCapture;

    private OnFaceStateChangeDelegate mFaceStateChangeListener;

    private static final float EMOTICON_PADDING_1 = 1f;
    private static final float EMOTICON_PADDING_2 = 2f;
    private static final float EMOTICON_PADDING_ON_PREVIEW = 0.05f;
    private static final float EMOTICON_PADDING_BELOW_PREVIEW = 0.03f;

    private boolean processFaceState = false;
    private TextView txtMessage;
    private View flashView;
    private boolean showFlash = false;
    private static final int DEFAULT = -1;
    private static final float SMILE_MARGIN = .1f;

    /**
     * Once capture is complete, drawArc compares FaceGraphic.faceSmile against minSmileConfidence
     * minus this value. With a minimum of 0.8, the threshold is 0.45.
     */
    private static final float SMILE_DIFFERENCE = 0.35f;
    private String previousPromptMsg = "";
    private String currentPromptMsg = "";

    private static final float TEXT_MARGIN_1 = 1.2f;
    private static final int TEXT_MARGIN_2 = 2;
    private int marginAdd, arcPadding;
    private static final float ARC_PADDING_VALUE = 0.02f;
    private static final int START_ANGLE = 0;
    private static final int END_ANGLE = 360;
    private int startFrameNumFaceDistance = 0;
    private int checkFrameNum = 0;
    private int startFrameNumSmile = 0;
    private int numFramesSaved = 0;
    private int numImagesToCapture;
    private float minSmileConfidence;
    private int metricsWidthPx;
    /**
     * Set once numFramesSaved reaches the target, so later frame numbers no longer overwrite it.
     */
    private boolean isStopIt = false;
    private int minArcWidth;
    private int maxArcWidth;
    /**
     * onDraw skips all overlay work until init has created the paint and read the config.
     */
    private boolean initialized = false;
    private Handler mFaceStateHandler;
    private float overlayHeight;
    private float overlayWidth;
    private boolean isDottedLine;
    private AttributeSet attributes;
    private boolean fitInContainer;

    static final float OVAL_AREA = 0.75f;
    static final int OVAL_DRAWN_VALUE = 2;
    static final int OVAL_HALF_AREA = 2;
    static final int CAPTURE_FRAME_HALF_MIN_X = 2;
    static final int CAPTURE_FRAME_HALF_MIN_Y = 2;
    /**
     * processFaceState compares these to throttle posts. previousFaceStateTime starts at 0, so the
     * first post is never held back.
     */
    long currentFaceStateTime;
    long previousFaceStateTime;
    private int mPreviewHeight;
    private int mPreviewWidth;
    private int minX;
    private int minY;
    private FaceState currentFaceState;

    public interface OnFaceStateChangeDelegate {
        void onFaceStateChange(FaceState state);
    }


    /**
     * The overlay starts in IDLE.
     */
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentFaceStateTime = System.currentTimeMillis();
        previousFaceStateTime = 0;
        currentFaceState = FaceState.IDLE;
    }

    /**
     * Sizes the oval from the CaptureLayerView canvas height: 1200 px gives a height of 600 and a
     * width of 500. onDraw calls this after computing the arc bounds, so the new size only takes
     * effect on the next frame, and it overrides the sizes from setAttributes.
     */
    private void adjustDimensionsInContainer() {
        this.overlayHeight = CaptureLayerView.canvasHeight * 3 / 6;
        this.overlayWidth = this.overlayHeight / 1.2f;
    }

    /**
     * RectF takes left, top, right, bottom, so topMarginArc is the left edge, rightMarginArc the
     * top, bottomMarginArc the right and leftMarginArc the bottom. With zero frames saved, only
     * the stroke width is set and nothing is drawn. Once the target is reached, a full circle is
     * drawn in the captured color. In between, two arcs grow from 90 degrees (the bottom, since
     * canvas angles run clockwise from 3 o'clock) up both sides.
     */
    private void drawArc(Canvas canvas, float topMarginArc, float rightMarginArc, float bottomMarginArc, float leftMarginArc) {

        oval = new RectF(topMarginArc, rightMarginArc, bottomMarginArc, leftMarginArc);
        if (capturingProgressColor == -1)
            capturingProgressColor = Utils.getColorFromHexString("#CC0EA5DE");
        if (capturedProgressColor == -1)
            capturedProgressColor = Utils.getColorFromHexString("#CC0EA5DE");
        mBoxPaint.setStyle(Paint.Style.STROKE);
        if (isDottedLine) {
            // 30 px dashes with 40 px gaps. The effect is never cleared from mBoxPaint in this
            // class, so it stays on for every later draw.
            mBoxPaint.setPathEffect(new DashPathEffect(new float[]{30, 40}, 0));
        }
        if (numFramesSaved == 0) {
            mBoxPaint.setStrokeWidth(progressThickness + marginAdd * .05f);
        } else {
            if (numFramesSaved >= numImagesToCapture) {
                if (FaceGraphic.faceSmile > minSmileConfidence - SMILE_DIFFERENCE) {
                    mBoxPaint.setStrokeWidth(progressThickness);
                    mBoxPaint.setColor(capturedProgressColor);
                    canvas.drawArc(oval, START_ANGLE, END_ANGLE, false, mBoxPaint);
                } else {
                    // Uses exact equality, so the width flips only on the frame exactly
                    // maxArcWidth after currentFrameNumMax, or minArcWidth after
                    // currentFrameNumMin. Each flip records the frame that starts the next
                    // interval.
                    if (currentFrameNumMax + maxArcWidth == CameraSource.frameNum) {
                        arcValue = AFTER_ARC_WIDTH;
                        currentFrameNumMin = CameraSource.frameNum;
                    } else if (currentFrameNumMin + minArcWidth == CameraSource.frameNum) {
                        arcValue = BEFORE_ARC_WIDTH;
                        currentFrameNumMax = CameraSource.frameNum;
                    }
                    mBoxPaint.setStrokeWidth(progressThickness);
                    mBoxPaint.setColor(capturedProgressColor);
                    canvas.drawArc(oval, START_ANGLE, END_ANGLE, false, mBoxPaint);
                }
            } else {
                // Called on every in-progress frame, so while processing is enabled it may queue a
                // CAPTURING notification.
                updateCaptureState(FaceState.CAPTURING);
                // Each saved frame adds 180 / target degrees to each side. With a target of 10 and
                // 4 saved, section is 72, which is within 120, so the capturing color is used.
                // With 7 saved, section is 126 and the captured color is used. At 10 saved the two
                // sides would meet at the top.
                float section = (END_ARC_ANGLE / numImagesToCapture) * numFramesSaved;
                mBoxPaint.setStrokeWidth(progressThickness + marginAdd * .05f);
                if (section >= (float) ANGLE_0 && section <= (float) ANGLE_120) {
                    mBoxPaint.setColor(capturingProgressColor);
                } else {
                    mBoxPaint.setColor(capturedProgressColor);
                }

                canvas.drawArc(oval, START_ARC_ANGLE, section, false, mBoxPaint);
                canvas.drawArc(oval, START_ARC_ANGLE, -section, false, mBoxPaint);
            }
        }
    }

    /**
     * Draws nothing until the capture count is reached. onDraw passes the oval's horizontal center
     * as previewLeft and the arc's bottom edge as previewBottom.
     */
    private void drawEmoticon(Canvas canvas, int previewLeft, int previewBottom) {
        if (numFramesSaved < numImagesToCapture) return;

        // Half the space between the arc's bottom and the canvas bottom. For example, a 1600 px
        // canvas with previewBottom at 1200 gives 200, so the emoticon is 400 px wide and centered
        // on previewLeft.
        float bottomMargin = (CaptureLayerView.canvasHeight - previewBottom) / 2f;

        if (useEmoticonOnPreview) {
            // On the preview, the emoticon ends 5% of screen width above the arc's bottom and
            // extends 2 * bottomMargin above it.
            float textTopBottomMargin = metricsWidthPx * EMOTICON_PADDING_ON_PREVIEW;
            smileDrawable.setBounds(previewLeft - (int) (bottomMargin * EMOTICON_PADDING_1),
                    previewBottom - (int) (bottomMargin * EMOTICON_PADDING_2),
                    previewLeft + (int) (bottomMargin * EMOTICON_PADDING_1),
                    previewBottom - (int) (textTopBottomMargin * EMOTICON_PADDING_1));
        } else {
            // Below the preview, the emoticon starts 3% of screen width under the arc and ends 2 *
            // bottomMargin below it.
            float textTopBottomMargin = metricsWidthPx * EMOTICON_PADDING_BELOW_PREVIEW;
            smileDrawable.setBounds(previewLeft - (int) (bottomMargin * EMOTICON_PADDING_1),
                    (int) textTopBottomMargin + previewBottom,
                    previewLeft + (int) (bottomMargin * EMOTICON_PADDING_1),
                    previewBottom + (int) (bottomMargin * EMOTICON_PADDING_2));
        }
        smileDrawable.draw(canvas);
    }

    private void updateCaptureUI() {
        // Strictly greater, so the button stays invisible on the frame where the count equals the
        // target.
        if (CameraSource.frameNum > numImagesToCapture) {
            btnCapture.setVisibility(VISIBLE);
        } else {
            btnCapture.setVisibility(INVISIBLE);
        }
    }

    /**
     * Besides removing every graphic, clears any flash tint. postInvalidate lets this be called
     * off the UI thread.
     */
    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        resetScreenColorState();
        postInvalidate();
    }

    /**
     * Adds a graphic to the overlay.
     */
    public void add(Graphic graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    /**
     * Removes a graphic from the overlay.
     */
    public void remove(Graphic graphic) {
        synchronized (mLock) {
            mGraphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * Sets the camera attributes for size and facing direction, which informs how to transform
     * image coordinates later.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFacing = facing;
        }
        postInvalidate();
    }

    /**
     * Tints the flash view with a 90% white color when one was passed to init.
     */
    public void flashScreen() {
        if (flashView != null)
            flashView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_color_trans_90per));
    }

    public void resetScreenColorState() {
        if (flashView != null)
            flashView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    public void setShowFlash(boolean showFlash) {
        this.showFlash = showFlash;
    }

    /**
     * Draws the overlay with its associated graphic objects.
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Before init the paint and config are unset, so drawing returns early.
        if (!initialized)
            return;
        synchronized (mLock) {
            // Without preview sizes the previous scale factors are kept, which avoids dividing by
            // zero.
            if ((mPreviewWidth != 0) && (mPreviewHeight != 0)) {
                mWidthScaleFactor = (float) canvas.getWidth() / (float) mPreviewWidth;
                mHeightScaleFactor = (float) canvas.getHeight() / (float) mPreviewHeight;
            }

            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }

        if (showFlash)
            flashScreen();

        float centerX = OvalOverlay.canvasWidth / (float) OVAL_HALF_AREA;
        float centerY = CaptureLayerView.canvasHeight / (float) OVAL_HALF_AREA;
        // Bounds are centered on the canvas midpoint and extend half the oval size plus half the
        // stroke, so the stroke sits just outside the oval. For example, with canvas 1000x1600,
        // oval 500x600 and thickness 20, the bounds are left 240, top 490, right 760 and bottom
        // 1110.
        float topMarginArc = centerX - (overlayWidth / OVAL_HALF_AREA) - (progressThickness * .5f);
        float rightMarginArc = centerY - ((progressThickness * .5f) + (overlayHeight / OVAL_HALF_AREA));
        float bottomMarginArc = (progressThickness * .5f) + ((overlayWidth / OVAL_HALF_AREA) + centerX);
        float leftMarginArc = (progressThickness * .5f) + (overlayHeight / OVAL_HALF_AREA) + centerY;

        if (fitInContainer) {
            adjustDimensionsInContainer();
        }

        if (useArc) {
            // frames saved follow the camera's frame count until the target count is reached
            if (!isStopIt) {
                // numFramesSaved follows the camera frame count. Once it hits the target, isStopIt
                // freezes it at that value.
                numFramesSaved = CameraSource.frameNum;
                if (numFramesSaved == numImagesToCapture) {
                    isStopIt = true;
                }
            }

            drawArc(canvas, topMarginArc, rightMarginArc, bottomMarginArc, leftMarginArc);
        }

        if (isUsingOnCapture) {
            updateCaptureUI();
        }
        if (useEmoticon) {
            // The emoticon is centered horizontally and anchored to the arc's bottom edge.
            drawEmoticon(canvas, (int) centerX, (int) leftMarginArc);
        }
    }

    /**
     * Wires the delegate, capture button, flash view and handler, then reads capture settings from
     * CaptureConfig. The handler must be set here before processFaceState is used. Setting
     * initialized last means onDraw never sees a half-configured overlay.
     */
    public void init(final Context context,
                     OnFaceStateChangeDelegate mStateChangeDelegate,
                     ImageView btnCaptureFromOverlay,
                     View mCaptureErrorOverlay,
                     Handler h

    ) {
        this.mFaceStateChangeListener = mStateChangeDelegate;
        btnCapture = btnCaptureFromOverlay;
        flashView = mCaptureErrorOverlay;
        mFaceStateHandler = h;

        CaptureConfig mCaptureConfig = new CaptureConfig(context);
        numImagesToCapture = mCaptureConfig.getNumImagesToCapture();
        minSmileConfidence = mCaptureConfig.getMinSmileConfidence();
        useArc = mCaptureConfig.isUseArc();
        useEmoticon = mCaptureConfig.isUseEmoticon();
        useEmoticonOnPreview = mCaptureConfig.isOnPreview();
        minX = mCaptureConfig.getMinX();
        minY = mCaptureConfig.getMinY();
        minArcWidth = mCaptureConfig.getMinArcWidth();
        maxArcWidth = mCaptureConfig.getMaxArcWidth();
        isUsingOnCapture = mCaptureConfig.isManualCapture();
        // checkFrameNum is the number of distance reports needed before FACE_TOO_CLOSE or
        // DO_MOVE_CLOSER becomes the current state.
        startFrameNumFaceDistance = mCaptureConfig.getMaxFPS() / FRAMES_FPS;
        checkFrameNum = startFrameNumFaceDistance;
        startFrameNumSmile = startFrameNumFaceDistance;
        numFramesSaved = 0;
        isStopIt = false;
        currentFrameNumMin = numImagesToCapture;
        currentFrameNumMax = currentFrameNumMin;
        metrics = getResources().getDisplayMetrics();
        metricsWidthPx = metrics.widthPixels;
        marginAdd = (int) (metricsWidthPx * ARC_MARGIN);
        arcPadding = (int) (metricsWidthPx * ARC_PADDING_VALUE);
        mBoxPaint = new Paint();
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the progress arcs rounded ends.
        mBoxPaint.setStrokeCap(Paint.Cap.ROUND);
        oval = new RectF(0, 0, 0, 0);
        smileDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.smile);
        initialized = true;
    }

    public boolean faceStateIsProcessing() {
        return processFaceState;
    }


    /**
     * Turning processing off removes every pending callback and message from the handler, because
     * a null token matches all of them. This stops a queued notification from reaching the
     * delegate.
     */
    public void processFaceState(boolean processFaceState) {
        if (!processFaceState) {
            mFaceStateHandler.removeCallbacksAndMessages(null);
        }
        this.processFaceState = processFaceState;
    }

    /**
     * Most states take effect immediately and reset both counters. The two distance states share
     * startFrameNumFaceDistance and take effect only after checkFrameNum calls with no other state
     * in between. With checkFrameNum 10, the tenth call switches state and restarts the count.
     */
    public void updateCaptureState(FaceState displayState) {
        switch (displayState) {
            case DO_SMILE:
                this.currentFaceState = FaceState.DO_SMILE;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case NO_FACE_FOUND:
                this.currentFaceState = FaceState.NO_FACE_FOUND;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case FACE_TOO_CLOSE:
                startFrameNumSmile = 0;
                startFrameNumFaceDistance++;
                if (startFrameNumFaceDistance >= checkFrameNum) {
                    this.currentFaceState = FaceState.FACE_TOO_CLOSE;
                    startFrameNumFaceDistance = 0;
                }
                break;
            case DO_MOVE_CLOSER:
                startFrameNumSmile = 0;
                startFrameNumFaceDistance++;
                if (startFrameNumFaceDistance >= checkFrameNum) {
                    this.currentFaceState = FaceState.DO_MOVE_CLOSER;
                    startFrameNumFaceDistance = 0;
                }
                break;
            case CAPTURING:
                this.currentFaceState = FaceState.CAPTURING;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case BLURRY:
                this.currentFaceState = FaceState.BLURRY;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case TOO_DARK:
                this.currentFaceState = FaceState.TOO_DARK;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case COLOR_CHECK_FAILED:
                this.currentFaceState = FaceState.COLOR_CHECK_FAILED;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;
            case COMPATIBILITY_MODE:
                // A repeated COMPATIBILITY_MODE returns before processFaceState, so it queues no
                // new notification.
                if (this.currentFaceState == FaceState.COMPATIBILITY_MODE){
                    return;
                }
                this.currentFaceState = FaceState.COMPATIBILITY_MODE;
                startFrameNumSmile = 0;
                startFrameNumFaceDistance = 0;
                break;

        }
        // Cases not listed, such as IDLE, leave the state and counters unchanged but still reach
        // this point.
        if (processFaceState) {
            processFaceState();
        }
    }

    /**
     * Calls within FACE_STATE_DELAY of the last post are dropped, not deferred. A post at t=0
     * blocks a call at t=400, while a call at t=1100 posts; the runnable then reads whatever state
     * is current.
     */
    private void processFaceState() {
        currentFaceStateTime = System.currentTimeMillis();
        if ((currentFaceStateTime - previousFaceStateTime) < FACE_STATE_DELAY) {
            return;
        }
        mFaceStateHandler.postAtFrontOfQueue(faceStateUpdateRunnable);
        previousFaceStateTime = currentFaceStateTime;
    }

    int FACE_STATE_DELAY = 1000;
    int FACE_STATE_DELAY_SAME_STATE = 200;
    /**
     * Because this starts as NO_FACE_FOUND, an initial NO_FACE_FOUND state produces no callback.
     */
    private FaceState previousFaceState = FaceState.NO_FACE_FOUND;

    /**
     * One runnable instance is reused for every post, so removing callbacks removes all queued
     * copies of it.
     */
    private FaceStateUpdateRunnable faceStateUpdateRunnable = new FaceStateUpdateRunnable();

    public class FaceStateUpdateRunnable implements Runnable {
        private FaceStateUpdateRunnable() {
        }

        @Override
        public void run() {
            // Runs on the handler's thread and notifies only when the state differs from the last
            // one reported, so repeated posts for the same state stay silent.
            if (!currentFaceState.equals(previousFaceState)) {
                previousFaceState = currentFaceState;

                if (mFaceStateChangeListener != null) {
                    mFaceStateChangeListener.onFaceStateChange(currentFaceState);
                }
            }
        }
    }

    /**
     * Colors parsed here replace the -1 sentinels. When fitInContainer is set, the overlay sizes
     * from these attributes are overwritten on every draw.
     */
    public void setAttributes(SelfieCaptureAttributeSet selfieCaptureAttributeSet) {
        progressThickness = selfieCaptureAttributeSet.getProgressThickness();
        overlayWidth = selfieCaptureAttributeSet.getOverlayWidth();
        overlayHeight = selfieCaptureAttributeSet.getOverlayHeight();
        capturingProgressColor = Utils.getColorFromHexString(selfieCaptureAttributeSet.getCapturingProgressColor());
        capturedProgressColor = Utils.getColorFromHexString(selfieCaptureAttributeSet.getCapturedProgressColor());
        isDottedLine = selfieCaptureAttributeSet.isOverlayDotted();
        fitInContainer = selfieCaptureAttributeSet.isFitInContainer();
    }

    /**
     * Base class for a custom graphics object to be rendered within the graphic overlay. Subclass
     * this and implement the {@link Graphic#draw(Canvas)} method to define the
     * graphics element. Add instances to the overlay using {@link GraphicOverlay#add(Graphic)}.
     */
    public static abstract class Graphic {
        /**
         * Kept so the scaling helpers can read the overlay's current factors, facing and width.
         */
        private GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        /**
         * Draw the graphic on the supplied canvas. Drawing should use the following methods to
         * convert to view coordinates for the graphics that are drawn:
         * <p>
         * <ol>
         * <li>{@link Graphic#scaleX(float)} and {@link Graphic#scaleY(float)} adjust the size of
         * the supplied value from the preview scale to the view scale.</li>
         * <li>{@link Graphic#translateX(float)} and {@link Graphic#translateY(float)} adjust the
         * coordinate from the preview's coordinate system to the view coordinate system.</li>
         * </ol>
         *
         * @param canvas drawing canvas
         */
        public abstract void draw(Canvas canvas);

        /**
         * Adjusts a horizontal value of the supplied value from the preview scale to the view
         * scale.
         */
        public float scaleX(float horizontal) {
            return horizontal * mOverlay.mWidthScaleFactor;
        }

        /**
         * Adjusts a vertical value of the supplied value from the preview scale to the view scale.
         */
        public float scaleY(float vertical) {
            return vertical * mOverlay.mHeightScaleFactor;
        }

        /**
         * Adjusts the x coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float translateX(float x) {
            // With facing 1, the view is mirrored. For example, x = 100 at scale 2 in a 1080 px
            // view maps to 1080 - 200 = 880.
            if (mOverlay.mFacing == 1) {
                return mOverlay.getWidth() - scaleX(x);
            } else {
                return scaleX(x);
            }
        }

        /**
         * Adjusts the y coordinate from the preview's coordinate system to the view coordinate
         * system.
         */
        public float translateY(float y) {
            return scaleY(y);
        }

        /**
         * Lets a graphic request a redraw of the whole overlay, including from a non-UI thread.
         */
        public void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }


}
