/*
 * Picks the slot as the frame number modulo the kept count.
 */
package com.melvadex.libsmileid.core;

import java.util.List;

/**
 * Chooses which kept frame a new one replaces once the list is full, so that the kept frames
 * stay spread over the whole capture: slots are replaced in turn, one per frame.
 */
class RubberBandUtils {
    int getIndexToReplace(List<FrameData> frames, int numImagesToCapture, int frameNum) {
        int size = Math.min(frames.size(), numImagesToCapture);
        // With 5 slots, frame 12 replaces slot 2; an empty list gives 0.
        return size == 0 ? 0 : frameNum % size;
    }
}
