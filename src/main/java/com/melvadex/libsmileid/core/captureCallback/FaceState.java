/*
 * Plain constants with no data or logic; the capture code decides when each one applies.
 */
package com.melvadex.libsmileid.core.captureCallback;

/** What the selfie capture sees in the current frame, and so what it asks of the user. */
public enum FaceState {
    IDLE, CAPTURING, NO_FACE_FOUND, DO_SMILE, DO_MOVE_CLOSER, FACE_TOO_CLOSE, BLURRY, TOO_DARK,
    COLOR_CHECK_FAILED, COMPATIBILITY_MODE
}
