// Stand-in for ML Kit's FaceDetector (com.google.mlkit:face-detection, not served here), a vision
// service: it finds no real faces. It reports one face filling the middle half of each frame that
// carries pixels, smiling when classification is asked for, so that the SDK's capture goes on; an
// empty frame has no face.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {
    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("FaceDetector is closed"));
        }
        if (image.getByteBuffer() == null || !image.getByteBuffer().hasRemaining()) {
            return Tasks.forResult(Collections.<Face>emptyList());
        }
        int w = image.getWidth();
        int h = image.getHeight();
        // The box is fixed whatever the pixels show, while ML Kit looks for real faces; a 640 by
        // 480 frame gives 160, 120, 480, 360.
        Rect box = new Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
        Float smiling = options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL ? 1f : null;
        return Tasks.forResult(Collections.singletonList(new Face(box, smiling)));
    }

    @Override
    public void close() {
        closed = true;
    }
}
