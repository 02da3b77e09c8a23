/*
 * Built once through its Builder and fixed after that: build copies each Builder value into a
 * final field, so later Builder calls affect only configs built afterwards. The Context, preview
 * and ImageView objects are shared by reference, not copied.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.widget.ImageView;

/** What a SmartSelfieManager captures with: its preview, which camera, and how capture ends. */
public class SelfieCaptureConfig {
    public static final int BACK_CAMERA = 0;
    public static final int FRONT_CAMERA = 1;

    /**
     * Required by the Builder's constructor; every other value has a default.
     */
    private final Context context;
    private final CameraSourcePreview cameraPreview;
    /**
     * Any int is accepted; only 0 (back) and 1 (front) have names here.
     */
    private final int cameraType;
    private final boolean manualSelfieCapture;
    private final boolean flashScreenOnShutter;
    private final int frameTimeout;
    private final String prominentSmileText;
    private final ImageView debugPreview;
    private final boolean smileRequired;

    /**
     * No checks run, so a null preview or an unnamed camera type passes into the config.
     */
    private SelfieCaptureConfig(Builder b) {
        context = b.context;
        cameraPreview = b.cameraPreview;
        cameraType = b.cameraType;
        manualSelfieCapture = b.manualSelfieCapture;
        flashScreenOnShutter = b.flashScreenOnShutter;
        frameTimeout = b.frameTimeout;
        prominentSmileText = b.prominentSmileText;
        debugPreview = b.debugPreview;
        smileRequired = b.smileRequired;
    }

    public Context getContext() { return context; }
    public CameraSourcePreview getCameraPreview() { return cameraPreview; }
    public int getCameraType() { return cameraType; }
    public boolean isManualSelfieCapture() { return manualSelfieCapture; }
    public boolean isFlashScreenOnShutter() { return flashScreenOnShutter; }
    /** Frames to wait for a smile; negative takes CaptureConfig's. */
    public int getFrameTimeout() { return frameTimeout; }
    public String getProminentSmileText() { return prominentSmileText; }
    public ImageView getDebugPreview() { return debugPreview; }
    /**
     * Returns false unless the Builder was told otherwise.
     */
    public boolean getSmileRequired() { return smileRequired; }

    public static class Builder {
        private final Context context;
        private CameraSourcePreview cameraPreview;
        /**
         * Defaults are the front camera, automatic capture with no screen flash, no smile
         * required, empty smile text and both views null.
         */
        private int cameraType = FRONT_CAMERA;
        private boolean manualSelfieCapture;
        private boolean flashScreenOnShutter;
        /**
         * Starts at -1, so a builder that never sets it gets the negative case.
         */
        private int frameTimeout = -1;
        private String prominentSmileText = "";
        private ImageView debugPreview;
        private boolean smileRequired;

        public Builder(Context context) { this.context = context; }
        public Builder setCameraPreview(CameraSourcePreview preview) { this.cameraPreview = preview; return this; }
        public Builder setCameraType(int cameraType) { this.cameraType = cameraType; return this; }
        public Builder setManualSelfieCapture(boolean manual) { this.manualSelfieCapture = manual; return this; }
        public Builder setFlashScreenOnShutter(boolean flash) { this.flashScreenOnShutter = flash; return this; }
        public Builder setFrameTimeout(int frameTimeout) { this.frameTimeout = frameTimeout; return this; }
        public Builder setProminentSmileText(String text) { this.prominentSmileText = text; return this; }
        public Builder setDebugPreview(ImageView view) { this.debugPreview = view; return this; }
        public Builder setSmileRequired(boolean required) { this.smileRequired = required; return this; }
        /**
         * Each call makes a new config from the current values, so one Builder can produce several
         * configs.
         */
        public SelfieCaptureConfig build() { return new SelfieCaptureConfig(this); }
    }
}
