/*
 * Wraps ExifInterface so that a read failure is logged and turned into null; callers must check
 * for null before reading tags.
 */
package com.melvadex.libsmileid.core;

import androidx.exifinterface.media.ExifInterface;

import com.melvadex.libsmileid.utils.SIDLog;

import java.io.IOException;

/** Reads the EXIF data of a written image; null when it can't be read. */
class ExifUtils {
    ExifInterface getEXIFDataFromImage(String path) {
        try {
            return new ExifInterface(path);
        } catch (IOException e) {
            SIDLog.e("ExifUtils", e.getMessage());
            return null;
        }
    }
}
