/*
 * An interface with no code of its own. Every per-job method takes a reference ID and a Context.
 * Only migateFolder and hasIdCard declare checked exceptions, so only those two force callers to
 * handle failure.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/**
 * Where a job's captured files live: one folder per reference ID (the tag's ID), holding its
 * images and its metadata file, with the upload zip beside it.
 */
public interface ISIDFileManager {
    /**
     * Tags whose folders hold captured images and wait for upload. With includeIdCardOnly, a
     * folder that holds only an ID card counts as well; otherwise it needs selfies.
     */
    Set<String> getIdleTags(Context context, boolean includeIdCardOnly);

    void clearInvalidFolders(Context context);

    void migateFolder(Context context) throws SIDException;

    void deleteIDCardImage(String refID, Context context);

    void deleteZIP(String refID, Context context);

    void deletePreviewFrames(String refID, Context context);

    void deleteMetaFolder(String refID, Context context);

    /**
     * A read failure reaches the caller as an IOException, which is distinct from a false answer.
     */
    boolean hasIdCard(String refID, Context context) throws IOException;

    void deleteRecursive(File fileOrDirectory);

    boolean fileExists(String path);

    String createAndgetFolderPath(String refID, Context context);

    String getMetaFullFilename(String refID, Context context);

    String getZipFullFilename(String refID, Context context);
}
