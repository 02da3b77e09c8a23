// Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection, not served here),
// with only the members the identity-verification SDK calls.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;

    final int classificationMode;
    final boolean tracking;

    private FaceDetectorOptions(int classificationMode, boolean tracking) {
        this.classificationMode = classificationMode;
        this.tracking = tracking;
    }

    public static class Builder {
        private int classificationMode = CLASSIFICATION_MODE_NONE;
        private boolean tracking;

        public Builder setClassificationMode(int mode) { this.classificationMode = mode; return this; }
        public Builder enableTracking() { this.tracking = true; return this; }
        public FaceDetectorOptions build() { return new FaceDetectorOptions(classificationMode, tracking); }
    }
}
