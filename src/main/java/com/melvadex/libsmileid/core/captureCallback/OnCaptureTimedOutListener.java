/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package com.melvadex.libsmileid.core.captureCallback;

/** Told when the capture saw as many frames as it may without completing; frames is their count. */
public interface OnCaptureTimedOutListener {
    void onCaptureTimedOut(int frames);
}
