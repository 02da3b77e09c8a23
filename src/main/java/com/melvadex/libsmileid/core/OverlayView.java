/*
 * Draws the capture overlay above a camera preview and turns taps on it into calls on its owner.
 * setGuideAndRotation lays out the gradient, the darkened surround and the torch, shutter, undo
 * and logo boxes from the preview rectangle, so setCameraPreviewRect has to come first. onDraw
 * draws nothing until both the guide and preview rectangles exist. setIDCardState stores the
 * current state, copies the matching message from the strings given through the setters, and asks
 * for a redraw; that state then decides which buttons onDraw shows and what onTouchEvent does with
 * a tap. Callbacks go through a weak reference to the OverlayViewCallBack, so the view does not
 * keep its owner alive.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.Toast;

import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.captureCallback.IDCardState;
import com.melvadex.libsmileid.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * The overlay drawing on top of the camera preview screen, when capturing images.
 */
class OverlayView extends View {

    // Identifies this view in the log.
    private static final String TAG = "OverlayView";

    /**
     * Indexed by rotation divided by 90, so each quarter turn picks the next gradient direction;
     * for example 90 gives LEFT_RIGHT and 180 gives BOTTOM_TOP.
     */
    private static final GradientDrawable.Orientation[] GRADIENT_ORIENTATIONS; // set in static{}

    static {
        GRADIENT_ORIENTATIONS = new GradientDrawable.Orientation[]{
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.LEFT_RIGHT,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.RIGHT_LEFT
        };
    }

    private static final float CORNER_RADIUS_SIZE = 1 / 15.f;
    private static final float CARD_NUMBER_MARKUP_FONT_SIZE = 28;
    private static final float GUIDE_FONT_SIZE = 26;
    private static final float GUIDE_LINE_HEIGHT = 34;
    /**
     * Half the thickness of each guide corner bar, before scaling; it is multiplied by mScale, so
     * it is 8 px at density 1.5 and 16 px at density 3.0.
     */
    private static final float GUIDE_LINE_PADDING = 8;
    private static final int GUIDE_STROKE_WIDTH = 17;
    /**
     * Side of the square box used both to hit-test and to place the torch, shutter and undo
     * buttons, times mScale; density 3.0 gives mScale 2 and a 140 px box.
     */
    private static final int BUTTON_SIZE = 70;
    /**
     * Size of the touch box around the finger; it is not multiplied by mScale, so it stays 20 px
     * on every screen density.
     */
    private static final int BUTTON_TOUCH_TOLERANCE = 20;

    /**
     * Size of the logo box and the largest size passed to mLogo.draw, both multiplied by mScale.
     */
    private static final int LOGO_MAX_WIDTH = 100;
    private static final int LOGO_MAX_HEIGHT = 50;

    private static final int TORCH_WIDTH = 70;
    private static final int TORCH_HEIGHT = 50;
    private String backIdConfirmMessage;
    private String blurryMessage;
    private String capturedBlurryMessage;
    /**
     * The guide paint is recoloured with guideColor on every draw. The locked paint is a
     * translucent black (alpha 0xBB) for the area outside the guide. The loading paint is a darker
     * black (0xEE) laid over the guide itself while waiting or showing a result.
     */
    private final Paint mGuidePaint, mLockedBackgroundPaint, mLoadingBckGrdPaint;
    // Rectangle showing where to position the card
    private Rect mGuide;
    /**
     * Degrees from setGuideAndRotation; it picks the gradient orientation and, times
     * mRotationFlip, rotates the text, the logo and the button icons.
     */
    private int mRotation;
    // Scale factor to account for pixel differences on varying android devices
    private float mScale = 1;
    /**
     * Anchored at the preview's top-left corner and read only when the view is not white-labeled.
     */
    private Rect mLogoRect;

    /**
     * Outer edge of the darkened area and the base for the text's vertical position; while it is
     * null, setGuideAndRotation skips all layout.
     */
    private Rect mCameraPreviewRect;
    private boolean mIsWhitelabeled;

    /**
     * These three button boxes stay null until setGuideAndRotation runs with a preview rect;
     * onTouchEvent null-checks each box before hit-testing it.
     */
    private Rect mShutterRect;
    private Rect mTorchRect;
    /**
     * When true, the torch box is hit-tested in every state, but the flash is only toggled in
     * READY.
     */
    private final boolean mShowTorch;
    private Rect mUndoRect;

    /**
     * get() may return null once the owner is collected; the NullPointerException that follows is
     * caught in onTouchEvent.
     */
    private final WeakReference<OverlayViewCallBack> mOverlayViewCallBack;
    private final Logo mLogo;
    private String scanInstructions;
    /**
     * Set to 1 in the constructor and multiplied into every rotation applied while drawing.
     */
    private int mRotationFlip;
    private String insufficientLightMessage;
    private String noFaceDetectedMessage;
    private String faceDetectedMessage;
    private String detectingFaceMessage;
    private ImageView flashModeButton;
    private ShutterButton shutterButton;
    private ImageView undoButton;
    private ImageView doneButton;
    /**
     * The view's own mutable copy from setBitmap, recycled when it is replaced and stretched into
     * the guide when drawn.
     */
    private Bitmap mBitmap;
    /**
     * Outer corners of the guide's bars, recomputed on each draw in the order top-left, top-right,
     * bottom-left, bottom-right.
     */
    private Point[] rectPoints = new Point[4];
    private boolean mWaiting = false;
    private int guideColor;
    private String fitIdMessage;
    private String loading;
    private String noFlashErrorMessage;
    private String capturedDarkMessage;
    private GradientDrawable mGradientDrawable;
    /**
     * Null until setIDCardState is called; until then every state comparison in onDraw fails, so
     * only the guide, the text and the logo are drawn.
     */
    private IDCardState mIdCardState;
    /**
     * Key passed to SIFileManager.hasIdCard when checking whether the ID card image has been
     * saved.
     */
    private String mCurrentTag;
    /**
     * The preview rect is added clockwise and the guide counter-clockwise; with the default
     * non-zero winding fill the guide becomes a hole, so only the surround is darkened.
     */
    private Path mLockedBackgroundPath;

    /**
     * Builds all paints, icons and the shutter button up front so onDraw only has to position
     * them; nothing is laid out until setGuideAndRotation.
     */
    public OverlayView(OverlayViewCallBack overlayViewCallBack, AttributeSet attrs, boolean showTorch, Context context,
                       String currentTag, boolean isWhiteLabeled) {
        super(context, attrs);
        this.mCurrentTag = currentTag;
        this.mIsWhitelabeled = isWhiteLabeled;
        mShowTorch = showTorch;
        mOverlayViewCallBack = new WeakReference<OverlayViewCallBack>(overlayViewCallBack);
        mRotationFlip = 1;
        shutterButton = new ShutterButton(context);
        // Density divided by 1.5, so on a 1.5-density screen the size constants are plain pixels;
        // density 2.0 gives about 1.33.
        mScale = getResources().getDisplayMetrics().density / 1.5f;
        mLogo = new Logo(context);
        mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLockedBackgroundPaint.clearShadowLayer();
        mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
        mLockedBackgroundPaint.setColor(0xBB000000);
        mLoadingBckGrdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLoadingBckGrdPaint.clearShadowLayer();
        mLoadingBckGrdPaint.setStyle(Paint.Style.FILL);
        mLoadingBckGrdPaint.setColor(0xEE000000);
        // Default text shown before any state message replaces it.
        scanInstructions = "Hold in frame";
        undoButton = new ImageView(context);
        undoButton.setScaleType(ImageView.ScaleType.CENTER);
        undoButton.setImageResource(R.drawable.camera_close);
        doneButton = new ImageView(context);
        doneButton.setScaleType(ImageView.ScaleType.CENTER);
        doneButton.setImageResource(R.drawable.icn_done);
        initCameraButton();
    }

    // Utility function for drawing stroke path
    private Rect guideStrokeRect(int left, int top, int right, int bottom) {
        // Puts the two corner points in order so they can be given either way round, then grows
        // the box by the scaled padding on every side. For example, with mScale 1, the points
        // (100,50) and (150,50) give (92,42,158,58), a horizontal bar 16 px thick.
        int padding = (int) (GUIDE_LINE_PADDING * mScale);
        Rect rect = new Rect();
        rect.left = Math.min(left, right) - padding;
        rect.right = Math.max(left, right) + padding;
        rect.top = Math.min(top, bottom) - padding;
        rect.bottom = Math.max(top, bottom) + padding;
        return rect;
    }

    private void initCameraButton() {
        flashModeButton = new ImageView(getContext());
        flashModeButton.setScaleType(ImageView.ScaleType.CENTER);
        flashModeButton.setImageResource(R.drawable.flash_on);
    }

    private boolean isTablet(Context context) {
        // True for the large and xlarge screen-layout buckets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Returns 0 when the device has a permanent menu key or a hardware back key, which is taken to
     * mean it has no on-screen bar. Otherwise it looks up a system dimension by name: in
     * landscape, tablets use the landscape height and phones use the bar width, since the bar sits
     * at the side.
     */
    public int getNavBarHeight(Context c) {
        boolean hasMenuKey = ViewConfiguration.get(c).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasMenuKey && !hasBackKey) {
            //The device has a navigation bar
            Resources resources = c.getResources();

            int orientation = resources.getConfiguration().orientation;
            int resourceId;
            if (isTablet(c)) {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");
            } else {
                resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
            }

            // getIdentifier returns 0 when the name is not found, so the method falls through and
            // returns 0.
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * Returns the guide rectangle itself, not the rectPoints array.
     */
    public Rect getRectPoints() {
        return mGuide;
    }

    public void loadSIDLogo() {
        mLogo.loadLogo();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The gradient and the darkened path are only built by setGuideAndRotation when a preview
        // rect was already set at that moment.
        if (mGuide == null || mCameraPreviewRect == null) {
            return;
        }
        canvas.save();
        mGradientDrawable.draw(canvas);
        // Each corner bar is a quarter of the guide's height at 0 or 180 degrees and a quarter of
        // its width otherwise; a guide 400 px tall at rotation 0 gives bars 100 px long.
        int triWidth;
        if (mRotation == 0 || mRotation == 180) {
            triWidth = (mGuide.bottom - mGuide.top) / 4;
        } else {
            triWidth = (mGuide.right - mGuide.left) / 4;
        }
        // Darken the area outside the guide
        canvas.drawPath(mLockedBackgroundPath, mLockedBackgroundPaint);

        // Draw guide
        mGuidePaint.clearShadowLayer();
        mGuidePaint.setStyle(Paint.Style.FILL);
        mGuidePaint.setColor(guideColor);

        // In the loading, captured-result and face-detection states the guide's inside is almost
        // blacked out, so the message or the captured bitmap stands out.
        if (mIdCardState == IDCardState.LOADING || mIdCardState == IDCardState.CAPTURED_BLURRY
                || mIdCardState == IDCardState.CAPTURED_DARK || mIdCardState == IDCardState.DETECTING_FACE
                || mIdCardState == IDCardState.FACE_DETECTED || mIdCardState == IDCardState.NO_FACE_DETECTED) {
            canvas.drawRect(mGuide.left, mGuide.top, mGuide.right, mGuide.bottom, mLoadingBckGrdPaint);
            canvas.save();
            canvas.restore();
        }

        // Each corner is a horizontal and then a vertical bar, both reaching inward by triWidth
        // from the same guide corner; the horizontal bar's outer corner, pushed out by one more
        // padding, is stored in rectPoints.
        Rect rect = guideStrokeRect(mGuide.left, mGuide.top, mGuide.left + triWidth, mGuide.top);
        canvas.drawRect(rect, mGuidePaint);
        rectPoints[0] = new Point(Math.round(rect.left - (GUIDE_LINE_PADDING * mScale)), Math.round(rect.top - (GUIDE_LINE_PADDING * mScale)));
        canvas.drawRect(guideStrokeRect(mGuide.left, mGuide.top, mGuide.left, mGuide.top + triWidth), mGuidePaint);
        rect = guideStrokeRect(mGuide.right, mGuide.top, mGuide.right - triWidth, mGuide.top);
        canvas.drawRect(rect, mGuidePaint);
        rectPoints[1] = new Point(Math.round(rect.right + (GUIDE_LINE_PADDING * mScale)), Math.round(rect.top - (GUIDE_LINE_PADDING * mScale)));
        canvas.drawRect(guideStrokeRect(mGuide.right, mGuide.top, mGuide.right, mGuide.top + triWidth), mGuidePaint);
        rect = guideStrokeRect(mGuide.left, mGuide.bottom, mGuide.left + triWidth, mGuide.bottom);
        canvas.drawRect(rect, mGuidePaint);
        rectPoints[2] = new Point(Math.round(rect.left - (GUIDE_LINE_PADDING * mScale)), Math.round(rect.bottom + (GUIDE_LINE_PADDING * mScale)));
        canvas.drawRect(guideStrokeRect(mGuide.left, mGuide.bottom, mGuide.left, mGuide.bottom - triWidth), mGuidePaint);
        rect = guideStrokeRect(mGuide.right, mGuide.bottom, mGuide.right - triWidth, mGuide.bottom);
        canvas.drawRect(rect, mGuidePaint);
        rectPoints[3] = new Point(Math.round(rect.right + (GUIDE_LINE_PADDING * mScale)), Math.round(rect.right + rect.bottom + (GUIDE_LINE_PADDING * mScale)));
        canvas.drawRect(guideStrokeRect(mGuide.right, mGuide.bottom, mGuide.right, mGuide.bottom - triWidth), mGuidePaint);
        canvas.restore();

        // The captured bitmap is stretched into the guide in any state except the live framing
        // states TOO_DARK, BLURRY and READY, and also while the state is still null.
        if (mBitmap != null && !(mIdCardState == IDCardState.TOO_DARK
                || mIdCardState == IDCardState.BLURRY || mIdCardState == IDCardState.READY)) {
            canvas.save();

            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            Rect src = new Rect(0, 0, width, height);
            canvas.drawBitmap(mBitmap, src, mGuide, null);
            canvas.restore();
        }

        // If there's a message, draw it over the guide
        if (!TextUtils.isEmpty(scanInstructions)) {
            canvas.save();
            // Text size is 16 dp turned into pixels with the raw density, not with mScale.
            float scale = getContext().getResources().getDisplayMetrics().density;
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(255, 255, 255));
            paint.setTextSize((int) (16 * scale));
            paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
            // The text starts 12% in from the guide's left edge, at half the preview's bottom
            // coordinate, and is centered in 75% of the guide width; a guide at left 100 and 800
            // wide gives x 196 and a width of 600.
            int textX = (int) (mGuide.left + mGuide.width() * 0.12);
            int textY = (mCameraPreviewRect.bottom / 2);
            int width = (int) (mGuide.width() * 0.75);

            // Translating before rotating makes the text turn about its own top-left origin rather
            // than the canvas origin.
            canvas.translate(textX, textY);
            canvas.rotate(mRotationFlip * mRotation);
            StaticLayout staticLayout = new StaticLayout(scanInstructions, paint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            staticLayout.draw(canvas);
            canvas.restore();
        }

        // Draw MelvaDex logo image
        if (!mIsWhitelabeled) {
            canvas.save();
            // The logo is drawn around the centre of mLogoRect and rotated with the screen.
            float pivotX = mLogoRect.exactCenterX();
            float pivotY = mLogoRect.exactCenterY();
            canvas.translate(pivotX, pivotY);
            canvas.rotate(mRotationFlip * mRotation);
            mLogo.draw(canvas, LOGO_MAX_WIDTH * mScale, LOGO_MAX_HEIGHT * mScale);
            canvas.restore();
        }

        // Buttons appear only in these states. Undo is drawn in all of them, the shutter and flash
        // only in READY, and the done icon takes the torch slot in the back-ID and face states.
        // CAPTURED_DARK and CAPTURED_BLURRY show only undo.
        if (mIdCardState == IDCardState.BACK_ID_READY || mIdCardState == IDCardState.CAPTURED_DARK
                || mIdCardState == IDCardState.CAPTURED_BLURRY || mIdCardState == IDCardState.FACE_DETECTED
                || mIdCardState == IDCardState.NO_FACE_DETECTED || mIdCardState == IDCardState.READY) {

            // Draw the camera button
            if (mIdCardState == IDCardState.READY) {
                canvas.save();
                shutterButton.setScale(mScale);
                // The button views are never added to a parent here; each is drawn straight onto
                // this canvas after translating to the centre of its box. The shutter, unlike the
                // other icons, is not rotated.
                shutterButton.layout(0, 0, 0, 0);
                float pivotX = mShutterRect.exactCenterX();
                float pivotY = mShutterRect.exactCenterY();
                canvas.translate(pivotX, pivotY);
                shutterButton.draw(canvas);
                canvas.restore();
            }

            // Draw the camera mode button
            if (mIdCardState == IDCardState.READY) {
                canvas.save();
                flashModeButton.layout(0, 0, 0, 0);
                float pivotX = mTorchRect.exactCenterX();
                float pivotY = mTorchRect.exactCenterY();
                canvas.translate(pivotX, pivotY);
                canvas.rotate(mRotationFlip * mRotation);
                flashModeButton.draw(canvas);
                canvas.restore();
            } else if (mIdCardState == IDCardState.BACK_ID_READY || mIdCardState == IDCardState.FACE_DETECTED
                    || mIdCardState == IDCardState.NO_FACE_DETECTED) {
                canvas.save();
                doneButton.layout(0, 0, 0, 0);
                float pivotX = mTorchRect.exactCenterX();
                float pivotY = mTorchRect.exactCenterY();
                canvas.translate(pivotX, pivotY);
                canvas.rotate(mRotationFlip * mRotation);
                doneButton.draw(canvas);
                canvas.restore();
            }

            // Draw the undo button
            canvas.save();
            undoButton.layout(0, 0, 0, 0);
            float pivotX = mUndoRect.exactCenterX();
            float pivotY = mUndoRect.exactCenterY();
            canvas.translate(pivotX, pivotY);
            canvas.rotate(mRotationFlip * mRotation);
            undoButton.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            // Only the down event is handled. Returning false means the rest of the gesture is not
            // delivered to this view.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                Rect boundingBox = Util.rectGivenCenter(new Point((int) event.getX(),
                        (int) event.getY()), BUTTON_TOUCH_TOLERANCE, BUTTON_TOUCH_TOLERANCE);

                // The torch box acts as the flash toggle in READY and as the done button in the
                // face and back-ID states. With mShowTorch false in READY the box is skipped, and
                // the tap falls through to the checks below.
                if ((mShowTorch || mIdCardState == IDCardState.FACE_DETECTED || mIdCardState == IDCardState.NO_FACE_DETECTED
                        || mIdCardState == IDCardState.BACK_ID_READY)
                        && mTorchRect != null && Rect.intersects(mTorchRect, boundingBox)) {
                    if (mIdCardState == IDCardState.READY) {
                        // The drawables' constant states are compared to tell which flash icon is
                        // showing; the icon is flipped and the owner is asked to toggle the flash.
                        if (flashModeButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.flash_off).getConstantState()) {
                            flashModeButton.setImageResource(R.drawable.flash_on);
                        } else {
                            flashModeButton.setImageResource(R.drawable.flash_off);
                        }
                        mOverlayViewCallBack.get().toggleFlash();
                    } else if (mIdCardState == IDCardState.FACE_DETECTED || mIdCardState == IDCardState.NO_FACE_DETECTED || mIdCardState == IDCardState.BACK_ID_READY) {
                        // Polls on this thread until the image for mCurrentTag exists or 10
                        // seconds pass. setScanInstructions only schedules a redraw, so the new
                        // text is painted after the loop returns.
                        SIFileManager sIFileManager = new SIFileManager();
                        long TIMEOUT_DURATION = TimeUnit.SECONDS.toMillis(10);
                        long timerStartMillis = System.currentTimeMillis();
                        // Wait up to the timeout for the ID card image to be saved
                        while (!sIFileManager.hasIdCard(mCurrentTag, getContext())) {
                            if (!(scanInstructions.equals("Saving image, please wait"))) {
                                setScanInstructions("Saving image, please wait");
                            }
                            if (System.currentTimeMillis() - timerStartMillis >= TIMEOUT_DURATION) {
                                break;
                            }
                        }
                        // If the image was saved in time, the overlay bitmap goes to the owner;
                        // otherwise the capture is reset.
                        if (sIFileManager.hasIdCard(mCurrentTag, getContext())) {
                            mOverlayViewCallBack.get().onSelectedBitmap(mBitmap);
                        } else {
                            mOverlayViewCallBack.get().resetCapture();
                        }
                        return false;
                    }
                    return false;
                }

                // The checks are exclusive: shutter first, then undo, and any other tap asks for
                // autofocus. A tap on the shutter box outside READY therefore does nothing, not
                // even autofocus.
                if (mShutterRect != null && Rect.intersects(mShutterRect, boundingBox)) {
                    // Tell camera to snap a picture
                    if (mIdCardState == IDCardState.READY) {
                        shutterButton.onTouchEvent(event);
                        mOverlayViewCallBack.get().captureImage();
                    }
                } else if (mUndoRect != null && Rect.intersects(mUndoRect, boundingBox)) {
                    // Undo closes the capture screen in READY and resets the capture after a shot;
                    // any other state ignores it.
                    if (mIdCardState == IDCardState.READY) {
                        mOverlayViewCallBack.get().onSmartIdCaptureClose();
                    } else if (mIdCardState == IDCardState.FACE_DETECTED || mIdCardState == IDCardState.NO_FACE_DETECTED || mIdCardState == IDCardState.BACK_ID_READY || mIdCardState == IDCardState.CAPTURED_BLURRY || mIdCardState == IDCardState.CAPTURED_DARK) {
                        mOverlayViewCallBack.get().resetCapture();
                    }
                } else {
                    mOverlayViewCallBack.get().triggerAutoFocus();
                }
            }
        } catch (NullPointerException e) {
            // Any NullPointerException in the handler, such as from a cleared callback reference,
            // shows the noFlashErrorMessage toast instead of crashing.
            Toast.makeText(getContext(), noFlashErrorMessage, Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    public void setBackIdConfirmMessage(String backIdConfirmMessage) {
        this.backIdConfirmMessage = backIdConfirmMessage;
    }

    public void setBitmap(Bitmap bitmap) {
        // The previous copy is recycled before it is replaced. A mutable copy is kept so the
        // caller's bitmap is not shared, and null clears the image.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        if (bitmap != null) {
            mBitmap = bitmap.copy(bitmap.getConfig(), true);
        } else {
            mBitmap = null;
        }
        invalidate();
    }

    public void setBlurryMessage(String blurryMessage) {
        this.blurryMessage = blurryMessage;
    }

    /**
     * Update the camera preview rect.
     */
    public void setCameraPreviewRect(Rect rect) {
        mCameraPreviewRect = rect;
    }

    public void setCapturedBlurryMessage(String capturedBlurryMessage) {
        this.capturedBlurryMessage = capturedBlurryMessage;
    }

    public void setCapturedDarkMessage(String capturedDarkMessage) {
        this.capturedDarkMessage = capturedDarkMessage;
    }

    public void setDetectingFaceMessage(String detectingFaceMessage) {
        this.detectingFaceMessage = detectingFaceMessage;
    }

    public void setFaceDetectedMessage(String faceDetectedMessage) {
        this.faceDetectedMessage = faceDetectedMessage;
    }

    public void setFitIdMessage(String fitIdMessage) {
        this.fitIdMessage = fitIdMessage;
    }

    /**
     * Set the guide rectangle and rotation to show on the camera view.
     *
     * @param rect    Guide rectangle
     * @param degrees Rotation of the camera view
     */
    public void setGuideAndRotation(Rect rect, int degrees) {
        // Guide and rotation are stored and a redraw is queued before any positions are worked
        // out; with no preview rect, only these two values change.
        mRotation = degrees;
        mGuide = rect;

        invalidate();

        if (mCameraPreviewRect != null) {
            // Button centres are set 40 dp in from the screen edges, measured on the screen, not
            // the view. In portrait, undo sits bottom-left, the shutter bottom-centre and the
            // torch bottom-right. In landscape all three sit on the right edge: torch at the top,
            // shutter in the middle, undo at the bottom.
            int cornerRadius = (int) Utils.dpToPx(getContext(), 40);
            int screenWidth = Utils.getScreenWidth();
            int screenHeight = Utils.getScreenHeight();
            Point logoPoint = new Point(mCameraPreviewRect.left, mCameraPreviewRect.top);
            Point torchPoint = new Point(screenWidth - cornerRadius, screenHeight - cornerRadius);
            Point cameraPoint = new Point(screenWidth / 2, screenHeight - cornerRadius);
            Point undoPoint = new Point(cornerRadius, screenHeight - cornerRadius);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                torchPoint = new Point(screenWidth - cornerRadius, cornerRadius);
                cameraPoint = new Point(screenWidth - cornerRadius, screenHeight / 2);
                undoPoint = new Point(screenWidth - cornerRadius, screenHeight - cornerRadius);
            }

            mTorchRect = Util.rectGivenCenter(torchPoint, (int) (BUTTON_SIZE * mScale),
                    (int) (BUTTON_SIZE * mScale));
            mLogoRect = Util.rectGivenPoint(logoPoint, (int) (LOGO_MAX_WIDTH * mScale),
                    (int) (LOGO_MAX_HEIGHT * mScale));
            mShutterRect = Util.rectGivenCenter(cameraPoint, (int) (BUTTON_SIZE * mScale),
                    (int) (BUTTON_SIZE * mScale));
            mUndoRect = Util.rectGivenCenter(undoPoint, (int) (BUTTON_SIZE * mScale),
                    (int) (BUTTON_SIZE * mScale));

            int[] colors = {Color.WHITE, Color.BLACK};

            // 270 gives RIGHT_LEFT, and 360 wraps round to TOP_BOTTOM.
            GradientDrawable.Orientation orientation = GRADIENT_ORIENTATIONS[(mRotation / 90) % 4];

            mGradientDrawable = new GradientDrawable(orientation, colors);
            mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mGradientDrawable.setBounds(mGuide);
            // Alpha 50 out of 255 gives a faint white-to-black wash over the guide.
            mGradientDrawable.setAlpha(50);

            mLockedBackgroundPath = new Path();
            mLockedBackgroundPath.addRect(new RectF(mCameraPreviewRect), Path.Direction.CW);
            mLockedBackgroundPath.addRect(new RectF(mGuide), Path.Direction.CCW);
        }

    }

    public void setGuideColor(int color) {
        guideColor = color;
    }

    /**
     * The text is copied when the state arrives, so the message setters must run first. A null
     * message makes onDraw skip the text, and a state with no case keeps the current text.
     */
    public void setIDCardState(IDCardState state) {
        this.mIdCardState = state;
        switch (state) {
            case TOO_DARK:
                setScanInstructions(insufficientLightMessage);
                break;
            case LOADING:
                setScanInstructions(loading);
                break;
            case CAPTURED_BLURRY:
                setScanInstructions(capturedBlurryMessage);
                break;
            case CAPTURED_DARK:
                setScanInstructions(capturedDarkMessage);
                break;
            case BACK_ID_READY:
                setScanInstructions(backIdConfirmMessage);
                break;
            case BLURRY:
                setScanInstructions(blurryMessage);
                break;
            case NO_FACE_DETECTED:
                setScanInstructions(noFaceDetectedMessage);
                break;
            case FACE_DETECTED:
                setScanInstructions(faceDetectedMessage);
                break;
            case DETECTING_FACE:
                setScanInstructions(detectingFaceMessage);
                break;
            case READY:
                setScanInstructions(fitIdMessage);
                break;
        }
        invalidate();
    }

    public void setInsufficientLightMessage(String darkImageMessage) {
        insufficientLightMessage = darkImageMessage;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public void setNoFaceDetectedMessage(String noFaceDetectedMessage) {
        this.noFaceDetectedMessage = noFaceDetectedMessage;
    }

    public void setNoFlashErrorMessage(String noFlashErrorMessage) {
        this.noFlashErrorMessage = noFlashErrorMessage;
    }

    /**
     * Set the scan instruction string
     */
    public void setScanInstructions(String message) {
        scanInstructions = message;
        invalidate();
    }

    /**
     * Redraws the overlay; the torch state itself is not used.
     */
    public void setTorchOn(boolean turnTorchOn) {
        invalidate();
    }

    /**
     * captureImage follows a shutter tap in READY, and onSelectedBitmap receives the overlay
     * bitmap once the save is confirmed. onSmartIdCaptureClose follows undo in READY, and
     * resetCapture follows undo after a shot or a save timeout. triggerAutoFocus follows taps
     * outside the buttons.
     */
    public interface OverlayViewCallBack {
        void captureImage();

        void onSelectedBitmap(Bitmap sbitmap);

        void onSmartIdCaptureClose();

        void resetCapture();

        void toggleFlash();

        void triggerAutoFocus();
    }

    public void setOnPerfectCaptureReady(boolean mWaiting) {
    }
}
