package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.utils.AppData;

import java.util.List;

/**
 * Writes the frames a selfie capture kept (LanreNixSingleton's list) into the job's folder as
 * JPEGs, on a thread of its own, then runs the callback. With strategy 1 (a capture that timed
 * out without a smile) the full preview frame is written too.
 */
class SaveSelfieImagesService extends BaseSaveService {
    static final int SEND_FULL_PREVIEW = 1;

    private final int strategy;
    private final Runnable callback;

    SaveSelfieImagesService(Context context, int strategy, Runnable callback) {
        super(context, AppData.getInstance(context));
        this.strategy = strategy;
        this.callback = callback;
    }

    void start() {
        LanreNixSingleton singleton = LanreNixSingleton.getInstance();
        List<FrameData> frames = singleton.getFramesList();
        FrameData preview = singleton.getPreviewFrame();
        new Thread(() -> {
            CapturedImagesManager images = singleton.getCapturedImagesManager();
            if (images == null) {
                images = new CapturedImagesManager();
                singleton.setCapturedImagesManager(images);
            }
            images.clearSelfiesEntry();
            if (frames != null) {
                for (int i = 0; i < frames.size(); i++) {
                    FrameData frame = frames.get(i);
                    saveSelfieFrameData(frame, referenceID, frame.getAExif(), "SID_Selfie_" + i + ".raw",
                            images, true, false, true);
                }
                images.setNumImagesCaptured(frames.size());
            }
            if (strategy == SEND_FULL_PREVIEW && preview != null) {
                // CameraSource keeps the preview frame as a JPEG already turned upright, so it is written as it is.
                saveSelfieFrameData(preview, referenceID, preview.getAExif(), LanreNixSingleton.PREVIEW_FRAME_NAME,
                        images, false, true, false);
            }
            callback.run();
        }, "SaveSelfieImages").start();
    }
}
