/*
 * Plain constants with no fields or methods, compared by identity wherever they are read.
 */
package com.melvadex.libsmileid.core.captureCallback;

/** What the ID card capture sees in the current frame. */
public enum IDCardState {
    LOADING, READY, DETECTING_FACE, FACE_DETECTED, NO_FACE_DETECTED, BACK_ID_READY, BLURRY, TOO_DARK,
    CAPTURED_BLURRY, CAPTURED_DARK
}
