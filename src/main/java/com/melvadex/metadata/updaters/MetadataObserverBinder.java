/*
 * Groups static helpers that each pass a lifecycle owner to one FragmentUtils owner callback and
 * return nothing. Read from the calls, start goes to onOwnerCreated, stop to onOwnerStarted, pause
 * to onOwnerResumed, resume to onOwnerPaused, clear to onOwnerStopped and release to
 * onOwnerDestroyed. Each Secondary method forwards to the same callback as its counterpart without
 * the suffix, so the two sets behave identically.
 */
package com.melvadex.metadata.updaters;

import app.compose.runtime.FragmentUtils;

import androidx.lifecycle.b0_2;

/**
 * Declared abstract and holds only static members, so callers use it through the class and never
 * hold an instance.
 */
public abstract class MetadataObserverBinder {
    public static void startObserving(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerCreated(lifecycleOwner);
    }

    public static void stopObserving(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerStarted(lifecycleOwner);
    }

    public static void pauseObserving(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerResumed(lifecycleOwner);
    }

    public static void resumeObserving(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerPaused(lifecycleOwner);
    }

    public static void clearObserving(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerStopped(lifecycleOwner);
    }

    public static void releaseObserving(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerDestroyed(lifecycleOwner);
    }

    /**
     * Same single call as startObserving. Any change to one set's pairing has to be repeated in
     * the other set to keep them matching.
     */
    public static void startObservingSecondary(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerCreated(lifecycleOwner);
    }

    public static void stopObservingSecondary(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerStarted(lifecycleOwner);
    }

    public static void pauseObservingSecondary(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerResumed(lifecycleOwner);
    }

    public static void resumeObservingSecondary(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerPaused(lifecycleOwner);
    }

    public static void clearObservingSecondary(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerStopped(lifecycleOwner);
    }

    public static void releaseObservingSecondary(MetadataInterface metadataInterface, b0_2 lifecycleOwner) {
        FragmentUtils.onOwnerDestroyed(lifecycleOwner);
    }
}
