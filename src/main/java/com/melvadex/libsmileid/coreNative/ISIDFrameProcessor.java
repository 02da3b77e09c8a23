/*
 * The face arrives with the ML Kit image, so an implementation need not detect it again.
 */
package com.melvadex.libsmileid.coreNative;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;

/** Checks one frame around its face and returns the result. */
public interface ISIDFrameProcessor {
    ProcessResult processFrame(InputImage inputImage, Face face);
}
