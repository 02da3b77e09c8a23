/*
 * Called by SIDHttpNet.upload after each chunk, with the cumulative bytes written and the file
 * length.
 */
package com.melvadex.java.network;

/** Told how far an upload has gone. */
public interface UploadListener {
    void onRequestProgress(long bytesWritten, long totalSize);
}
