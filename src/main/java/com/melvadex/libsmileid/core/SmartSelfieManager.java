/*
 * Runs one selfie capture session. captureSelfie checks the tag, loads CaptureConfig, opens the
 * camera briefly to choose a preview size and sets up the graphic overlay. resume then builds the
 * CameraSource and starts the preview. Face updates reaching GraphicFaceTracker decide when to
 * shoot: on a smile, or once the frame count passes the timeout. saveFrames then stores the frames
 * in the singleton and starts a save service, whose callback decodes the preview frame and
 * delivers it on the main thread. isRunning gates tracker callbacks, and isPictureTaken allows one
 * shot per reset. Set the complete listener before captureSelfie and resume, because several error
 * paths call it directly.
 */
package com.melvadex.libsmileid.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.mlkit.vision.face.Face;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.captureCallback.FaceState;
import com.melvadex.libsmileid.core.captureCallback.OnCaptureTimedOutListener;
import com.melvadex.libsmileid.core.captureCallback.OnFaceStateChangeListener;
import com.melvadex.libsmileid.core.captureCallback.OnShutterListener;
import com.melvadex.libsmileid.core.services.NetworkService;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SmartSelfieManager implements GraphicOverlay.OnFaceStateChangeDelegate, CameraSource.OnCaptureComplete {
    private static final String TAG = "SmartSelfieManager";
    private static final String SPECIAL_CHAR_MATCHER = "[^a-z0-9 ]";
    /**
     * Set from CaptureConfig in captureSelfie; the frame counter must reach this before any
     * automatic or manual shot.
     */
    private int numImagesToCapture;
    /**
     * A face whose FaceGraphic.faceSmile is strictly greater than this triggers a type 0 capture.
     */
    private float minSmileConfidence;
    /**
     * When true, reset leaves the overlay state and the shared frame counter untouched.
     */
    private boolean isDisableRestart;
    private ImageView btnCapture;
    private @Nullable OnCompleteListener onCompleteListener = null;
    private String referenceID;
    private CameraUtils cameraUtils = new CameraUtils();
    private CameraSource mCameraSource = null;
    private CameraSourcePreview mCameraPreview;
    private Context mContext = null;
    /**
     * Created on the thread that builds the manager, so that thread needs a Looper; the overlay
     * gets it in captureSelfie, and stopFaceStateCapture clears it.
     */
    private Handler faceStateHandler = new Handler();
    private boolean isPictureTaken = false;
    private boolean isMainCapture = false;
    /**
     * Defaults that stay in use when no supported preview width reaches the desired width.
     */
    private int maxPreviewWidth = 320, maxPreviewHeight = 240;
    private GraphicFaceTracker mGraphicFaceTracker;
    private MediaPlayer mediaPlayer;
    private LanreNixSingleton lanreNixSingleton;
    private OnFaceStateChangeListener mFaceStateChangeListener;
    private OnShutterListener mOnShutterListener;
    private OnCaptureTimedOutListener mCaptureTimedOutListener;
    private boolean mDoFlashScreen;
    private boolean mIsManualSelfieCapture;
    private GraphicOverlay mGraphicOverlay = null;
    private int mCameraType = 1;
    private ImageView mDebugImageView;
    /**
     * Frame count after which a non-smiling face is captured or the session times out;
     * initMaxFrameTimeout normalises it.
     */
    private int maxFrameTimeout;
    private CaptureConfig captureConfig;
    private String mProminentSmileText = "";
    private String mTag;
    private boolean mSmileRequired = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set true only at the end of a successful initCamera and false on release; tracker callbacks
     * do nothing while it is false.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Copies settings only and opens no camera; a session starts with captureSelfie and then
     * resume.
     */
    public SmartSelfieManager(SelfieCaptureConfig captureConfig) {
        mContext = captureConfig.getContext();
        mCameraPreview = captureConfig.getCameraPreview();
        mCameraType = captureConfig.getCameraType();
        mIsManualSelfieCapture = captureConfig.isManualSelfieCapture();
        mDoFlashScreen = captureConfig.isFlashScreenOnShutter();
        maxFrameTimeout = captureConfig.getFrameTimeout();
        mProminentSmileText = captureConfig.getProminentSmileText();
        mDebugImageView = captureConfig.getDebugPreview();
        mSmileRequired = captureConfig.getSmileRequired();
        initMediaForShutterSound();
    }

    /**
     * Builds the bitmap on the calling thread (the save service callback) and posts only the
     * delivery to the main looper; nothing happens when no listener is set.
     */
    private void completeCaptureSession(Context context){
        if (onCompleteListener != null) {
            Bitmap previewBitmap = createFullPreviewBitmap(context);
            mainHandler.post(() -> onCompleteCapture(previewBitmap));
        }
    }

    @Nullable
    private Bitmap createFullPreviewBitmap(Context context) {
        // Reads the current full preview frame from the live CameraSource, so it must not have
        // been released yet.
        byte[] previewBytes = getPreviewFrame().getFrameBytes();
        int offset = 0;
        if (previewBytes != null && previewBytes.length > 0) {
            if(context != null){
                // The decode skips the first getScalingOffset bytes; for example, offset 10 on a
                // 5000-byte array decodes bytes 10 to 4999, a length of 4990.
                offset = new CaptureConfig(context).getScalingOffset();
            }
            // BitmapFactory returns null for data it cannot decode, so listeners can receive null
            // even when bytes exist.
            return BitmapFactory.decodeByteArray(previewBytes,offset,previewBytes.length - offset);
        } else {
            return null;
        }
    }

    /**
     * Chooses the preview size with a short-lived Camera instance, stores every supported size in
     * the singleton, and throws error 11 when the camera cannot be opened.
     */
    private void getMaxPreviewWidthHeight() throws SIDException {
        Camera cameraInstance = null;
        Camera.Parameters cameraParameters;
        captureConfig.setFronFacingCamera(mCameraType == SelfieCaptureConfig.FRONT_CAMERA);
        int cameraId = captureConfig.isFrontFacingCamera() ? CameraUtils.getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) : CameraUtils.getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        if (mCameraSource != null) {
            mCameraSource.checkAnotherCameraOpen();
        }
        try {
            cameraInstance = Camera.open(cameraId);
        } catch (RuntimeException e) {
            SIDLog.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        if (cameraInstance == null) {
            SIDException exception = new SIDException(SIDError.getErrorMessage(mContext, 11));
            exception.setErrorCode(11);
            throw exception;
        }
        cameraParameters = cameraInstance.getParameters();
        List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
        ArrayList<Camera.Size> sizeList = new ArrayList<>();
        // Sorts the list from getSupportedPreviewSizes in place by ascending width; heights play
        // no part in the order.
        Collections.sort(previewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return Integer.valueOf(o1.width).compareTo(o2.width);
            }
        });

        // pick the smallest preview size that is at least the desired width
        boolean setflag = false;
        // Every size goes into sizeList, but only the first width at or above the desired width is
        // kept. With widths 176, 320, 640 and 1280 and a desired width of 480, the pick is 640 and
        // its height.
        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);
            sizeList.add(size);
            if (!setflag && size.width >= captureConfig.getDesiredWidth()) {
                setflag = true;
                maxPreviewWidth = size.width;
                maxPreviewHeight = size.height;
            }
        }
        lanreNixSingleton.setPreviewSizeListFront(sizeList);
        // Released here so the CameraSource can open the same camera later.
        cameraInstance.release();
    }

    /**
     * Clears per-shot state before the preview starts, then resets the static oval flags so the
     * oval is drawn again for the new preview.
     */
    private void init(Context context, CameraSourcePreview preview) {
        reset();
        startCameraSource(context, preview);
        OvalOverlay.isOvalDrawn = false;
        OvalOverlay.canvasValues = 0;
    }

    /**
     * Uses mTag, referenceID, captureConfig and the overlay, so captureSelfie must have run first;
     * a build failure reports error 52, and a null source reports error 11.
     */
    private void initCamera() {
        if(!isTagFormatValid(mTag)){
            return;
        }
        try {
            mCameraSource = new CameraSource
                    .Builder(mContext, new GraphicFaceTracker(mGraphicOverlay))
                    .setRequestedPreviewSize(maxPreviewWidth, maxPreviewHeight)
                    .setRequestedFps(captureConfig.getMaxFPS())
                    .setReferenceId(referenceID)
                    .setTag(mTag)
                    .setFacing(mCameraType)
                    .setOnShutterCallback(mOnShutterListener)
                    .setGrahicOverlay(mGraphicOverlay)
                    .setDoFlashScreenOnShutter(mDoFlashScreen)
                    .isManualSelfieCapture(mIsManualSelfieCapture)
                    .setFrameTimeout(maxFrameTimeout)
                    .setDebugImage(mDebugImageView)
                    .setOnCaptureComplete(this)
                    .build();
        } catch (SIDException e) {
            SIDException exception = new SIDException(SIDError.getErrorMessage(mContext, 52));
            exception.setErrorCode(52);
            onCompleteListener.onError(exception);
            return;
        }

        if (mCameraSource == null) {
            SIDException exception = new SIDException(SIDError.getErrorMessage(mContext, 11));
            exception.setErrorCode(11);
            onCompleteListener.onError(exception);
            return;
        }
        init(mContext, mCameraPreview);
        // This tracker is a separate instance from the one given to the builder;
        // onCaptureComplete, onUpdateFace and takePicture use this one, and both share the outer
        // state.
        mGraphicFaceTracker = new GraphicFaceTracker(mGraphicOverlay);
        // Set last so that no tracker event acts before the preview has started.
        isRunning.set(true);
    }

    /**
     * A negative timeout falls back to the configured maximum, and a timeout below the image count
     * is raised to it. With 8 images, 5 becomes 8, -1 becomes getMaxFrameTimeout(), and 20 stays
     * 20.
     */
    private void initMaxFrameTimeout(CaptureConfig captureConfig){
        if(maxFrameTimeout < 0){
            maxFrameTimeout = captureConfig.getMaxFrameTimeout();
        }else if(maxFrameTimeout < captureConfig.getNumImagesToCapture()){
            maxFrameTimeout = captureConfig.getNumImagesToCapture();
        }
    }

    private void initMediaForShutterSound() {
        // MediaPlayer.create returns null when the player cannot be prepared, so every later use
        // checks for null.
        mediaPlayer = MediaPlayer.create(mContext,R.raw.camera_shutter);
        if(mediaPlayer!= null){
            mediaPlayer.setVolume(.6f,.6f);
        }
    }

    /**
     * The tag passes only when StringUtils.hasSpecialChars returns false. Otherwise error 767 is
     * reported with the failed tag (when a listener is set) and false is returned.
     */
    private boolean isTagFormatValid(String tag) {
        boolean result = false;
        if(StringUtils.hasSpecialChars(tag)){
            if (null != onCompleteListener) {
                SIDException exception = new SIDException(SIDError.getErrorMessage(mContext, 767));
                exception.setErrorCode(767);
                exception.setFailedTag(tag);
                onCompleteListener.onError(exception);
            }
        }else result = true;
        return result;
    }

    /**
     * Runs on the main thread: it shows the result in the preview, notifies the listener, and
     * flashes the overlay only when flashing is enabled.
     */
    private void onCompleteCapture(Bitmap result) {
        mCameraPreview.setCapturedImage(result);
        onCompleteListener.onComplete(result);
        if ((mGraphicOverlay != null) && mDoFlashScreen) {
            mGraphicOverlay.flashScreen();
        }
    }

    private void onSaveFrames(Context context) {
        completeCaptureSession(context);
    }

    private void releaseCameraSource() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
        // Cleared even when no source existed, so tracker callbacks stop in every case.
        isRunning.set(false);
    }

    /**
     * Clears the per-shot flags and the static face flag. Unless restart is disabled, it also
     * stops overlay face processing, hides the flash, and zeroes the shared frame counter so the
     * image threshold is counted again.
     */
    private void reset() {
        isPictureTaken = false;
        FaceGraphic.hasFace = false;
        currentSelfieBytes = null;
        isMainCapture = false;
        if (!isDisableRestart && mGraphicOverlay != null) {
            mGraphicOverlay.processFaceState(false);
            mGraphicOverlay.setShowFlash(false);
            CameraSource.frameNum = 0;
        }
    }

    /**
     * Takes the shot only when at least numImagesToCapture frames are ready; otherwise it just
     * logs. Exceptions are logged and never reach the listener.
     */
    private void saveFrames(Context context, final int fullPreviewBitmapSendStrategy) {
        try {
            List<FrameData> frames = mCameraSource.getFramesList();
            SIDLog.i(TAG, "Number of ready frames:" + frames.size());
            if (frames.size() >= numImagesToCapture) {
                // The preview is stopped before the frames and preview frame are handed over, so
                // no new frames arrive while they are stored.
                mCameraSource.stopPreview();
                lanreNixSingleton.setFramesList(frames);
                FrameData selfie = mCameraSource.getFullPreviewFrame();
                lanreNixSingleton.setPreviewFrame(selfie);
                stopFaceStateCapture();
                mGraphicOverlay.processFaceState(false);
                // The strategy is the type chosen by the tracker (0 or 1); the service runs
                // onSaveFrames when it finishes.
                startSaveSelfieImagesService(fullPreviewBitmapSendStrategy, () -> onSaveFrames(context));
                // Cleared right after the service is started; the service is given only the
                // strategy and the callback.
                lanreNixSingleton.setPreviewFrame(null);
            } else {
                SIDLog.e(TAG, "Please retest until " + numImagesToCapture + " frames are captured");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SIDLog.e(TAG, "SmartSelfieManager : saveFrames() : An error occurred.  " + e.getMessage());
        }

    }

    /**
     * Does nothing without a built source; a missing CAMERA permission reports error 51 and skips
     * the preview start.
     */
    private void startCameraSource(Context context, CameraSourcePreview preview) {
        if (mCameraSource != null) {
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    onError(new SIDException(SIDError.getErrorMessage(context, 51)));
                    return;
                }
                preview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                // On a start failure, the source is released and pending face-state callbacks are
                // dropped before the error is reported.
                releaseCameraSource();
                stopFaceStateCapture();
                onError(e);
            } catch (SIDException e) {
                releaseCameraSource();
                stopFaceStateCapture();
                onError(e);
            }
        }
    }

    private void startSaveSelfieImagesService(int strategy, Runnable callback) {
        SaveSelfieImagesService saveSelfieImagesService = new SaveSelfieImagesService(mContext, strategy, callback);
        saveSelfieImagesService.start();
    }

    private void stopFaceStateCapture() {
        if (faceStateHandler != null) {
            // A null token removes every pending callback and message on this handler.
            faceStateHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Public entry point: an invalid tag stops here, before any state changes; otherwise it uses
     * the preview's own overlay and the constructor context.
     */
    public void captureSelfie(String tag){
        if(!isTagFormatValid(tag)){
            return;
        }
        captureSelfie(mCameraPreview.getGraphicOverlay(), mContext, tag, mCameraPreview);
    }

    @Deprecated
    public FrameData getPreviewFrame() {
        return mCameraSource.getFullPreviewFrame();
    }

    public boolean isFlashScreenOnShutter() {
        return mDoFlashScreen;
    }

    public boolean isManualSelfieCapture() {
        return mIsManualSelfieCapture;
    }

    @Override
    public void onCaptureComplete() {
        int type = 0;
        mGraphicFaceTracker.takePicture(type);
    }

    @Override
    public void onError(Throwable e) {
        if (null != onCompleteListener) {
            onCompleteListener.onError(e);
        }
    }

    @Override
    public void onFaceStateChange(FaceState faceState) {
        if (null != mFaceStateChangeListener) {
            mFaceStateChangeListener.onFaceStateChange(faceState);
        }
    }

    @Override
    public void onUpdateFace(Face face) {
        // Updates the face on the stored tracker and turns on overlay face processing.
        mGraphicFaceTracker.mFaceGraphic.updateFace(face);
        mGraphicOverlay.processFaceState(true);
    }

    public void pause() {
        releaseCameraSource();
    }

    /**
     * Re-normalises the stored value when a config exists; mCameraSource must already be built,
     * since it is used without a check.
     */
    public void resetFrameTimeout(int maxFrameTimeout){
        this.maxFrameTimeout = maxFrameTimeout;
        if(captureConfig!=null){
            initMaxFrameTimeout(captureConfig);
        }
        mCameraSource.updateFrameTimeout(maxFrameTimeout);
    }

    public void resume() {
        // Builds and starts the camera again after pause or stop, using the settings from the last
        // captureSelfie.
        initCamera();
    }

    @Deprecated
    public void setFlashScreenOnShutter(boolean shouldFlashScreen) {
        mDoFlashScreen = shouldFlashScreen;
    }

    public void setOnCaptureTimedOut(OnCaptureTimedOutListener onTimedOutListener) {
        mCaptureTimedOutListener = onTimedOutListener;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    public void setOnFaceStateChangeListener(@Nullable OnFaceStateChangeListener listener) {
        mFaceStateChangeListener = listener;
    }

    public void setShutterListener(OnShutterListener onShutterListener) {
        mOnShutterListener = onShutterListener;
    }

    /**
     * Releases the camera, drops pending face-state callbacks, and turns off overlay processing
     * only if it was running.
     */
    public void stop() {
        releaseCameraSource();
        stopFaceStateCapture();
        if (mGraphicOverlay != null && mGraphicOverlay.faceStateIsProcessing()) {
            mGraphicOverlay.processFaceState(false);
        }
    }

    public boolean takePicture() {
        // Arms the network watchdog for 30 minutes, then asks the tracker for a manual shot.
        NetworkService.prepareWatchDog(mContext, TimeUnit.MINUTES.toMillis(30));
        // Returns false when the session is not running or too few frames exist, and true once a
        // shot is requested.
        return mGraphicFaceTracker.takePicture();
    }

    @Deprecated
    public void captureSelfie(Context context, String tag, CameraSourcePreview preview) {
        captureSelfie(preview.getGraphicOverlay(), context, tag, preview);
    }

    private byte[] currentSelfieBytes;

    /**
     * Resets the shown image, makes a reference id for the tag, and reads the image count, restart
     * flag, smile threshold and timeout. It then checks for a camera and probes preview sizes,
     * reporting error 11 with the failed tag if either step fails.
     */
    private void captureSelfie(GraphicOverlay graphicOverlay, Context context, String tag, CameraSourcePreview preview) {
        mContext = context;
        AppData appData = AppData.getInstance(context);
        mCameraPreview.setCapturedImage(null);
        referenceID = appData.createReferenceId(tag);
        mTag = tag;
        captureConfig = new CaptureConfig(mContext);
        numImagesToCapture = captureConfig.getNumImagesToCapture();
        isDisableRestart = captureConfig.isDisableRestart();
        minSmileConfidence = captureConfig.getMinSmileConfidence();
        initMaxFrameTimeout(captureConfig);
        lanreNixSingleton = LanreNixSingleton.getInstance();
        VideoCaps videoCaps = new VideoCaps();
        if (!videoCaps.deviceHasCamera()) {
            SIDException exception = new SIDException(SIDError.getErrorMessage(context, 11));
            exception.setErrorCode(11);
            exception.setFailedTag(tag);
            onCompleteListener.onError(exception);
            return;
        }
        try {
            getMaxPreviewWidthHeight();
        } catch (Exception e) {
            SIDException exception = new SIDException(SIDError.getErrorMessage(context, 11));
            exception.setErrorCode(11);
            exception.setFailedTag(tag);
            onCompleteListener.onError(exception);
            return;
        }
        // initialize graphic overlay
        mGraphicOverlay = graphicOverlay;
        // Passes this manager as the overlay delegate together with faceStateHandler, so
        // face-state changes come back through onFaceStateChange.
        mGraphicOverlay.init(context, this, btnCapture, mGraphicOverlay, faceStateHandler);
    }

    /**
     * Receives per-face tracking events from the camera pipeline, draws the face graphic, and
     * decides when a capture fires.
     */
    public class GraphicFaceTracker implements SIDTracker<Face> {
        private boolean faceTrackingActivated;
        private GraphicOverlay mOverlay;
        private FaceGraphic mFaceGraphic;

        public GraphicFaceTracker(GraphicOverlay overlay) {
            mOverlay = overlay;
            mFaceGraphic = new FaceGraphic(overlay);
        }

        /**
         * isPictureTaken makes this fire at most once until reset runs; the shutter sound plays
         * after frames are handed off.
         */
        private void takePicture(int type) {
            if(!isRunning.get()){
                return;
            }
            if (!isPictureTaken) {
                saveFrames(mContext, type);
                mGraphicOverlay.processFaceState(false);
                if(mediaPlayer!=null){
                    mediaPlayer.start();
                }
                isPictureTaken = true;
            }
        }

        @Override
        public void onDone() {
            if(!isRunning.get()){
                return;
            }
            mOverlay.remove(mFaceGraphic);
        }

        /**
         * Losing the face clears the shot state, so a returning face starts a new attempt.
         */
        @Override
        public void onMissing() {
            if(!isRunning.get()){
                return;
            }
            mOverlay.remove(mFaceGraphic);
            reset();
        }

        @Override
        public synchronized void onUpdate(Face face) {
            if(!isRunning.get()){
                return;
            }

            mOverlay.add(mFaceGraphic);
            mFaceGraphic.updateFace(face);

            if ((mGraphicOverlay != null) && !mGraphicOverlay.faceStateIsProcessing()) {
                mGraphicOverlay.processFaceState(true);
            }

            if (mIsManualSelfieCapture) {
                return;
            }

            // For example, with 8 images, a timeout of 30 and a smile threshold of 0.7: frame 10
            // with smile 0.8 shoots type 0. Frame 31 with smile 0.3 shoots type 1 when no smile is
            // required; otherwise it posts the timeout notification.
            if (CameraSource.frameNum >= numImagesToCapture &&
                    mCameraSource.getFullPreviewFrame() != null) {
                stopFaceStateCapture();

                // when the user smiles
                if (FaceGraphic.faceSmile > minSmileConfidence) {
                    int type = 0;
                    takePicture(type);
                } else if (CameraSource.frameNum > maxFrameTimeout) {
                    // when max number of frames are reached
                    if (!mSmileRequired) {
                        int type = 1;
                        takePicture(type);
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCaptureTimedOutListener != null) {
                                    mCaptureTimedOutListener.onCaptureTimedOut(CameraSource.frameNum);
                                    // Cleared after the first call, so the timeout listener fires
                                    // once per registration.
                                    mCaptureTimedOutListener = null;
                                }
                            }
                        });
                    }
                }
            }

            // While this flag is set, every update forces a type 0 shot, still limited by
            // isPictureTaken.
            if (isMainCapture) {
                // when main capture flag is set to true
                stopFaceStateCapture();
                int type = 0;
                takePicture(type);
            } else {
                SIDLog.e("Tag", "User not smile at this time --------------- " + FaceGraphic.faceSmile);
            }
        }

        /**
         * Manual path: it needs enough frames and a live source with a preview frame, and returns
         * true only when a shot was requested.
         */
        public boolean takePicture() {
            if(!isRunning.get()){
                return false;
            }
            if (CameraSource.frameNum >= numImagesToCapture && mCameraSource != null && mCameraSource.getFullPreviewFrame() != null) {
                stopFaceStateCapture();
                int type = 0;
                takePicture(type);
                return true;
            }
            return false;
        }
    }

    /**
     * onComplete receives the decoded preview, possibly null, on the main thread; onError receives
     * setup, permission and tag errors.
     */
    public interface OnCompleteListener {
        void onComplete(Bitmap previewBitmap);

        void onError(Throwable e);
    }

}
