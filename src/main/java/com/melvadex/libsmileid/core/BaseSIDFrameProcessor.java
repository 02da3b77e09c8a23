/*
 * An abstract receiver of analysed frames. Subclasses implement processFaceData to act on each
 * frame and can override isIDCapture to switch to whole-card analysis.
 */
package com.melvadex.libsmileid.core;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.melvadex.libsmileid.coreNative.ProcessResult;

/** Receives each analysed frame: its largest face (or null), the image and its brightness checks. */
public abstract class BaseSIDFrameProcessor {
    public abstract void processFaceData(Face face, InputImage image, int facesCount, boolean isCompatibleMode,
                                         ProcessResult brightnessResult);

    /** True when the frames come from an ID card capture, where the whole card is analysed. */
    public boolean isIDCapture() {
        return false;
    }
}
