/*
 * Builds a launcher from an activity, a capture type and a request code, using the default selfie
 * config unless setSidSelfieConfig gives another. Calling start() then opens the selfie capture
 * screen for result. Each start() call mints a fresh random UUID tag, so calling it twice opens
 * two separate jobs with different tags.
 */
package com.lanrenix.smileidui;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

/**
 * Opens the capture screen for a new job. The screen answers the caller's onActivityResult with
 * the request code given here; on success its Intent carries the job's tag under
 * SELFIE_REQUEST_RESULT_TAG, which SIDConfig.Builder.build(tag) then submits.
 */
public class SIDCaptureManager {
    /**
     * The key both sides share: the capture screen writes the tag under it, and the caller reads
     * the tag back from the result Intent.
     */
    public static final String SELFIE_REQUEST_RESULT_TAG = "com.lanrenix.smileidui.SELFIE_REQUEST_RESULT_TAG";

    private final Activity activity;
    private final CaptureType captureType;
    private final int requestCode;
    private final SIDSelfieCaptureConfig selfieConfig;

    private SIDCaptureManager(Builder builder) {
        activity = builder.activity;
        captureType = builder.captureType;
        requestCode = builder.requestCode;
        selfieConfig = builder.selfieConfig;
    }

    /**
     * Every value the screen needs travels as an Intent extra. The request code is passed both as
     * the startActivityForResult code and as an extra, so the screen can see which code opened it.
     */
    public void start() {
        Intent intent = new Intent(activity, SIDSelfieCaptureActivity.class);
        // A new random tag on every call; it keys the job's files and is what comes back on
        // success.
        intent.putExtra("com.lanrenix.smileidui.CURRENT_TAG", UUID.randomUUID().toString());
        intent.putExtra("com.lanrenix.smileidui.SELFIE_CONFIG", selfieConfig);
        // CaptureType is an enum, so it travels as a Serializable extra.
        intent.putExtra("com.lanrenix.smileidui.CAPTURE_TYPE", captureType);
        intent.putExtra(SIDSelfieCaptureActivity.EXTRA_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {
        private final Activity activity;
        private final CaptureType captureType;
        private final int requestCode;
        /**
         * Without setSidSelfieConfig, the screen gets a config built from the
         * SIDSelfieCaptureConfig.Builder defaults.
         */
        private SIDSelfieCaptureConfig selfieConfig = new SIDSelfieCaptureConfig.Builder().build();

        public Builder(Activity activity, CaptureType captureType, int requestCode) {
            this.activity = activity;
            this.captureType = captureType;
            this.requestCode = requestCode;
        }

        public Builder setSidSelfieConfig(SIDSelfieCaptureConfig config) {
            this.selfieConfig = config;
            return this;
        }

        public SIDCaptureManager build() {
            return new SIDCaptureManager(this);
        }
    }
}
