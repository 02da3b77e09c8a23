/*
 * Runs ML Kit face detection on NV21 camera frames one at a time and keeps only the newest waiting
 * frame. It maps the first reported face box back onto the raw frame and passes the result to the
 * native vision library. processByteBuffer stores each incoming frame under the object lock and
 * starts work only when no frame is in flight. On each successful detection, main-thread callbacks
 * update latency and FPS counters, call onSuccess (which runs processFrame, notifies
 * BaseSIDFrameProcessor and updates SIDTracker) and pull the next queued frame. stop() ends the
 * chain so no new frame starts.
 */
package com.melvadex.libsmileid.coreNative;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.melvadex.libsmileid.core.BaseSIDFrameProcessor;
import com.melvadex.libsmileid.core.FrameMetadata;
import com.melvadex.libsmileid.core.SIDTracker;
import com.melvadex.libsmileid.core.ScopedExecutor;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SIDFaceDetectorProcessor implements ISIDFrameProcessor {
    private static final String TAG = "VisionProcessorBase";

    private final ActivityManager activityManager;
    /**
     * Runs on its own thread; each tick copies the per-second success count into framesPerSecond
     * and restarts that count.
     */
    private final Timer fpsTimer = new Timer();
    private final ScopedExecutor executor;
    private final FaceDetector  detector;
    private SIDVisionLib mSidVisionLib;
    /**
     * Latency counters cover a rolling window of at most 500 successful detections and are cleared
     * by resetLatencyStats.
     */
    private int numRuns = 0;
    private long totalFrameMs = 0;
    private long maxFrameMs = 0;
    private long minFrameMs = Long.MAX_VALUE;
    private long totalDetectorMs = 0;
    private long maxDetectorMs = 0;
    private long minDetectorMs = Long.MAX_VALUE;
    private BaseSIDFrameProcessor mBaseSIDFrameProcessor;
    private SIDTracker mSIDTracker;
    private int framesPerSecond = 0;
    /**
     * Reused for every frame: it is zeroed when no face is found and replaced by a fixed inset box
     * during ID capture.
     */
    private Rect faceRect;
    private Rect fullFrame;
    private boolean isShutdown;
    private ProcessResult processResult;
    /**
     * Set by detectInImage and read in onSuccess, so it matches the detection result only while a
     * single frame is in flight.
     */
    private InputImage mCurrentInputImage;

    protected static final String MANUAL_TESTING_LOG = "LogTagForTest";

    /**
     * Newest frame waiting to be processed; each processByteBuffer call overwrites it, so frames
     * arriving during a detection are dropped except the last one.
     */
    @GuardedBy("this")
    private ByteBuffer latestImage;

    @GuardedBy("this")
    private FrameMetadata latestImageMetaData;

    /**
     * Frame currently being detected; when it and processingMetaData are both null, the pipeline
     * is idle and processByteBuffer may start a new detection.
     */
    @GuardedBy("this")
    private ByteBuffer processingImage;

    @GuardedBy("this")
    private FrameMetadata processingMetaData;

    //  FPS
    private int frameProcessedInOneSecondInterval = 0;

    public SIDFaceDetectorProcessor(Context context, BaseSIDFrameProcessor baseSIDFrameProcessor, SIDTracker mSIDTracker)  {
        this.activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        this.executor = new ScopedExecutor(TaskExecutors.MAIN_THREAD);
        // Starts at once and repeats every 1000 ms, so framesPerSecond holds the number of
        // successes in the last full second.
        fpsTimer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        framesPerSecond = frameProcessedInOneSecondInterval;
                        frameProcessedInOneSecondInterval = 0;
                    }
                },
                0,
                1000);

        // Real-time face detection with classification and tracking
        FaceDetectorOptions realTimeOpts =
                new FaceDetectorOptions.Builder()
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                        .enableTracking()
                        .build();
        // Tracking adds face tracking IDs and full classification adds smile and eye-open
        // probabilities to each Face.
        this.detector = FaceDetection.getClient(realTimeOpts);

        faceRect = new Rect();
        fullFrame = new Rect();
        processResult = new ProcessResult();
        mSidVisionLib = new SIDVisionLib(context);
        this.mBaseSIDFrameProcessor = baseSIDFrameProcessor;
        this.mSIDTracker = mSIDTracker;
    }

    /**
     * Frame latency is measured from before the NV21 buffer is wrapped, using the width, height
     * and rotation from the metadata.
     */
    private void processImage(ByteBuffer data, final FrameMetadata frameMetadata) {
        final long frameStartMs = SystemClock.elapsedRealtime();
        InputImage image =
                InputImage.fromByteBuffer(
                        data,
                        frameMetadata.getWidth(),
                        frameMetadata.getHeight(),
                        frameMetadata.getRotation(),
                        InputImage.IMAGE_FORMAT_NV21);
        requestDetectInImage(image, frameStartMs)
                .addOnSuccessListener(
                        executor,
                        new OnSuccessListener<List<Face>>() {
                            @Override
                            public void onSuccess(@NonNull List<Face> results) {
                                // Chains to the newest queued frame, so at most one detection runs
                                // at a time and a frame is skipped only if a newer one replaced
                                // it.
                                processLatestImage();
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Clearing the in-flight fields marks the pipeline idle, so the
                                // next processByteBuffer call can start detection again.
                                processingImage = null;
                                processingMetaData = null;
                            }
                        });
    }

    /**
     * Takes the waiting frame and clears the slot. Example: if B and then C arrive while A is
     * detected, C overwrote B, so C runs next and B never runs. If nothing is waiting,
     * processingImage becomes null, which marks the pipeline idle.
     */
    private synchronized void processLatestImage() {
        processingImage = latestImage;
        processingMetaData = latestImageMetaData;
        latestImage = null;
        latestImageMetaData = null;
        // After stop() no new detection starts, even when a frame was waiting.
        if (processingImage != null && processingMetaData != null && !isShutdown) {
            processImage(processingImage, processingMetaData);
        }
    }

    private Task<List<Face>> requestDetectInImage(InputImage image, final long frameStartMs) {
        // detectInImage is evaluated before setUpListener reads the clock, so detector latency
        // starts after detector.process has returned its task.
        return setUpListener(detectInImage(image), frameStartMs);
    }


    private void resetLatencyStats() {
        numRuns = 0;
        totalFrameMs = 0;
        maxFrameMs = 0;
        // Minimums start at Long.MAX_VALUE so the first sample always replaces them.
        minFrameMs = Long.MAX_VALUE;
        totalDetectorMs = 0;
        maxDetectorMs = 0;
        minDetectorMs = Long.MAX_VALUE;
    }

    private Task<List<Face>> setUpListener(Task<List<Face>> task, final long frameStartMs) {
        final long detectorStartMs = SystemClock.elapsedRealtime();
        return task.addOnSuccessListener(
                executor,
                new OnSuccessListener<List<Face>>() {
                    @Override
                    public void onSuccess(@NonNull List<Face> results) {
                        long endMs = SystemClock.elapsedRealtime();
                        long currentFrameLatencyMs = endMs - frameStartMs;
                        long currentDetectorLatencyMs = endMs - detectorStartMs;
                        // Once 500 runs are counted, the next success clears the stats first and
                        // becomes run 1 of a new window.
                        if (numRuns >= 500) {
                            resetLatencyStats();
                        }
                        numRuns++;
                        frameProcessedInOneSecondInterval++;
                        totalFrameMs += currentFrameLatencyMs;
                        maxFrameMs = Math.max(currentFrameLatencyMs, maxFrameMs);
                        minFrameMs = Math.min(currentFrameLatencyMs, minFrameMs);
                        totalDetectorMs += currentDetectorLatencyMs;
                        maxDetectorMs = Math.max(currentDetectorLatencyMs, maxDetectorMs);
                        minDetectorMs = Math.min(currentDetectorLatencyMs, minDetectorMs);

                        // A value of 1 means this is the first success since the timer last reset
                        // the count, so these logs appear at most once per second.
                        if (frameProcessedInOneSecondInterval == 1) {
                            // Log latency once per second.
                            Log.d(TAG, "Num of Runs: " + numRuns);
                            Log.d(
                                    TAG,
                                    "Frame latency: max="
                                            + maxFrameMs
                                            + ", min="
                                            + minFrameMs
                                            + ", avg="
                                            + totalFrameMs / numRuns);
                            Log.d(
                                    TAG,
                                    "Detector latency: max="
                                            + maxDetectorMs
                                            + ", min="
                                            + minDetectorMs
                                            + ", avg="
                                            + totalDetectorMs / numRuns);

                            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                            activityManager.getMemoryInfo(mi);
                            // Converts bytes to megabytes by dividing by 1024 × 1024.
                            long availableMegs = mi.availMem / 1048576L;
                            Log.d(TAG, "Memory available in system: " + availableMegs + " MB");
                        }
                        // Qualified with the outer class because the anonymous listener's own
                        // onSuccess would otherwise be called.
                        SIDFaceDetectorProcessor.this.onSuccess(results);
                    }
                })
                .addOnFailureListener(
                        executor,
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                SIDFaceDetectorProcessor.this.onFailure(e);
                            }
                        });
    }

    /**
     * Records the image so that onSuccess and processFrame work on the same frame that the
     * detector was given.
     */
    public Task<List<Face>> detectInImage(InputImage image) {
        mCurrentInputImage = image;
        return detector.process(image);
    }

    @VisibleForTesting
    public Rect getFaceRect(){
        return faceRect;
    }

    public void onFailure(@NonNull Exception e) {
        Log.e(TAG, "Face detection failed " + e);
    }

    /**
     * Takes the first face in the list as largestFace; sizes are not compared. With an empty list
     * it is null.
     */
    public void onSuccess(@NonNull List<Face> faces) {
        Face largestFace = null;
        if(faces.size() > 0){
            largestFace = faces.get(0);
        }
        // processFrame also runs when no face was found; in that case it works with a zeroed face
        // rectangle.
        ProcessResult result = this.processFrame(mCurrentInputImage, largestFace);
        this.mBaseSIDFrameProcessor.processFaceData(largestFace, mCurrentInputImage, faces.size(), !isShutdown, result);

        // A found face updates the tracker; otherwise the tracker is told the face is missing.
        if(largestFace != null){
            mSIDTracker.onUpdate(largestFace);
        }
        else{
            mSIDTracker.onMissing();
        }

    }

    /**
     * Synchronized with processLatestImage so the waiting and in-flight fields change together.
     */
    public synchronized void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata) {
        latestImage = data;
        latestImageMetaData = frameMetadata;
        if (processingImage == null && processingMetaData == null) {
            processLatestImage();
        }
    }

    /**
     * Converts the face box from rotated-image coordinates to raw-buffer coordinates, then runs
     * the native processor on that region. The result object is reused, so callers get the same
     * instance each time.
     */
    @Override
    public ProcessResult processFrame(InputImage inputImage, Face face){
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        fullFrame.left = 0;
        fullFrame.top = 0;
        fullFrame.right = width;
        fullFrame.bottom = height;
        int rotationDegrees = inputImage.getRotationDegrees();
        if(face == null){
            faceRect.left = 0;
            faceRect.top = 0;
            faceRect.right = 0;
            faceRect.bottom = 0;
        }
        else{
            // Width and height are held as floats and cast back to int when the edges are
            // computed.
            float w = face.getBoundingBox().width();
            float h = face.getBoundingBox().height();

            // Map the bounding box from the rotated image back onto the raw frame.
            if(rotationDegrees == 0){
                faceRect.left = face.getBoundingBox().left;
                faceRect.top = face.getBoundingBox().top;
                faceRect.right = (int) (face.getBoundingBox().left + w);
                faceRect.bottom = (int) (face.getBoundingBox().top + h);
            }
            else if(rotationDegrees == 270){
                // Example for 270 degrees with raw width 480 and box left 100, top 50, w 200, h
                // 220: left = 480 − 270 = 210, right = 430, top = 100, bottom = 300.
                faceRect.left = (int) (width - (face.getBoundingBox().top + h));
                faceRect.right = width - face.getBoundingBox().top;
                faceRect.top = face.getBoundingBox().left;
                faceRect.bottom = (int) (face.getBoundingBox().left + w);
            }
            else if(rotationDegrees == 90){
                // Example for 90 degrees with raw height 640 and box left 100, top 50, w 200, h
                // 220: left = 50, right = 270, bottom = 540, top = 340.
                faceRect.left = face.getBoundingBox().top;
                faceRect.bottom = height - face.getBoundingBox().left;
                faceRect.right = (int) (face.getBoundingBox().top + h);
                faceRect.top = (int) (height - face.getBoundingBox().left - w);
            }
            else if(rotationDegrees == 180){
                faceRect.left = (int) (width - (face.getBoundingBox().left + w));
                faceRect.top = (int) (height - (face.getBoundingBox().top + h));
                faceRect.right = width - face.getBoundingBox().left;
                faceRect.bottom = height - face.getBoundingBox().top;
            }
        }
        // In ID capture mode the face box is ignored and the whole frame inset by 10 px is used;
        // for example, 640×480 gives (10, 10, 630, 470).
        if(mBaseSIDFrameProcessor.isIDCapture()){
            faceRect.left = 10;
            faceRect.right = inputImage.getWidth() - 10;
            faceRect.top = 10;
            faceRect.bottom = inputImage.getHeight() - 10;
        }
        double[] processResultArray = mSidVisionLib.processFrame(inputImage, faceRect, false);
        // When the native call returns null, the previous frame's values stay in processResult and
        // are returned again.
        if (processResultArray == null) {
            return this.processResult;
        }
        this.processResult.setResult(processResultArray);
        return this.processResult;
    }

    public void stop(){
        this.executor.shutdown();
        // Setting isShutdown stops processLatestImage from starting further frames and makes later
        // processFaceData calls receive false.
        this.isShutdown = true;
        this.resetLatencyStats();
        this.fpsTimer.cancel();
        this.detector.close();
    }

}
