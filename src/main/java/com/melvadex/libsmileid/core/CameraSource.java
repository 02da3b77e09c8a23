package com.melvadex.libsmileid.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.images.Size;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.melvadex.libsmileid.core.captureCallback.FaceState;
import com.melvadex.libsmileid.core.captureCallback.OnShutterListener;
import com.melvadex.libsmileid.coreNative.ProcessResult;
import com.melvadex.libsmileid.coreNative.SIDFaceDetectorProcessor;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.DateTimeUtils;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CameraSource extends BaseSIDFrameProcessor{

    /**
     * Callback interface used to signal the moment of actual image capture.
     */
    public interface OnCaptureComplete {
        void onCaptureComplete();
        void onUpdateFace(Face face);
        void onError(Throwable t);
    }

    private static final String TAG = "CameraSource";

    //==============================================================================================
    // Constants
    //==============================================================================================

    /**
     * Texture name reserved for a dummy preview surface texture.
     */
    private static final int DUMMY_TEXTURE_NAME = 100;

    /**
     * If the absolute difference between a preview size aspect ratio and a picture size aspect
     * ratio is less than this tolerance, they are considered to be the same aspect ratio.
     */
    private static final float ASPECT_RATIO_TOLERANCE = 0.01f;

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    @SuppressLint("InlinedApi")
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public static final int FACE_GRAPHIC_MULTIPLE_VALUE = 4;

    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 90;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_270 = 270;
    private int faceGraphicFrames = 0;

    //==============================================================================================
    // Member variables
    //==============================================================================================

    /**
     * Dedicated thread and associated runnable for calling into the detector with frames, as the
     * frames become available from the camera.
     */
    private FrameProcessingRunnable mFrameProcessor;
    private Thread mProcessingThread;
    private boolean isPictureTaken;

    private SurfaceTexture mDummySurfaceTexture;

    private SurfaceView mDummySurfaceView;

    /**
     * Maps each preview buffer handed to the camera to the ByteBuffer wrapping it.
     */
    private Map<byte[], ByteBuffer> mBytesToByteBuffer = new HashMap<>();

    private Camera mCameraObject;
    private int mFacing;
    private ImageUtils mImageUtils;
    private Context mContext;
    private ImageView mDebugImageView;
    private GraphicOverlay mGraphicOverlay;
    Rect meteringArea = new Rect();
    private List<FrameData> framesList;
    private FrameData mRubberbandFrame; // holds the current recently captured in the rubber band
    private FrameData mPreviewFrameFull; // holds the entire preview frame for the consumer of the Listener to retrieve
    private int mRotation; // mRotation 0 -> 0, mRotation 1 -> 90, mRotation 2 -> 180, mRotation 3 -> 270
    private OnCaptureComplete mOnCaptureCompleteListener;
    private OnShutterListener mOnShutterCallback;
    private long lastInsertedFrameTimeStamp = -1;
    private Parameters parameters;
    private int rotation;
    private OrientationEventListener mOrientationListener;
    private boolean mDoFlashScreenOnshutter = true;
    private float minSmileConfidence = 0.8f;
    private float faceSmile = 0;
    private int mCameraId = 0;
    private int numImagesToCapture = 3;
    private int FPS_VALUE = 1_000;
    private AppData mAppData;
    private String mReferenceId;
    private String mTag;
    private int mRequestedPreviewWidth = 1024;
    private int mRequestedPreviewHeight = 768;
    private SizePair mPreviewPictureSizes;
    private float mRequestedFps = 30.0f;
    private boolean mIsManualSelfieCapture;

    private int discardCount = 30;
    private CameraUtils cameraUtils = new CameraUtils();
    LanreNixSingleton singleton = LanreNixSingleton.getInstance();
    public static int frameNum;

    private CaptureConfig captureConfig;
    private int maxFrameTimeout;
    private int minX;
    private int minY;
    public static int aExif=0;

    private final Object mCameraLock = new Object();

    private void broadCastCameraFailure() {
        SIDException sidException = new SIDException(SIDError.getErrorMessage(mContext,
                11));
        sidException.setErrorCode(11);
        if (mOnCaptureCompleteListener != null) {
            mOnCaptureCompleteListener.onError(sidException);
        }
    }

    @SuppressLint("VisibleForTests")
    private boolean captureSessionComplete() {
        // A capture is complete only once at least numImagesToCapture frames are stored and no
        // full preview frame exists yet. On top of that, one of the following must hold: manual
        // capture, a frame timeout set below the configured value, a smile above
        // minSmileConfidence, or more accepted face frames than maxFrameTimeout. mPreviewFrameFull
        // is never cleared, so this can be true at most once per instance.
        return (mIsManualSelfieCapture || maxFrameTimeout < captureConfig.getMaxFrameTimeout()
                || faceSmile > minSmileConfidence || faceGraphicFrames > maxFrameTimeout)
                && framesList.size() >= numImagesToCapture && mPreviewFrameFull == null;
    }
    
    //This is to capture selfie 
    private boolean captureSessionCompatComplete() {
        // The no-face path has no frame-count requirement. Only manual capture or the face-frame
        // counter passing maxFrameTimeout ends it.
        return mIsManualSelfieCapture || faceGraphicFrames > maxFrameTimeout;
    }


    private void clearImagesFolder() {
        SIFileManager sifileManager = new SIFileManager();
        sifileManager.deleteSelfieImages(mReferenceId, mContext);
        // Selfie images for the reference id are always deleted. ID card images are deleted only
        // when none is recorded for the tag.
        if (!mAppData.getIsIDPresentForTag(mTag, false)){
            sifileManager.deleteIDCardImage(mReferenceId, mContext);
        }
    }

    /**
     * Callbacks for the result of taking a picture.
     */
    public interface PictureCallback {
        void onPictureTaken(byte[] bytes);
    }
    /**
     * Facilitates creation of the {@link CameraSource} objects.
     */
    public static class Builder {
        private CameraSource mCameraSource;
        private SIDTracker mSIDTracker;
        private int frameTimeout;
        /**
         * Creates a camera source builder with the supplied context and tracker.  Camera preview
         * properties are configured via the builder methods.
         *
         * @param context the application context
         * @param mSIDTracker the SIDTracker implementation which receives the detected faces
         */
        public Builder(final Context context, SIDTracker mSIDTracker) {
            if (context == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            // The private constructor does not store the context, so mContext is assigned here.
            // The FrameProcessingRunnable created in build() needs it.
            mCameraSource = new CameraSource(context);
            mCameraSource.mContext = context;
            this.mSIDTracker = mSIDTracker;
        }

        /**
         * Builds the underlying camera source object and returns it.
         */
        public CameraSource build() throws SIDException {
            Objects.requireNonNull(mCameraSource);
            mCameraSource.mFrameProcessor =
                    mCameraSource.new FrameProcessingRunnable(mSIDTracker);
            SizePair previewPictureSizes = mCameraSource.getPreviewPictureSizes();
            // A failed camera open is reported through the listener as error 11. This happens only
            // if setOnCaptureComplete was called before build(). Callers must handle a null
            // return.
            if (previewPictureSizes == null){
                mCameraSource.broadCastCameraFailure();
                return null;
            }
            mCameraSource.mPreviewPictureSizes = previewPictureSizes;

            mCameraSource.framesList = new ArrayList<>();
            return mCameraSource;
        }

        public Builder isManualSelfieCapture(boolean isManualSelfieCapture) {
            mCameraSource.mIsManualSelfieCapture = isManualSelfieCapture;
            return this;
        }

        @SuppressWarnings("unused")
        public Builder setDebugImage(ImageView iv) {
            mCameraSource.mDebugImageView = iv;
            return this;
        }

        public Builder setDoFlashScreenOnShutter(boolean b) {
            mCameraSource.mDoFlashScreenOnshutter = b;
            return this;
        }
        /**
         * Sets the camera to use, either {@link #CAMERA_FACING_BACK} or
         * {@link #CAMERA_FACING_FRONT}.  If the specified camera is not available, a runtime
         * error will occur.
         */
        public Builder setFacing(int facing) {
            if ((facing != Camera.CameraInfo.CAMERA_FACING_BACK) &&
                    (facing != Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                throw new IllegalArgumentException("Invalid camera: " + facing);
            }
            mCameraSource.mFacing = facing;
            return this;
        }
        public Builder setFrameTimeout(int frameTimeout) {
            mCameraSource.maxFrameTimeout = frameTimeout;
            return this;
        }

        /**
         * Sets the overlay ui that will be used for displaying graphics.
         */
        public Builder setGrahicOverlay(GraphicOverlay graphicOverlay) {
            mCameraSource.mGraphicOverlay = graphicOverlay;
            return this;
        }

        /**
         * Sets the listener notified when the capture completes, the face updates or an error occurs.
         */
        public Builder setOnCaptureComplete(OnCaptureComplete onCaptureCompleteListener) {
            mCameraSource.mOnCaptureCompleteListener = onCaptureCompleteListener;
            return this;
        }
        /**
         * Sets the implementation that can provide a callback when the shutter is pressed.
         */
        public Builder setOnShutterCallback(OnShutterListener onShutterCallback) {
            mCameraSource.mOnShutterCallback = onShutterCallback;
            return this;
        }

        public Builder setReferenceId(String referenceId) {
            mCameraSource.mReferenceId = referenceId;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            // Fractional rates are allowed. For example, 29.97 scales to 29970.
            if (fps <= 0) {
                throw new IllegalArgumentException("Invalid fps: " + fps);
            }
            mCameraSource.mRequestedFps = fps;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            // Restrict the requested range to something within the realm of possibility.
            final int MAX = 1000000;
            // Each side must be between 1 and 1,000,000.
            if ((width <= 0) || (width > MAX) || (height <= 0) || (height > MAX)) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }
            mCameraSource.mRequestedPreviewWidth = width;
            mCameraSource.mRequestedPreviewHeight = height;
            return this;
        }
        public Builder setTag(String tag) {
            mCameraSource.mTag = tag;
            return this;
        }

    }

    private CameraSource(Context context) {
        captureConfig = new CaptureConfig(context);
        captureConfig.setImageProcessingCaps(new ImageProcessingCaps());
        mImageUtils = new ImageUtils(context);
        // This defaults to the configured value. A smaller value passed to setFrameTimeout makes
        // captureSessionComplete true without any smile.
        maxFrameTimeout = captureConfig.getMaxFrameTimeout();
        mAppData = AppData.getInstance(context);
        // facegraphicFrames is static and shared, so each new instance restarts it.
        FaceGraphic.facegraphicFrames = 0;
    }

    /**
     * Wrapper class for a camera preview size and a corresponding picture size.
     */
    public static class SizePair {
        private Size mPreview;
        private Size mPicture;

        public SizePair(android.hardware.Camera.Size previewSize,
                        android.hardware.Camera.Size pictureSize) {
            mPreview = new Size(previewSize.width, previewSize.height);
            if (pictureSize != null) {
                mPicture = new Size(pictureSize.width, pictureSize.height);
            }
        }

        public Size pictureSize() {
            return mPicture;
        }

        public Size previewSize() {
            return mPreview;
        }
    }

    public class FrameProcessingRunnable implements Runnable {
        private SIDFaceDetectorProcessor mDetector;
        private long mStartTimeMillis = SystemClock.elapsedRealtime();


        // This lock guards all of the member variables below.
        private final Object mLock = new Object();
        private boolean mActive = true;

        // These pending variables hold the state associated with the new frame awaiting processing.
        private long mPendingTimeMillis;
        private int mPendingFrameId = 0;
        private ByteBuffer mPendingFrameData;

        public FrameProcessingRunnable(SIDTracker sidTracker) {
            mDetector = new SIDFaceDetectorProcessor(mContext, CameraSource.this, sidTracker);
        }

        /**
         * Stops and releases the underlying face detector.
         */
        @SuppressLint("Assert")
        public void release() {
            try {
                if (mDetector != null) {
                    mDetector.stop();
                    mDetector = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Marks the run loop as active/inactive.  Signals any waiting threads to wake up.
         */
        public void setActive(boolean active) {
            synchronized (mLock) {
                mActive = active;
                mLock.notifyAll();
            }
        }

        /**
         * Sets the frame data received from the camera.  This adds the previous unused frame buffer
         * (if present) back to the camera, and keeps a pending reference to the frame data for
         * future use.
         */
        public void setNextFrame(byte[] data, Camera camera) {
            synchronized (mLock) {
                // Only one frame is ever pending. An unconsumed older frame is handed back to the
                // camera before it is replaced, so the detector always sees the newest frame and
                // never holds more than one buffer in waiting.
                if (mPendingFrameData != null) {
                    camera.addCallbackBuffer(mPendingFrameData.array());
                    mPendingFrameData = null;
                }

                // Frames whose array is not registered are dropped. After stop() clears
                // mBytesToByteBuffer, late callbacks end up here. Note that the previous pending
                // buffer has already been returned above.
                if (!mBytesToByteBuffer.containsKey(data)) {
                    SIDLog.d(TAG,
                            "Skipping frame.  Could not find ByteBuffer associated with the image data from the camera.");
                    return;
                }

                mPendingTimeMillis = SystemClock.elapsedRealtime() - mStartTimeMillis;
                mPendingFrameId++;
                mPendingFrameData = mBytesToByteBuffer.get(data);

                // Notify the processor thread if it is waiting on the next frame (see below).
                mLock.notifyAll();
            }
        }

        /**
         * As long as the processing thread is active, this executes processing code that waits for,
         * gets, and then image with the associated frame metadata.
         */
        @Override
        public void run() {
            ByteBuffer data;
            while (true) {
                synchronized (mLock) {
                    while (mActive && (mPendingFrameData == null)) {
                        try {
                            // Waits for the next frame from the camera.
                            mLock.wait();
                        } catch (InterruptedException e) {
                            SIDLog.d(TAG, "Frame processing loop terminated." + e);
                            return;
                        }
                    }

                    if (!mActive) {
                        // Exit the loop once this camera source is stopped or released.  We check
                        // this here, immediately after the wait() above, to handle the case where
                        // setActive(false) had been called, triggering the termination of this
                        // loop.
                        return;
                    }

                    // Hold onto the frame data locally, so that we can use this for detection
                    data = mPendingFrameData;
                    mPendingFrameData = null;
                }
                // The code below needs to run outside of synchronization, because this will allow
                // the camera to add pending frame(s) while we are running detection on the current
                // frame.
                try {
                    // Check if calculation is sufficient time lap, we need to give processor a little time
                    // to process the current frame
                    if (lastInsertedFrameTimeStamp == -1 ||
                            System.currentTimeMillis() - lastInsertedFrameTimeStamp > 350) {

                        mDetector.processByteBuffer(data, new FrameMetadata.Builder()
                                .setWidth(mPreviewPictureSizes.previewSize().getWidth())
                                .setHeight(mPreviewPictureSizes.previewSize().getHeight())
                                .setRotation(mRotation * 90)
                                .build());

                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    SIDLog.e(TAG, "Exception thrown from receiver, falling to compatibility mode");
                } finally {
                    // Every buffer taken from the pending slot goes back to the camera here,
                    // whether it was skipped by the 350 ms throttle, processed, or failed. With
                    // setPreviewCallbackWithBuffer the camera only fills buffers that are queued,
                    // so a lost buffer permanently shrinks the pool of four. Once the pool is
                    // empty, preview callbacks stop. This relies on stop() joining this thread
                    // before it nulls mCameraObject.
                    mCameraObject.addCallbackBuffer(data.array());
                }
            }
        }
    }


    //==============================================================================================
    // Public
    //==============================================================================================

    /**
     * Receives preview frames from the camera and hands them to the frame processor.
     */
    public class CameraPreviewCallback implements Camera.PreviewCallback {
        private CameraPreviewCallback() {}

        @Override
        public void onPreviewFrame(byte[] frameData, Camera camera) {
            processPreviewData(frameData, camera);
        }
    }

    public class PictureStartCallback implements Camera.ShutterCallback {
        private PictureStartCallback() {}

        @Override
        public void onShutter() {
            if (mGraphicOverlay != null && mDoFlashScreenOnshutter) {
                mGraphicOverlay.flashScreen();
            }
            if (mOnShutterCallback != null) {
                mOnShutterCallback.onShutter();
            }
        }
    }

    /**
     * Called when the camera has finished capturing image data from a picture.
     */
    public class PictureDoneCallback implements Camera.PictureCallback {
        private PictureCallback mDelegate;

        private PictureDoneCallback() {}

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (mDelegate != null) {
                mDelegate.onPictureTaken(data);
            }
            synchronized (mCameraLock) {
                if (mCameraObject != null) {
                    // The camera stops its preview while taking a picture, so it is restarted here
                    // after the JPEG has been delivered.
                    mCameraObject.startPreview();
                }
            }
        }
    }
    /*
        Gets the list of images wich also contains the face image
     */
    public List<FrameData> getFramesList(){
        return framesList;
    }
    public FrameData getFullPreviewFrame() {
        return mPreviewFrameFull;
    }

    public Size getPreviewSize(){
        if (this.mPreviewPictureSizes != null){
            return this.mPreviewPictureSizes.previewSize();
        }
        return null;
    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public void processFaceData(Face face, InputImage image, int facesCount, boolean isCompatibleMode, ProcessResult brightnessResult) {
        // Exposure is adjusted on every frame before any check, including frames judged too dark.
        SIDCameraConfig.updateExposure(mCameraObject, brightnessResult.getBrightnessScore());
        // The checks run in a fixed order: too dark, then no face, then blurry. A dark frame never
        // reaches the no-face handling.
        if (brightnessResult.isTooDark()){
            //too dark
            mGraphicOverlay.updateCaptureState(FaceState.TOO_DARK);
            return;
        }

        if (facesCount == 0 ){
            if (!isCompatibleMode) {
                processNoFaceDetection(image, face);
            }
            else {
                mGraphicOverlay.updateCaptureState(FaceState.NO_FACE_FOUND);
            }
            return;
        }

        if (brightnessResult.isBlurry()){
            mGraphicOverlay.updateCaptureState(FaceState.BLURRY);
            return;
        }

        byte[] srcBytes = image.getByteBuffer().array();
        try {
            ImageUtils.FaceData faceData = mImageUtils.createFaceData(face,
                    mFacing == CAMERA_FACING_FRONT, srcBytes,
                    image.getWidth(), image.getHeight());

            if (faceData == null) {
                mGraphicOverlay.updateCaptureState(FaceState.NO_FACE_FOUND);
                return;
            }

            // The crop margin is one eighth of the face height. For example, a 240 px high box
            // gives 30 px.
            int croppingPixels = faceData.getFace().getBoundingBox().height() / 8;
            faceData = mImageUtils.cropFace(faceData, croppingPixels);
            if (faceData == null) {
                mGraphicOverlay.updateCaptureState(FaceState.NO_FACE_FOUND);
                return;
            }

            boolean isFaceTooFar = mImageUtils.isFaceTooFar(mPreviewPictureSizes.previewSize(), faceData);
            // The smile score is taken before the distance checks. It feeds captureSessionComplete
            // and is stored with each rubberband frame.
            faceSmile = FaceGraphic.faceSmile;
            if (isFaceTooFar) {
                //too FAR
                mGraphicOverlay.updateCaptureState(FaceState.DO_MOVE_CLOSER);
                return;
            }

            boolean isFaceTooClose = mImageUtils.isFaceTooClose(mPreviewPictureSizes.previewSize(), faceData);
            if (isFaceTooClose) {
                //too close
                mGraphicOverlay.updateCaptureState(FaceState.FACE_TOO_CLOSE);
                return;
            }

            // Prompting for a smile does not stop processing. The frame still counts and may
            // replace a stored one.
            if (framesList.size() >= numImagesToCapture) {
                mGraphicOverlay.updateCaptureState(FaceState.DO_SMILE);
            }

            // Only frames that pass every check count toward maxFrameTimeout.
            faceGraphicFrames++;
            int left = faceData.getFaceRect().left;
            int top = faceData.getFaceRect().top;
            int right = faceData.getFaceRect().right;
            int bottom = faceData.getFaceRect().bottom;
            int width = image.getWidth();
            int height = image.getHeight();

            byte[] sourceBytes = faceData.getSourceBytes();

            // A completed session keeps the whole uncropped preview frame (srcBytes). Otherwise
            // the cropped face bytes go into the rubberband.
            if (captureSessionComplete()) {
                createFullPreviewFrame(srcBytes, mFacing == CAMERA_FACING_FRONT, left, top, right, bottom, width,
                        height);
            } else {
                insertIntoRubberband(sourceBytes, brightnessResult, false, left, top, right, bottom, width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the camera and releases the resources of the camera and underlying detector.
     */

    @SuppressLint("Assert")
    public void release() {
        synchronized (mCameraLock) {
            stop();
            mFrameProcessor.release();
        }
    }

    /**
     * Opens the camera and starts sending preview frames to the underlying detector.  The supplied
     * surface holder is used for the preview so frames can be displayed to the user.
     *
     * @param surfaceHolder the surface holder to use for the preview frames
     *
     */
    @SuppressLint({"MissingPermission", "Assert"})
    @RequiresPermission(android.Manifest.permission.CAMERA)
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        clearImagesFolder();
        synchronized (mCameraLock) {
            // Calling start while a camera is already open does nothing more. clearImagesFolder
            // above still runs each time.
            if (mCameraObject != null) {
                return this;
            }
            // The capture settings are reloaded and the frame counters reset before each new
            // camera session.
            init();
            mCameraObject = createCamera();
            // createCamera has already reported error 11 by the time it returns null.
            if (mCameraObject == null ) {
                return null;
            }
            mCameraObject.setPreviewDisplay(surfaceHolder);
            mCameraObject.startPreview();
            setMetering();
            setLensCharacteristicsFront(mCameraObject.getParameters(), mRequestedPreviewHeight, mRequestedPreviewWidth);
            mProcessingThread = new Thread(mFrameProcessor);
            // This must be set before the thread starts. After a stop() mActive is false, and
            // run() would otherwise return at its first check.
            mFrameProcessor.setActive(true);
            mProcessingThread.start();
            initOrientationChange(mContext);
            return this;
        }
    }

    /**
     * Stops the camera.
     */
    public void updateFrameTimeout(int frameTimeout) {
        maxFrameTimeout = frameTimeout;
    }

    public void stopPreview() {
        if (mCameraObject != null) {
            mCameraObject.stopPreview();
        }
    }

    /**
     * Initiates taking a picture, which happens asynchronously. The camera source should have been
     * activated previously with {@link #start(SurfaceHolder)}.
     *  @param cb      the callback to notify when the picture is ready
     */
    public void takePicture(PictureCallback cb) {
        // Only the first call takes a picture. The flag is never cleared in this class.
        if (isPictureTaken) return;
        synchronized (mCameraLock) {
            if (mCameraObject != null) {
                PictureStartCallback startCallBack = new PictureStartCallback();
                PictureDoneCallback doneCallBack = new PictureDoneCallback();
                doneCallBack.mDelegate = cb;
                // Only the shutter and JPEG callbacks are requested. The raw and postview
                // callbacks are skipped.
                mCameraObject.takePicture(startCallBack, null, null, doneCallBack);
            }
        }
        isPictureTaken = true;
    }

    //==============================================================================================
    // Private
    //==============================================================================================
    /**
     * Opens the camera and applies the user settings.
     */
    @SuppressLint("InlinedApi")
    private Camera createCamera() {
        Camera camera = openCamera(mFacing);
        if (camera == null) {
            broadCastCameraFailure();
            return null;
        }
        Size pictureSize = mPreviewPictureSizes.pictureSize();
        Size previewSize = mPreviewPictureSizes.previewSize();

        // Apply the requested fps range to the camera
        int[] previewFpsRange = selectPreviewFpsRange(camera, mRequestedFps);
        if (previewFpsRange == null) {
            throw new RuntimeException("Could not find suitable preview frames per second range.");
        }

        Parameters parameters = camera.getParameters();
        this.parameters = parameters;
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        }

        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        parameters.setPreviewFpsRange(previewFpsRange[0], previewFpsRange[1]);
        parameters.setPreviewFormat(ImageFormat.NV21);
        // setRotation changes only this Parameters object. The picture rotation reaches the camera
        // through the setParameters call on the next line.
        setRotation(camera, parameters, mCameraId);
        camera.setParameters(parameters);

       
        // Allocate the preview buffers used by the preview callback.
        camera.setPreviewCallbackWithBuffer(new CameraPreviewCallback());
        // Four buffers are queued, each registered in mBytesToByteBuffer by createPreviewBuffer.
        // One can be pending, one in detection, and the rest can be filled by the camera
        // meanwhile.
        camera.addCallbackBuffer(createPreviewBuffer(previewSize));
        camera.addCallbackBuffer(createPreviewBuffer(previewSize));
        camera.addCallbackBuffer(createPreviewBuffer(previewSize));
        camera.addCallbackBuffer(createPreviewBuffer(previewSize));
        
        return camera;
    }

    /**
     * The front camera converts the frame with ImageUtils using the stored preview size. The back
     * camera compresses it to JPEG at quality 90 using the camera's current preview size. Both
     * results are then rotated by mRotation * 90 degrees.
     */
    private void createFullPreviewFrame(byte [] previewBytes, boolean isFront, int left, int top, int right, int bottom, int width, int height) {
        byte[] bytes;
        if (isFront){
            Size size = mPreviewPictureSizes.previewSize();
            bytes = mImageUtils.NV21toJPEG(previewBytes, 0, 0, size.getWidth(), size.getHeight(), size.getWidth(), size.getHeight());
            bytes = mImageUtils.rotateBytes(bytes, mRotation * 90);
        }else {
            Camera.Size size = mCameraObject.getParameters().getPreviewSize();
            YuvImage yuv = new YuvImage(previewBytes, ImageFormat.NV21, size.width,
                    size.height, null);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            yuv.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();
            bytes = mImageUtils.rotateBytes(bytes, mRotation * 90);
        }
        SIDLog.i("SID", "CameraSource : createFullPreviewFrame done");
        mPreviewFrameFull = new FrameData();
        mPreviewFrameFull.setFrameBytes(bytes);
        setFrameDimensions(mPreviewFrameFull, left, top, right, bottom, width, height, rotation); // dimensions of the bytes of the preview frame
    }


    /**
     * Creates one buffer for the camera preview callback.  The size of the buffer is based off of
     * the camera preview size and the format of the camera image.
     *
     * @return a new preview buffer of the appropriate size for the current camera settings
     */
    private byte[] createPreviewBuffer(Size previewSize) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        // NV21 uses 12 bits per pixel. For 1024x768 that is 9,437,184 bits, which is 1,179,648
        // bytes plus one, giving 1,179,649.
        long sizeInBits = previewSize.getHeight() * previewSize.getWidth() * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0) + 1;

        // Creating the byte array this way and wrapping it, as opposed to using .allocate(),
        // should guarantee that there will be an array to work with.
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        // The map lookup in setNextFrame needs the very array the camera fills. A wrapping buffer
        // whose array() is not that same object could never be found again.
        if (!buffer.hasArray() || (buffer.array() != byteArray)) {
            // Without a backing array the preview content could not be passed to the detector later.
            throw new IllegalStateException("Failed to createJsonObject valid buffer for camera source.");
        }

        mBytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }

    private static int getIdForRequestedCamera(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The camera is opened here only to read its supported sizes and is then released. openCamera
     * also sets mCameraId as a side effect.
     */
    private SizePair getPreviewPictureSizes() {
        checkAnotherCameraOpen();

        Camera doOpenCamera = openCamera(mFacing);
        if (doOpenCamera == null) return null;
        SizePair sizePair = selectSizePair(doOpenCamera, mRequestedPreviewWidth,
                mRequestedPreviewHeight);

        if (sizePair == null) {
            throw new RuntimeException("Could not find suitable preview size.");
        }

        doOpenCamera.release();
        return sizePair;

    }

    private void init(){
        CaptureConfig captureConfig = new CaptureConfig(mContext);
        numImagesToCapture  = captureConfig.getNumImagesToCapture();
        minX = captureConfig.getMinX();
        minY = captureConfig.getMinY();
        minSmileConfidence = captureConfig.getMinSmileConfidence();
        frameNum = 0;
        FaceGraphic.facegraphicFrames = 0;
    }

    private void initOrientationChange(Context context) {
        OrientationEventListener orientationListener = new OrientationEventListener(context.getApplicationContext(),
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                if (mCameraObject != null) {
                    setRotation(mCameraObject, parameters, mCameraId);
                }
            }
        };
        // Rotation updates come only from devices that have an orientation sensor.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
            mOrientationListener = orientationListener;
        } else {
            orientationListener.disable();
        }
    }

    private void insertIntoRubberband(byte[] frameBytes, ProcessResult result, boolean isAutoCompleted, int left, int top, int right,
                                      int bottom, int width, int height) {
        // This timestamp drives the 350 ms gap enforced in the processing loop.
        lastInsertedFrameTimeStamp = System.currentTimeMillis();
        mRubberbandFrame = new FrameData();

        mRubberbandFrame.setFrameNum(frameNum);

        mRubberbandFrame.setFrameBytes(frameBytes);
        mRubberbandFrame.setSmileValue(faceSmile);

        mRubberbandFrame.setBrightnessValues(result);

        mRubberbandFrame.setVisionExceptionThrown(isAutoCompleted);

        String dateTime = DateTimeUtils.getCurrentDateTime();
        mRubberbandFrame.setDateTime(dateTime);
        setFrameDimensions(mRubberbandFrame, left, top, right, bottom, width, height, rotation);

        frameNum++;
        // Once the list is full it never grows. RubberBandUtils chooses which slot the new frame
        // replaces. frameNum has already been advanced at this point, so the choice sees the next
        // frame number. frameNum is static and is reset by init().
        if (framesList.size() >= numImagesToCapture) {
            RubberBandUtils rubberBandUtils = new RubberBandUtils();
            int indexToReplace = rubberBandUtils.getIndexToReplace(framesList, numImagesToCapture, frameNum);
            framesList.set(indexToReplace, mRubberbandFrame);
        } else {
            framesList.add(mRubberbandFrame);
        }

    }

    private Camera openCamera(int facing) {
        // mCameraId is kept for setRotation. A missing camera with this facing throws, while a
        // failure in Camera.open yields null instead.
        mCameraId = getIdForRequestedCamera(facing);
        if (mCameraId == -1) {
            throw new RuntimeException("Could not find requested camera.");
        }
        Camera camera;
        checkAnotherCameraOpen();
        try {
            camera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            camera = null;
            SIDLog.e(TAG, "Camera opening error, will throw exception: " + rotation);
        }
        return camera;
    }

    private void processNoFaceDetection(InputImage image, Face face){
        // The post-decrement skips the first 31 no-face frames (values 30 down to 0). After that
        // the counter restarts at 2, so three frames are skipped before each one that is handled.
        // discardCount is not reset by init(), so the count carries over across restarts.
        if(discardCount-- >= 0) {
            return;
        }
        discardCount = 2;
        int width = mPreviewPictureSizes.previewSize().getWidth();
        int height = mPreviewPictureSizes.previewSize().getHeight();
        byte[] bytes = image.getByteBuffer().array();
        ImageUtils.FaceData faceData = mImageUtils.createFaceData(face, mFacing == CAMERA_FACING_FRONT, bytes, width, height);

        faceGraphicFrames++;
        // Once the list is full, the full preview frame is rebuilt on every handled no-face frame,
        // so it always holds the newest one.
        if (framesList.size() >= numImagesToCapture) {
            createFullPreviewFrame(bytes, mFacing == CAMERA_FACING_FRONT, 0,
                    0, width, height, width, height);
        }
        if (captureSessionCompatComplete()) {
            createFullPreviewFrame(bytes, mFacing == CAMERA_FACING_FRONT, 0,
                    0, width, height, width, height);
            mOnCaptureCompleteListener.onCaptureComplete();
        }
        else {
            // Frames stored from this path carry the vision-exception flag and an empty
            // ProcessResult.
            insertIntoRubberband(faceData.getSourceBytes(), new ProcessResult(), true,
                    0,
                    0,
                    width,
                    height,
                    faceData.getSourceWidth(),
                    faceData.getSourceHeight());
            if (mGraphicOverlay != null){
                mOnCaptureCompleteListener.onUpdateFace(null);
            }
        }
        if (mGraphicOverlay == null){
            return;
        }
        if (framesList.size() >= numImagesToCapture) {
            mGraphicOverlay.updateCaptureState(FaceState.DO_SMILE);
        }else{
            mGraphicOverlay.updateCaptureState(FaceState.COMPATIBILITY_MODE);
        }
    }

    private void processPreviewData(byte[] data, Camera camera) {
        mFrameProcessor.setNextFrame(data, camera);
    }

    /**
     * Selects the most suitable preview frames per second range, given the desired frames per
     * second.
     *
     * @param camera            the camera to select a frames per second range from
     * @param desiredPreviewFps the desired frames per second for the camera preview in frames per second
     * @return the selected preview frames per second range
     */
    private int[] selectPreviewFpsRange(Camera camera, float desiredPreviewFps) {
        // The camera API uses integers scaled by a factor of 1000 instead of floating-point frame
        // rates.
        int desiredPreviewFpsScaled = (int) (desiredPreviewFps * FPS_VALUE);

        // The method for selecting the best range is to minimize the sum of the differences between
        // the desired value and the upper and lower bounds of the range.  This may select a range
        // that the desired value is outside of, but this is often preferred.  For example, if the
        // desired frame rate is 29.97, the range (30, 30) is probably more desirable than the
        // range (15, 30).
        int[] selectedFpsRange = null;
        int minDiff = Integer.MAX_VALUE;
        List<int[]> previewFpsRangeList = camera.getParameters().getSupportedPreviewFpsRange();
        for (int i = 0; i < previewFpsRangeList.size(); i++) {
            int[] range = previewFpsRangeList.get(i);
            // The camera API scales fps by 1000, so 30.0f becomes 30000. Against 30000, the range
            // (15000, 30000) scores 15000 and (30000, 30000) scores 0. On equal scores the earlier
            // range is kept.
            int deltaMin = desiredPreviewFpsScaled - range[Parameters.PREVIEW_FPS_MIN_INDEX];
            int deltaMax = desiredPreviewFpsScaled - range[Parameters.PREVIEW_FPS_MAX_INDEX];
            int diff = Math.abs(deltaMin) + Math.abs(deltaMax);
            if (diff < minDiff) {
                selectedFpsRange = range;
                minDiff = diff;
            }
        }
        return selectedFpsRange;
    }

    /**
     * Selects the most suitable preview and picture size, given the desired width and height.
     * <p/>
     * Even though we may only need the preview size, it's necessary to find both the preview size and
     * the picture size of the camera together, because these need to have the same aspect ratio.  On
     * some hardware, if you would only set the preview size, you will get a distorted image.
     *
     * @param camera        the camera to select a preview size from
     * @param desiredWidth  the desired width of the camera preview frames
     * @param desiredHeight the desired height of the camera preview frames
     * @return the selected preview and picture size pair
     */
    private static SizePair selectSizePair(Camera camera, int desiredWidth, int desiredHeight) {
        List<SizePair> validPreviewSizes = generateValidPreviewSizeList(camera);

        // The method for selecting the best size is to minimize the sum of the differences between
        // the desired values and the actual values for width and height.  This is certainly not the
        // only way to select the best size, but it provides a decent tradeoff between using the
        // closest aspect ratio vs. using the closest pixel area.
        SizePair selectedPair = null;
        int minDiff = Integer.MAX_VALUE;
        for (SizePair sizePair : validPreviewSizes) {
            Size size = sizePair.previewSize();
            // For the default request of 1024x768, 1280x720 scores 256 + 48 = 304 and 960x720
            // scores 64 + 48 = 112, so 960x720 wins. On equal scores the earlier pair in the list
            // is kept.
            int diff = Math.abs(size.getWidth() - desiredWidth) +
                    Math.abs(size.getHeight() - desiredHeight);
            if (diff < minDiff) {
                selectedPair = sizePair;
                minDiff = diff;
            }
        }

        return selectedPair;
    }

    /**
     * Stops the camera and releases the resources of the camera.
     */
    private void stop() {
        synchronized (mCameraLock) {
            // setActive(false) wakes the run loop through notifyAll so that it returns. join()
            // then waits for any detection already in progress, so the camera below is never
            // released while run() may still call addCallbackBuffer on it.
            mFrameProcessor.setActive(false);
            if (mOrientationListener != null) {
                mOrientationListener.disable();
                mOrientationListener = null;
            }
            if (mProcessingThread != null) {
                try {
                    // Wait for the thread to complete to ensure that we can't have multiple threads
                    // executing at the same time (i.e., which would happen if we called start too
                    // quickly after stop).
                    mProcessingThread.join();
                } catch (InterruptedException e) {
                    SIDLog.d(TAG, "Frame processing thread interrupted on release.");
                }
                mProcessingThread = null;
            }


            // The map is cleared before the camera stops, so frames delivered in between are
            // skipped by setNextFrame rather than processed.
            mBytesToByteBuffer.clear();

            if (mCameraObject != null) {
                mCameraObject.stopPreview();
                // The callback and the preview surface are detached before release.
                mCameraObject.setPreviewCallbackWithBuffer(null);
                try {
                    mCameraObject.setPreviewTexture(null);

                } catch (Exception e) {
                    SIDLog.e(TAG, "Failed to clear camera preview: " + e);
                }
                mCameraObject.release();
                mCameraObject = null;
            }
        }
    }

    /*
    Call before start listening to the preview frames
     */
    public void checkAnotherCameraOpen() {
        //check if we have another camera opened somewhere
        if (mCameraObject != null){
            mCameraObject.stopPreview();
            mCameraObject.release();
            mCameraObject = null;
        }
    }
    private static List<SizePair> generateValidPreviewSizeList(Camera camera) {
        Parameters parameters = camera.getParameters();
        List<android.hardware.Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<android.hardware.Camera.Size> supportedPictureSizes =
                parameters.getSupportedPictureSizes();
        List<SizePair> validPreviewSizes = new ArrayList<>();
        for (android.hardware.Camera.Size previewSize : supportedPreviewSizes) {
            float previewAspectRatio = (float) previewSize.width / (float) previewSize.height;
            // By looping through the picture sizes in order, we favor the higher resolutions.
            // We choose the highest resolution in order to support taking the full resolution
            // picture later.
            for (android.hardware.Camera.Size pictureSize : supportedPictureSizes) {
                float pictureAspectRatio = (float) pictureSize.width / (float) pictureSize.height;
                // A 0.01 tolerance separates common ratios such as 4:3 (1.333) from 16:9 (1.778).
                // Only the first matching picture size is paired with each preview size.
                if (Math.abs(previewAspectRatio - pictureAspectRatio) < ASPECT_RATIO_TOLERANCE) {
                    validPreviewSizes.add(new SizePair(previewSize, pictureSize));
                    break;
                }
            }
        }

        // If no picture size matches any preview size's aspect ratio, fall back to the preview
        // sizes alone.
        if (validPreviewSizes.size() == 0) {
            // Pairs built here carry a null picture size, and createCamera then leaves the
            // camera's picture size unchanged.
            SIDLog.w(TAG, "No preview sizes have a corresponding same-aspect-ratio picture size");
            for (android.hardware.Camera.Size previewSize : supportedPreviewSizes) {
                // The null picture size will let us know that we shouldn't set a picture size.
                validPreviewSizes.add(new SizePair(previewSize, null));
            }
        }

        return validPreviewSizes;
    }

    private void setFrameDimensions(FrameData frameData, int left, int top, int right, int bottom, int width, int height, int rotation) {
        frameData.setLeft(left);
        frameData.setTop(top);
        frameData.setRight(right);
        frameData.setBottom(bottom);
        frameData.setWidth(width);
        frameData.setHeight(height);
        frameData.setAExif(rotation);
    }

    private void setLensCharacteristicsFront(Parameters cameraParams, int maxHeight, int maxWidth) {
        LanreNixSingleton.getInstance().setLensCharacteristicsFront(
                new CameraUtils().setLensCharacteristics(cameraParams, maxHeight, maxWidth));
    }

    private void setMetering() {
        Size size = mPreviewPictureSizes.previewSize();
        int width = size.getWidth();
        int height = size.getHeight();

        // The metering area is the centre cell of a 5x5 grid. For 1024x768 it is (408, 306) to
        // (612, 459) in preview pixels.
        int sparseX = width / 5;
        int sparseY = Math.round(height / 5);

        meteringArea.left = sparseX * 2;
        meteringArea.top = sparseY * 2;
        meteringArea.right = sparseX * 3;
        meteringArea.bottom = sparseY * 3;
        try {
            SIDCameraConfig.setMetering(mCameraObject, meteringArea);
        }catch (Exception e){
            SIDLog.e(TAG, "setMetering."+ e);
        }


    }

    private void setRotation(Camera camera, Parameters parameters, int cameraId) {
        WindowManager windowManager =
                (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                SIDLog.e(TAG, "Bad rotation value: " + rotation);
        }

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        int angle;
        int displayAngle;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example for the front camera: sensor orientation 270 and display degrees 0 give
            // angle 270 and displayAngle 90. For a back camera with orientation 90 and degrees 0,
            // both values are 90.
            angle = (cameraInfo.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360; // compensate for it being mirrored
        } else {  // back-facing

            angle = (cameraInfo.orientation - degrees + 360) % 360;

            displayAngle = angle;
        }
        // Camera orientations and display degrees are multiples of 90, so mRotation is always 0 to
        // 3. The detector metadata and rotateBytes multiply it back by 90.
        this.mRotation=angle / 90;
        this.rotation = angle;

        try {
            camera.setDisplayOrientation(displayAngle);
            parameters.setRotation(angle);
        }catch (Exception e){
            if (mOnCaptureCompleteListener!=null){
                SIDException sidException = new SIDException(SIDError.getErrorMessage(mContext,
                        11));
                sidException.setErrorCode(11);
                mOnCaptureCompleteListener.onError(sidException);
            }
        }
        SIDLog.e(TAG, "angle--" + angle);
        // aExif is static, so the last instance to compute an angle sets it for every reader.
        aExif=angle;
    }

}
