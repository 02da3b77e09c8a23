/*
 * Holds a single constant, SELFIE, which SIDCaptureManager passes to the capture screen.
 */
package com.lanrenix.smileidui;

/** What a capture screen takes. */
public enum CaptureType {
    SELFIE
}
