/*
 * Takes no arguments and returns nothing, so a lambda can implement it.
 */
package com.melvadex.libsmileid.core.captureCallback;

/** Told at the moment a picture is taken. */
public interface OnShutterListener {
    void onShutter();
}
