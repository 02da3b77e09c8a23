/*
 * Hosts an ID-card capture screen. Once startCapture is called, this RelativeLayout checks the
 * listener and tag, then camera permission and hardware. It then builds a camera Preview, an
 * OverlayView drawn over it and a loading spinner, and hands the preview to a CardScanner. The
 * scanner and overlay call back into this view, which passes card states, captured bitmaps, close
 * events and errors to the registered SmartCardViewCallBack. Capture starts on the front side, and
 * setIDBackCapture switches it to the back. Prompt strings come from XML attributes or string
 * resources, and the overlay copies them when it is built.
 */
package com.melvadex.libsmileid.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.drawable.a_2;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.captureCallback.IDCardState;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.Utils;

/**
 * Serves as the callback for both CardScanner and OverlayView. The scanner reports frames, states,
 * pictures and errors. The overlay asks for capture, flash, focus, reset and the guide rectangle
 * through the overridden methods below.
 */
public class SmartCardView extends RelativeLayout implements CardScanner.SIDIDCardCallBack, OverlayView.OverlayViewCallBack {
    private static final float UIBAR_VERTICAL_MARGIN_DP = 15;
    private static final int DEGREE_DELTA = 15;
    private static final int FRAME_ID = 1;
    private static final int UIBAR_ID = 2;
    private static final int KEY_BTN_ID = 3;
    private static final int ORIENTATION_PORTRAIT = 1;
    private static final int ORIENTATION_PORTRAIT_UPSIDE_DOWN = 2;
    private static final int ORIENTATION_LANDSCAPE_RIGHT = 3;
    private static final int ORIENTATION_LANDSCAPE_LEFT = 4;
    private static final String TAG = SmartCardView.class.getSimpleName();
    /**
     * Turns the fixed side of the preview into the other side. For example, a 1080-pixel-wide
     * screen gives a preview height of (int)(1080 * 1.777) = 1919.
     */
    private final double previewAspectRatio = 1.777;
    private SmartCardViewCallBack mSmartCardViewCallBack;

    private OrientationEventListener orientationListener;
    private Activity mActivityContext;
    //Default id type is the ID card
    private IdType mIdType = IdType.Idcard;
    /**
     * Holds the front-side detection result from onComplete and is sent with the front bitmap.
     * pauseCapture and every error path reset it to false.
     */
    private boolean mFoundFace = false;
    private OverlayView mOverlay;
    private ProgressBar mPBLoading;
    /**
     * Created in setPreviewLayout. It stays null until startCapture reaches camera setup, so
     * getPreview returns null before then.
     */
    Preview mPreview;
    /**
     * Created only once, in showCameraScannerOverlay. Once it is non-null, setup is treated as
     * done. The flash, focus, capture and reset methods assume it exists.
     */
    private CardScanner mCardScanner;
    /**
     * Replaced by the scanner's frame for the current mIdType each time setDeviceDegrees runs.
     */
    private Rect mGuideFrame;
    private int mFrameOrientation;
    private int mLastDegrees;
    /**
     * Prompt texts filled by init. The overlay copies them in setPreviewLayout, so later changes
     * to these fields do not reach an overlay that already exists.
     */
    private String noFlashErrorMessage, faceDetectedMessage, noFaceDetectedMessage, backIdConfirmMessage, fitIdMessage, fitIdBackMessage, insufficientLightMessage, blurryMessage;
    private String tooFarMessage, loadingMessage, detectingFaceMessage, capturedBlurryMessage, capturedDarkMessage;
    private boolean suppressManualEntry;
    private LinearLayout customOverlayLayout;
    private boolean useApplicationTheme;
    private boolean mDetectOnly;
    private int previewWidth;
    private int previewHeight;
    private String mTag;
    private boolean mIsWhiteLabeled;
    private boolean waitingForPermission;
    /**
     * Chosen in startCapture. Only DEVICE causes the orientation listener to be created.
     */
    private IDCaptureOrientation mIDCaptureOrientation;
    private boolean mEnableChecks = true;

    public boolean isFrontCapturing() {
        return mCapturingFront;
    }

    /**
     * Starts true. setIDBackCapture is the only code that changes it, and it sets it to false, so
     * a view captures the front once and then stays on the back side.
     */
    private boolean mCapturingFront = true;

    /**
     * Each constructor sizes the preview from the screen width before init.
     * showCameraScannerOverlay recomputes these values before the preview is actually built.
     */
    public SmartCardView(@NonNull Context context) {
        super(context);
        previewWidth = Utils.getScreenWidth();
        previewHeight = (int) (previewWidth * previewAspectRatio);
        init(null);
    }

    public SmartCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        previewWidth = Utils.getScreenWidth();
        previewHeight = (int) (previewWidth * previewAspectRatio);
        init(attrs);
    }

    public SmartCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        previewWidth = Utils.getScreenWidth();
        previewHeight = (int) (previewWidth * previewAspectRatio);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmartCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        previewWidth = Utils.getScreenWidth();
        previewHeight = (int) (previewWidth * previewAspectRatio);
        init(attrs);
    }

    /**
     * Must be called before startCapture, which throws when no listener is set. The error, state
     * and result callbacks all dereference it without a null check.
     */
    public void setListener(SmartCardViewCallBack mSmartCardViewCallBack) {
        this.mSmartCardViewCallBack = mSmartCardViewCallBack;
    }

    private void init(AttributeSet attrs) {
        // The context is cast to Activity, so the view must be created or inflated with an
        // Activity context. Any other context throws ClassCastException here.
        mActivityContext = (Activity) getContext();
        if (attrs != null) {
            // Each prompt uses its XML attribute when present and non-empty, and otherwise the
            // library string resource. A missing attribute makes getString return null, which
            // TextUtils.isEmpty treats as empty, so the default is used.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SmartCardView);
            //Prompts
            mEnableChecks = a.getBoolean(R.styleable.SmartCardView_enableChecks, true);
            mIsWhiteLabeled = a.getBoolean(R.styleable.SmartCardView_isWhiteLabeled, false);
            noFlashErrorMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_flashMissingErrorMessage)) ?
                    a.getString(R.styleable.SmartCardView_flashMissingErrorMessage) : getResources().getString(R.string.prompt_flash_not_available);

            faceDetectedMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_faceDetectedMessage)) ?
                    a.getString(R.styleable.SmartCardView_faceDetectedMessage) : getResources().getString(R.string.prompt_face_detected);

            noFaceDetectedMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_noFaceDetectedMessage)) ?
                    a.getString(R.styleable.SmartCardView_noFaceDetectedMessage) : getResources().getString(R.string.prompt_no_face_detected);

            backIdConfirmMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_backIdConfirmMessage)) ?
                    a.getString(R.styleable.SmartCardView_backIdConfirmMessage) : getResources().getString(R.string.prompt_back_id_capture);

            fitIdMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_fitIdMessage)) ?
                    a.getString(R.styleable.SmartCardView_fitIdMessage) : getResources().getString(R.string.prompt_fit_id);

            fitIdBackMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_fitIdBackMessage)) ?
                    a.getString(R.styleable.SmartCardView_fitIdBackMessage) : getResources().getString(R.string.prompt_fit_back_id);

            insufficientLightMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_insufficientLightMessage)) ?
                    a.getString(R.styleable.SmartCardView_insufficientLightMessage) : getResources().getString(R.string.prompt_insufficient_light);

            blurryMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_blurryMessage)) ?
                    a.getString(R.styleable.SmartCardView_blurryMessage) : getResources().getString(R.string.prompt_blurry);

            tooFarMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_tooFarMessage)) ?
                    a.getString(R.styleable.SmartCardView_tooFarMessage) : getResources().getString(R.string.prompt_too_far);

            loadingMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_loadingMessage)) ?
                    a.getString(R.styleable.SmartCardView_loadingMessage) : getResources().getString(R.string.prompt_loading);

            detectingFaceMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_detectingFaceMessage)) ?
                    a.getString(R.styleable.SmartCardView_detectingFaceMessage) : getResources().getString(R.string.prompt_detecting_face);

            capturedBlurryMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_capturedBlurryMessage)) ?
                    a.getString(R.styleable.SmartCardView_capturedBlurryMessage) : getResources().getString(R.string.prompt_captured_blurry);

            capturedDarkMessage = !TextUtils.isEmpty(a.getString(R.styleable.SmartCardView_capturedDarkMessage)) ?
                    a.getString(R.styleable.SmartCardView_capturedDarkMessage) : getResources().getString(R.string.prompt_captured_dark);
        } else {
            // With no attributes the same defaults apply: checks enabled, not white-labeled, and
            // every prompt taken from resources.
            mEnableChecks = true;
            mIsWhiteLabeled = false;
            noFlashErrorMessage = getResources().getString(R.string.prompt_flash_not_available);
            faceDetectedMessage = getResources().getString(R.string.prompt_face_detected);
            noFaceDetectedMessage = getResources().getString(R.string.prompt_no_face_detected);
            backIdConfirmMessage = getResources().getString(R.string.prompt_back_id_capture);
            fitIdMessage = getResources().getString(R.string.prompt_fit_id);
            fitIdBackMessage = getResources().getString(R.string.prompt_fit_back_id);
            insufficientLightMessage = getResources().getString(R.string.prompt_insufficient_light);
            blurryMessage = getResources().getString(R.string.prompt_blurry);
            tooFarMessage = getResources().getString(R.string.prompt_too_far);
            loadingMessage = getResources().getString(R.string.prompt_loading);
            detectingFaceMessage = getResources().getString(R.string.prompt_detecting_face);
            capturedBlurryMessage = getResources().getString(R.string.prompt_captured_blurry);
            capturedDarkMessage = getResources().getString(R.string.prompt_captured_dark);
        }
    }

    /**
     * Needs the preview and scanner built by showCameraScannerOverlay, and returns early while the
     * preview has no surface view. The guide frame is fetched again for the current mIdType before
     * the overlay gets it with the rotation, so an id type set before the first frame takes effect
     * here.
     */
    private void setDeviceDegrees(int degrees) {
        if (mPreview.getSurfaceView() == null) {
            return;
        }
        mGuideFrame = mCardScanner.getGuideFrame(mIdType);
        mOverlay.setGuideAndRotation(mGuideFrame, degrees);
        mLastDegrees = degrees;
    }

    /**
     * Children are added in the order preview, overlay, spinner. So the overlay draws over the
     * camera image and the spinner draws over both. The preview gets exactly previewWidth by
     * previewHeight and is centred in this view.
     */
    private void setPreviewLayout() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(FRAME_ID);
        mPreview = new Preview(getContext(), null, previewWidth, previewHeight);
        LayoutParams previewLayoutParams = new LayoutParams(previewWidth, previewHeight);
        previewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mPreview.setLayoutParams(previewLayoutParams);
        this.addView(mPreview);
        // The overlay gets this view as its callback, the torch-support result, mTag and the
        // white-label flag. So startCapture must have set the tag, and setIsWhiteLabeled must
        // already have run.
        mOverlay = new OverlayView(this, null, Util.deviceSupportsTorch(getContext()), getContext(), mTag, isWhiteLabeled());
        LayoutParams overlayLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        overlayLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mOverlay.setLayoutParams(overlayLayoutParams);
        mOverlay.loadSIDLogo();
        mOverlay.setGuideColor(Color.WHITE);
        // Both the scan instructions and the fit prompt choose the front or back text from
        // mCapturingFront at build time.
        mOverlay.setScanInstructions(mCapturingFront ? fitIdMessage : fitIdBackMessage);
        mOverlay.setNoFlashErrorMessage(noFlashErrorMessage);
        mOverlay.setFitIdMessage(mCapturingFront ? fitIdMessage : fitIdBackMessage);
        mOverlay.setDetectingFaceMessage(detectingFaceMessage);
        mOverlay.setFaceDetectedMessage(faceDetectedMessage);
        mOverlay.setNoFaceDetectedMessage(noFaceDetectedMessage);
        mOverlay.setBackIdConfirmMessage(backIdConfirmMessage);
        mOverlay.setInsufficientLightMessage(insufficientLightMessage);
        mOverlay.setBlurryMessage(blurryMessage);
        mOverlay.setCapturedBlurryMessage(capturedBlurryMessage);
        mOverlay.setCapturedDarkMessage(capturedDarkMessage);
        mOverlay.setLoading(loadingMessage);
        this.addView(mOverlay);
        // Hidden until captureImage shows it. onPictureTaken or a failed capture hides it again.
        mPBLoading = new ProgressBar(getContext(), null);
        mPBLoading.setIndeterminate(true);
        mPBLoading.setVisibility(View.GONE);
        LayoutParams pbLoadingLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pbLoadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mPBLoading.setLayoutParams(pbLoadingLayoutParams);
        this.addView(mPBLoading);
    }

    /**
     * Both API-level branches lead to the same overlay setup.
     */
    private void android23AndAboveHandleCamera() {
        showCameraScannerOverlay();
    }

    private void android22AndBelowHandleCamera() {
        showCameraScannerOverlay();
    }

    /**
     * Returns false when the hardware check fails or throws. A thrown SIDException also goes to
     * the listener, and startCapture then skips camera setup.
     */
    private boolean checkCamera() {
        boolean isCameraAvailable = false;
        try {
            //Phone should have camera hardware to show the capture overlay
            if (Util.hardwareSupported(getContext())) {
                isCameraAvailable = true;
            }
        } catch (SIDException e) {
            handleGeneralExceptionError(e);
        }
        return isCameraAvailable;
    }

    /**
     * The first call builds everything in this order: scanner, preview size, preview layout,
     * scanner preparation with the same size, then the optional orientation listener. Later calls
     * skip straight to resuming scanning on the existing preview. Any setup or resume failure is
     * rethrown as a SIDException with code 11, which startCapture catches and passes to the
     * listener.
     */
    private void showCameraScannerOverlay() {
        if (mCardScanner == null) {
            try {
                mGuideFrame = new Rect();
                mFrameOrientation = ORIENTATION_PORTRAIT;
                mCardScanner = new CardScanner(this, ORIENTATION_PORTRAIT, mActivityContext, mTag);
                int screenWidth;
                int screenHeight;

                // When invertDimensForCamera is true, the width is fixed to the screen width and
                // the height is derived, so 1080 wide gives 1919 high. Otherwise the height is
                // fixed to the screen height and the width is derived: a 720-pixel screen height
                // gives (int)(720 * 1.777) = 1279 wide.
                if (CameraUtils.invertDimensForCamera(getContext())) {
                    screenWidth = Utils.getScreenWidth();
                    screenHeight = (int) (screenWidth * previewAspectRatio);
                    previewWidth = screenWidth;
                    previewHeight = screenHeight;
                } else {
                    screenHeight = Utils.getScreenHeight();
                    previewHeight = screenHeight;
                    screenWidth = (int) (previewHeight * previewAspectRatio);
                    previewWidth = screenWidth;
                }
                // Must come after the size calculation, because Preview and its layout params are
                // built from previewWidth and previewHeight.
                setPreviewLayout();
                // The scanner is prepared with the same dimensions just used for the preview view,
                // so both agree on the frame size.
                mCardScanner.prepareScanner(previewWidth, previewHeight);
                if (mIDCaptureOrientation == IDCaptureOrientation.DEVICE) {
                    orientationListener = new OrientationEventListener(getContext(), ORIENTATION_PORTRAIT_UPSIDE_DOWN) {
                        @Override
                        public void onOrientationChanged(int i) {
                        }
                    };
                    orientationListener.enable();
                }
            } catch (Exception e) {
                SIDException oops = new SIDException(SIDError.getErrorMessage(getContext(), 11));
                oops.setErrorCode(11);
                throw oops;
            }

        }
        try {
            mCardScanner.resumeScanning(mPreview);
        } catch (SIDException e) {
            SIDException oops = new SIDException(SIDError.getErrorMessage(getContext(), 11));
            oops.setErrorCode(11);
            throw oops;
        }
    }

    /**
     * Clears the face flag so a later front completion cannot report a face from an earlier
     * attempt. Then it hands the exception to the listener, which must be set.
     */
    private void handleGeneralExceptionError(Exception e) {
        mFoundFace = false;
        mSmartCardViewCallBack.onSmartCardViewError(e);
    }

    @Override
    public Rect getGuideFramePoints() {
        return mOverlay.getRectPoints();
    }

    /**
     * For the front side, the status becomes the face-detection state and is kept for
     * onSelectedBitmap. For the back side, the status is ignored and the overlay always shows
     * BACK_ID_READY.
     */
    @Override
    public void onComplete(final boolean status) {
        //show final image and facedetection state
        if (mCapturingFront) {
            mOverlay.setIDCardState(status ? IDCardState.FACE_DETECTED : IDCardState.NO_FACE_DETECTED);
            mFoundFace = status;
        } else {
            mOverlay.setIDCardState(IDCardState.BACK_ID_READY);
        }
    }

    /**
     * When frames first arrive, the overlay gets a full-screen preview rectangle and the guide is
     * laid out at 0 degrees through setDeviceDegrees.
     */
    @Override
    public void onFirstFrame() {
        if (mOverlay != null) {
            mOverlay.setCameraPreviewRect(new Rect(0, 0, Utils.getScreenWidth(), Utils.getScreenHeight()));
        }
        mFrameOrientation = ORIENTATION_LANDSCAPE_LEFT;
        setDeviceDegrees(0);
    }


    /**
     * Posting to the main looper runs the listener and the overlay update on the main thread,
     * whatever thread calls this. Posted states run in the order they arrive.
     */
    @Override
    public void onIDCardState(IDCardState idCardState) {
        SIDLog.d(TAG, "idCardState " + idCardState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mSmartCardViewCallBack.onIDCardStateChange(idCardState);
                mOverlay.setIDCardState(idCardState);
            }
        });
    }

    /**
     * Shows the captured bitmap on the overlay and hides the spinner that captureImage made
     * visible.
     */
    @Override
    public void onPictureTaken(Bitmap bitmap) {
        mOverlay.setBitmap(bitmap);
        mPBLoading.setVisibility(View.GONE);
    }

    /**
     * Sends the chosen bitmap by side. The front result carries the face flag set by the most
     * recent onComplete, or false if an error or pause cleared it since.
     */
    @Override
    public void onSelectedBitmap(Bitmap bitmap) {
        if (mCapturingFront) {
            mSmartCardViewCallBack.onSmartCardViewFrontComplete(bitmap, mFoundFace);
        } else {
            mSmartCardViewCallBack.onSmartCardViewBackComplete(bitmap);
        }
    }

    @Override
    public void onSmartIdCaptureClose() {
        mSmartCardViewCallBack.onSmartCardViewClosed();
    }

    @Override
    public void onSmartIdError(Exception e) {
        handleGeneralExceptionError(e);
    }

    /**
     * Clears the face flag and the overlay bitmap before pausing, so a resumed session starts
     * without the old picture. Each part is null-checked, so this can be called before setup.
     */
    public void pauseCapture() {
        mFoundFace = false;
        if (mOverlay != null) {
            mOverlay.setBitmap(null);
        }
        if (mCardScanner != null) {
            mCardScanner.pauseScanning();
        }
    }

    /**
     * Re-enables the orientation listener when the view returns to a window, matching the disable
     * in onDetachedFromWindow. The listener exists only after setup with DEVICE orientation.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Resumes scanning on the existing preview after a capture. Setup must already have run.
     * Scanner errors go to the listener instead of being thrown.
     */
    @Override
    public void resetCapture() {
        try {
            mCardScanner.resumeScanning(mPreview);
        } catch (SIDException e) {
            handleGeneralExceptionError(e);
        }
    }

    /**
     * On an existing overlay, only the fit prompt and bitmap are updated. If this runs before
     * startCapture, setPreviewLayout picks the back texts from mCapturingFront instead.
     */
    public void setIDBackCapture() {
        mCapturingFront = false;
        if (mOverlay != null) {
            mOverlay.setFitIdMessage(fitIdBackMessage);
            mOverlay.setBitmap(null);
        }
    }

    /**
     * The spinner is shown before the scanner call so the exception path can hide it again. After
     * a successful capture, onPictureTaken hides it.
     */
    @Override
    public void captureImage() {
        mPBLoading.setVisibility(View.VISIBLE);
        try {
            mCardScanner.captureImage(mCapturingFront);
        } catch (Exception e) {
            Log.d("CAMERA_EXC", e.getMessage() + " : " + (e.getCause() != null ? e.getCause().getLocalizedMessage() : null));
            mPBLoading.setVisibility(View.GONE);
            handleGeneralExceptionError(e);
        }

    }

    /**
     * Flips the scanner's current flash state rather than the overlay's indicator.
     */
    @Override
    public void toggleFlash() {
        setFlashOn(!mCardScanner.isFlashOn());
    }

    @Override
    public void triggerAutoFocus() {
        mCardScanner.triggerAutoFocus();
    }

    public Preview getPreview() {
        return mPreview;
    }

    /**
     * The overlay's torch indicator changes only when the scanner reports the flash change worked.
     * Before setup nothing happens, because the preview and overlay are still null.
     */
    public void setFlashOn(boolean isFlashOn) {
        if (mPreview != null && mOverlay != null) {
            //Engage torch if possible
            if (mCardScanner.setFlashOn(isFlashOn)) {
                mOverlay.setTorchOn(isFlashOn);
            }
        }
    }

    /**
     * Read only when the overlay is built, so it must be set before startCapture to have any
     * effect.
     */
    public void setIsWhiteLabeled(boolean mIsWhiteLabeled) {
        this.mIsWhiteLabeled = mIsWhiteLabeled;
    }

    public boolean isWhiteLabeled() {
        return mIsWhiteLabeled;
    }

    /**
     * Defaults to DEVICE orientation, which creates and enables the orientation listener during
     * setup.
     */
    public void startCapture(String tag) {
        startCapture(tag, IDCaptureOrientation.DEVICE);
    }

    /**
     * Order matters here. The listener and tag checks come first and throw directly, because every
     * later failure is delivered through the listener. After those checks, each exception,
     * including code 11 from setup, goes to onSmartCardViewError instead of propagating.
     */
    public void startCapture(String tag, IDCaptureOrientation idCaptureOrientation) {
        requestLayout();
        if (mSmartCardViewCallBack == null) {
            SIDException oops = new SIDException(SIDError.getErrorMessage(getContext(), 46));
            oops.setErrorCode(46);
            throw oops;
        }
        if (TextUtils.isEmpty(tag)) {
            SIDException oops = new SIDException(SIDError.getErrorMessage(getContext(), 767));
            oops.setErrorCode(767);
            throw oops;
        }
        mTag = tag;
        mIDCaptureOrientation = idCaptureOrientation;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, a denied result is sent to the listener with code 45 and no
                // camera work starts.
                if (a_2.a(getContext()) == PackageManager.PERMISSION_DENIED) {

                    SIDException oops = new SIDException(SIDError.getErrorMessage(getContext(), 45));
                    oops.setErrorCode(45);
                    handleGeneralExceptionError(oops);
                } else {
                    if (checkCamera())
                        android23AndAboveHandleCamera();
                }
            } else { //Build.VERSION.SDK_INT < 23
                if (checkCamera()) {
                    android22AndBelowHandleCamera();
                }
            }

        } catch (Exception e) {
            handleGeneralExceptionError(e);
        }
    }

    /**
     * Only DEVICE changes behaviour in this view, by creating the orientation listener.
     */
    public enum IDCaptureOrientation {
        DEVICE,
        PORTRAIT,
        LANDSCAPE
    }

    /**
     * setDeviceDegrees uses this to fetch the guide frame. Set it before the first preview frame
     * so it affects the initial guide.
     */
    public void setIdType(IdType idType) {
        mIdType = idType;
    }

    /**
     * onIDCardStateChange always runs on the main thread through a posted runnable. The other
     * callbacks run on whichever thread reaches this view.
     */
    public interface SmartCardViewCallBack {
        void onSmartCardViewError(Exception e);

        void onSmartCardViewClosed();

        void onSmartCardViewFrontComplete(Bitmap b, boolean face);

        void onSmartCardViewBackComplete(Bitmap b);

        void onIDCardStateChange(IDCardState state);
    }

    public String getNoFlashErrorMessage() {
        return noFlashErrorMessage;
    }

    /**
     * These setters only change this view's field. The overlay copied the strings in
     * setPreviewLayout, so values set after startCapture are not shown, except the back fit
     * prompt, which setIDBackCapture sends again.
     */
    public void setNoFlashErrorMessage(String noFlashErrorMessage) {
        this.noFlashErrorMessage = noFlashErrorMessage;
    }

    public String getFaceDetectedMessage() {
        return faceDetectedMessage;
    }

    public void setFaceDetectedMessage(String faceDetectedMessage) {
        this.faceDetectedMessage = faceDetectedMessage;
    }

    public String getNoFaceDetectedMessage() {
        return noFaceDetectedMessage;
    }

    public void setNoFaceDetectedMessage(String noFaceDetectedMessage) {
        this.noFaceDetectedMessage = noFaceDetectedMessage;
    }

    public String getBackIdConfirmMessage() {
        return backIdConfirmMessage;
    }

    public void setBackIdConfirmMessage(String backIdConfirmMessage) {
        this.backIdConfirmMessage = backIdConfirmMessage;
    }

    public String getFitIdMessage() {
        return fitIdMessage;
    }

    public void setFitIdMessage(String fitIdMessage) {
        this.fitIdMessage = fitIdMessage;
    }

    public String setFitIdBackMessage() {
        return fitIdBackMessage;
    }

    public void getFitIdBackMessage(String fitIdBackMessage) {
        this.fitIdBackMessage = fitIdBackMessage;
    }

    public String getInsufficientLightMessage() {
        return insufficientLightMessage;
    }

    public void setInsufficientLightMessage(String insufficientLightMessage) {
        this.insufficientLightMessage = insufficientLightMessage;
    }

    public String getBlurryMessage() {
        return blurryMessage;
    }

    public void setBlurryMessage(String blurryMessage) {
        this.blurryMessage = blurryMessage;
    }

    public String getTooFarMessage() {
        return tooFarMessage;
    }

    public void setTooFarMessage(String tooFarMessage) {
        this.tooFarMessage = tooFarMessage;
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public String getDetectingFaceMessage() {
        return detectingFaceMessage;
    }

    public void setDetectingFaceMessage(String detectingFaceMessage) {
        this.detectingFaceMessage = detectingFaceMessage;
    }

    public void setCapturedBlurryMessage(String capturedBlurryMessage) {
        this.capturedBlurryMessage = capturedBlurryMessage;
    }

    public void setCapturedDarkMessage(String capturedDarkMessage) {
        this.capturedDarkMessage = capturedDarkMessage;
    }
}
