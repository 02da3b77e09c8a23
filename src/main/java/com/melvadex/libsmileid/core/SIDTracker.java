/*
 * Generic in the item type, so any detected object can be followed.
 */
package com.melvadex.libsmileid.core;

/** Follows one tracked item (a face) from frame to frame. */
public interface SIDTracker<T> {
    void onUpdate(T item);

    void onMissing();

    void onDone();
}
