/*
 * Hosts the camera preview surface and the overlays drawn over it. The preview is inflated from a
 * layout, and XML styling is read into one shared SelfieCaptureAttributeSet that the graphic, oval
 * and capture-layer views all receive. Starting the camera is a two-flag handshake: start()
 * records a request, the SurfaceHolder callback records that the surface exists, and
 * startIfReady() opens the camera only when both hold. startIfReady() is called from start(),
 * surfaceCreated() and every onLayout(). Once running, onLayout() sizes the surface and overlays
 * from the preview size, and the public setters change the shared attribute set and push it back
 * to the overlays.
 */
package com.melvadex.libsmileid.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.images.Size;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.Utils;

import java.io.IOException;

/**
 * Class responsible for starting and stopping video Camera Preview and overlay the progress and oval elements.
 */
public final class CameraSourcePreview extends ConstraintLayout {
    private static final String TAG = "CameraSourcePreview";
    private static final int CAMERA_PREVIEW_MINIMUM_WIDTH = 176;
    private static final int CAMERA_PREVIEW_MINIMUM_HEIGHT = 144;
    private static final int DEFAULT = -1;
    private Context mContext;
    private SurfaceView mSurfaceView;
    /**
     * Set by start() and cleared by startIfReady() before it tries to open the camera, so each
     * start() call leads to at most one attempt.
     */
    private boolean mStartRequested;
    /**
     * Follows the SurfaceHolder lifecycle through SurfaceCallback; the camera is not bound to the
     * holder until this is true.
     */
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;
    private GraphicOverlay mGraphicOverlay;
    private OvalOverlay mOvalOverlay;
    private ImageView mCapturedImage;
    /**
     * One attribute object shared by reference with the three overlay views; the setters change it
     * and reDraw() hands it to them again.
     */
    private SelfieCaptureAttributeSet selfieCaptureAttributeSet;
    private CaptureLayerView mCaptureLayerView;
    boolean positionSet = false;
    private FrameLayout mMaskFl;
    /**
     * Receives SIDException failures raised while starting the camera from onLayout() or
     * surfaceCreated(); while this is null those errors are dropped.
     */
    private SmartSelfieManager.OnCompleteListener onCompleteListener = null;

    public CameraSourcePreview(Context context) {
        super(context, null);
        init(context, null, DEFAULT);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, DEFAULT);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, DEFAULT);
    }

    public CameraSourcePreview(Context context, int defStyleAttr) {
        super(context);
        init(context, null, defStyleAttr);
    }

    /**
     * Mirrors the bitmap left to right by scaling x by -1 into a new bitmap, then tags it with the
     * default 160 dpi density; null input gives null.
     */
    private Bitmap flip(Bitmap src) {
        if (src != null) {
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);
            Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
            dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            return dst;
        } else {
            return null;
        }
    }

    /**
     * Order matters: the layout must be inflated before findViewById can find the surface and
     * overlays, and the callback is added before the surface exists so its creation is not missed.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        mStartRequested = false;
        mSurfaceAvailable = false;
        View.inflate(context, R.layout.camera_source_preview, this);
        this.setSaveEnabled(true);
        this.mSurfaceView = (SurfaceView) findViewById(R.id.face_capture_surface);

        this.mSurfaceView.getHolder().addCallback(new SurfaceCallback());

        prepareOverlay(context, attrs);
    }

    /**
     * Orientations other than landscape or portrait, such as undefined, are treated as landscape.
     */
    private boolean isPortraitMode() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        SIDLog.d(TAG, "isPortraitMode returning false by default");
        return false;
    }

    /**
     * Returns the y coordinate just below the oval and its progress ring, which adds one thickness
     * above and one below; top 100, height 200 and thickness 10 give 100 + 200 + 20 = 320.
     */
    public float getOverlayPosition() {
        float height = this.mOvalOverlay.getOverlayHeight() + (this.mOvalOverlay.getProgressThickness() * 2);
        float position = this.mOvalOverlay.getOverlayTop() + height;
        return position;
    }

    /**
     * prepareView() has to run before the setAttributes calls because it creates the attribute set
     * they receive.
     */
    private void prepareOverlay(Context context, AttributeSet attrs) {
        this.mGraphicOverlay = (GraphicOverlay) this.findViewById(R.id.progress_overlay);
        this.mOvalOverlay = (OvalOverlay) this.findViewById(R.id.oval_overlay);
        this.mCapturedImage = (ImageView) this.findViewById(R.id.capture_img);
        this.mCaptureLayerView = (CaptureLayerView) this.findViewById(R.id.capture_overlay_view);
        this.mMaskFl = (FrameLayout) this.findViewById(R.id.mask_fl);
        prepareView(context, attrs);
        this.mGraphicOverlay.setAttributes(this.selfieCaptureAttributeSet);
        this.mOvalOverlay.setAttributes(this.selfieCaptureAttributeSet);
        this.mCaptureLayerView.setAttributes(this.selfieCaptureAttributeSet);
    }

    /**
     * Reads styled attributes with fallbacks: two progress colours and the overlay colour from
     * resources, alpha 255, ring thickness 10, oval width 280 and height 200, and fit-in-container
     * false; colours are stored as hex strings rather than colour ints.
     */
    private void prepareView(Context context, AttributeSet attrs) {
        TypedArray defaultValues = context.obtainStyledAttributes(attrs, R.styleable.CameraSourcePreview);
        int colorResId = defaultValues.getResourceId(R.styleable.CameraSourcePreview_capturing_progress_state_color, R.color.arc_color_60);
        int colorResId1 = defaultValues.getResourceId(R.styleable.CameraSourcePreview_captured_progress_state_color, R.color.arc_color_80);
        int overlayColorResId = defaultValues.getResourceId(R.styleable.CameraSourcePreview_overlay_color, R.color.white_color);
        int overlayAlpha = defaultValues.getInt(R.styleable.CameraSourcePreview_overlay_alpha, 255);
        float width = defaultValues.getDimension(R.styleable.CameraSourcePreview_progress_width, 10.0f);
        float ovalWidth = defaultValues.getDimension(R.styleable.CameraSourcePreview_overlay_width, 280.0f);
        float ovalHeight = defaultValues.getDimension(R.styleable.CameraSourcePreview_overlay_height, 200.0f);
        boolean fillInContainer = defaultValues.getBoolean(R.styleable.CameraSourcePreview_fit_in_container, false);
        this.selfieCaptureAttributeSet = new SelfieCaptureAttributeSet();
        this.selfieCaptureAttributeSet.setCapturingProgressColor(Utils.colorToHexString(ContextCompat.getColor(context, colorResId)));
        this.selfieCaptureAttributeSet.setCapturedProgressColor(Utils.colorToHexString(ContextCompat.getColor(context, colorResId1)));
        this.selfieCaptureAttributeSet.setOverlayColor(Utils.colorToHexString(ContextCompat.getColor(context, overlayColorResId)));
        this.selfieCaptureAttributeSet.setOverlayAlpha(overlayAlpha);
        this.selfieCaptureAttributeSet.setOverlayWidth(ovalWidth);
        this.selfieCaptureAttributeSet.setOverlayHeight(ovalHeight);
        this.selfieCaptureAttributeSet.setProgressThickness(width);
        this.selfieCaptureAttributeSet.setFitInContainer(fillInContainer);
        // All reads must happen before the TypedArray is recycled.
        defaultValues.recycle();
    }

    /**
     * Sends the shared attribute set to every overlay again and invalidates this view so the
     * changed colours or sizes are drawn on the next pass.
     */
    private void reDraw() {
        this.mGraphicOverlay.setAttributes(this.selfieCaptureAttributeSet);
        this.mOvalOverlay.setAttributes(this.selfieCaptureAttributeSet);
        this.mCaptureLayerView.setAttributes(this.selfieCaptureAttributeSet);
        this.invalidate();
    }

    /**
     * Any previous camera is released first, so only one source is held; with null, stop() is
     * skipped, the stored source becomes null and no start is requested.
     */
    public void start(CameraSource cameraSource) throws IOException, SIDException {
        if (cameraSource != null) {
            stop();
        }
        mCameraSource = cameraSource;
        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    /**
     * Replaces the overlay that receives camera info before starting; onLayout() then lays out
     * this overlay instead of the one from the layout.
     */
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException, SIDException {
        mGraphicOverlay = overlay;
        start(cameraSource);
    }

    /**
     * Releases and forgets the current source; a second call does nothing because the field is
     * already null.
     */
    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    /**
     * Runs only when a start was requested and the surface exists. The request is cleared first,
     * so a missing camera permission or a failed open ends this attempt silently until start() is
     * called again.
     */
    private void startIfReady() throws IOException, SIDException {
        if (mStartRequested && mSurfaceAvailable) {
            mStartRequested = false;
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (mCameraSource.start(mSurfaceView.getHolder()) == null) {
                return;
            }

            // Gives the overlay the preview sides as (short, long) in portrait and (long, short)
            // in landscape; a 640x480 preview in portrait gives setCameraInfo(480, 640, 1).
            Size size = mCameraSource.getPreviewSize();
            if (mGraphicOverlay != null) {
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                if (isPortraitMode()) {
                    mGraphicOverlay.setCameraInfo(min, max, 1);
                } else {
                    mGraphicOverlay.setCameraInfo(max, min, 1);
                }
                mGraphicOverlay.clear();
            }
        }
    }

    public void setOnCompleteListener(SmartSelfieManager.OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * The inflated child always fills the container. The surface and both overlays take the
     * container width and a height of that width times the preview aspect ratio; a 640x480 preview
     * in a 1080-wide container is 1080 * 1.333 = 1440 pixels tall.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        if (mCameraSource != null) {
            Size size = mCameraSource.getPreviewSize();
            if (size != null) {
                Float cameraAspectRatio = new Float(size.getWidth()) / new Float(size.getHeight());
                float containerWidth = r - l;
                float containerHeight = b - t;
                ConstraintLayout layout = (ConstraintLayout) getChildAt(0);

                float childHeight;
                float childWidth;

                childWidth = containerWidth;
                childHeight = containerHeight;
                layout.layout(0, 0, (int) childWidth, (int) childHeight);
                int height = (int) (containerWidth * cameraAspectRatio);

                // Fixing the holder size keeps the surface buffer at the same size the view is
                // laid out with.
                mSurfaceView.getHolder().setFixedSize((int) childWidth, height);
                mSurfaceView.layout(0, 0, (int) childWidth, height);
                mOvalOverlay.layout(0, 0, (int) childWidth, height);
                mOvalOverlay.invalidate();
                mGraphicOverlay.layout(0, 0, (int) childWidth, height);
                mGraphicOverlay.invalidate();
            }
        }
        // Every layout pass also retries the start; an IOException is only logged, while a
        // SIDException goes to the listener if one is set.
        try {
            startIfReady();
        } catch (IOException e) {
            SIDLog.e(TAG, "Could not start camera source." + e);
        } catch (SIDException e) {
            if (onCompleteListener != null) {
                onCompleteListener.onError(e);
            }
        }

    }

    /**
     * Each of these setters changes one field of the shared attribute set and calls reDraw() so
     * the overlays show the new value at once.
     */
    public void setCapturedProgressStateColor(String capturedProgressStateColor) {
        this.selfieCaptureAttributeSet.setCapturedProgressColor(capturedProgressStateColor);
        reDraw();
    }

    /**
     * The image is shown mirrored through flip(); a null bitmap leaves the image view empty.
     */
    public void setCapturedImage(Bitmap capturedImage) {
        mCapturedImage.setImageBitmap(flip(capturedImage));
    }

    public void setCapturingProgressStateColor(String capturingProgressStateColor) {
        this.selfieCaptureAttributeSet.setCapturingProgressColor(capturingProgressStateColor);
        reDraw();
    }

    public void setOverlayAlpha(int overlayAlpha) {
        this.selfieCaptureAttributeSet.setOverlayAlpha(overlayAlpha);
        reDraw();
    }

    public void setOverlayColor(String overlayColor) {
        this.selfieCaptureAttributeSet.setOverlayColor(overlayColor);
        reDraw();
    }

    public void setOverlayDotted(boolean overlayDotted) {
        this.selfieCaptureAttributeSet.setOverlayDotted(overlayDotted);
        reDraw();
    }

    public void setOverlayHeight(int overlayHeight) {
        this.selfieCaptureAttributeSet.setOverlayHeight(overlayHeight);
        reDraw();
    }

    public void setOverlayWidth(int overlayWidth) {
        this.selfieCaptureAttributeSet.setOverlayWidth(overlayWidth);
        reDraw();
    }

    public void setProgressWidth(int progressWidth) {
        this.selfieCaptureAttributeSet.setProgressThickness(progressWidth);
        reDraw();
    }

    /**
     * Links the surface lifecycle to the start handshake: creation sets the availability flag and
     * retries startIfReady(), while destruction only clears the flag and leaves the camera source
     * as it is.
     */
    public class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {}

        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            mSurfaceAvailable = true;

            try {
                startIfReady();
            } catch (IOException e) {
                // Only printed here; unlike SIDException it is not passed to the listener.
                e.printStackTrace();
            } catch (SIDException e) {
                if (onCompleteListener != null) {
                    onCompleteListener.onError(e);
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            mSurfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    }

    /**
     * Returns whichever overlay is current, either the one from the layout or the one passed to
     * start(CameraSource, GraphicOverlay).
     */
    public GraphicOverlay getGraphicOverlay() {

        return mGraphicOverlay;
    }


}
