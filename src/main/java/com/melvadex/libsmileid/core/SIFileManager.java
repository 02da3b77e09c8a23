/*
 * Every method finds a job's folder through one lookup that takes either a full reference ID or
 * just its tag, then works on the files inside it. A job's images are all files in its folder
 * except the metadata file. Their kind comes only from the name prefix: SID_IDCard for the ID
 * card, SID_Preview for preview frames, and anything else is a selfie. Zips sit beside the folders
 * and are named after the folder that was found.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.SIDTextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import kotlin.io.FilesKt;
import kotlin.io.OnErrorAction;

/**
 * The captured jobs on disk, under the app's files folder: "sid.jobs.SI/<refID>/" holds a job's
 * images and its "info.json", and "sid.jobs.SI/<refID>.zip" is what is uploaded. A tag given
 * where a reference ID is expected is found by its ending.
 */
public class SIFileManager implements ISIDFileManager {
    static final String JOBS_FOLDER = "sid.jobs.SI";
    private static final String META_FILE = LanreNixSingleton.JSON_NAME + ".json";
    private static final String ID_CARD_PREFIX = "SID_IDCard";
    private static final String PREVIEW_PREFIX = "SID_Preview";

    private File jobsDir(Context context) {
        return new File(context.getFilesDir(), JOBS_FOLDER);
    }

    /** The folder of a reference ID, or of the job whose reference ID ends in the given tag. */
    private File folder(String refOrTag, Context context) {
        File exact = new File(jobsDir(context), refOrTag);
        if (exact.isDirectory()) {
            return exact;
        }
        // The exact name is tried first; if several folders end in the same tag, the first one
        // listed wins, and listing order is not fixed.
        File[] folders = jobsDir(context).listFiles(File::isDirectory);
        if (folders != null) {
            for (File f : folders) {
                if (SIDTextUtils.extractTagFromRefID(f.getName()).equals(refOrTag)) {
                    return f;
                }
            }
        }
        // A missing folder still gives back its path, so createAndgetFolderPath can make it and
        // deletes on it do nothing.
        return exact;
    }

    private File[] images(File folder) {
        File[] files = folder.listFiles((dir, name) -> !name.equals(META_FILE));
        // A missing folder lists as null and becomes an empty array, so callers can loop over it
        // without checks.
        return files == null ? new File[0] : files;
    }

    private boolean isIdCard(File f) {
        return f.getName().startsWith(ID_CARD_PREFIX);
    }

    @Override
    public Set<String> getIdleTags(Context context, boolean includeIdCardOnly) {
        Set<String> tags = new HashSet<>();
        File[] folders = jobsDir(context).listFiles(File::isDirectory);
        if (folders == null) {
            return tags;
        }
        for (File f : folders) {
            if (hasSelfies(f) || (includeIdCardOnly && hasIdCard(f))) {
                // The set holds tags, not reference IDs, and a folder holding only preview frames
                // never counts.
                tags.add(SIDTextUtils.extractTagFromRefID(f.getName()));
            }
        }
        return tags;
    }

    private boolean hasSelfies(File folder) {
        for (File f : images(folder)) {
            if (!isIdCard(f) && !f.getName().startsWith(PREVIEW_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasIdCard(File folder) {
        for (File f : images(folder)) {
            if (isIdCard(f)) {
                return true;
            }
        }
        return false;
    }

    /** Folders left with no images are dropped, with their zips. */
    @Override
    public void clearInvalidFolders(Context context) {
        File[] folders = jobsDir(context).listFiles(File::isDirectory);
        if (folders == null) {
            return;
        }
        for (File f : folders) {
            // A folder holding only its metadata file counts as empty here.
            if (images(f).length == 0) {
                deleteMetaFolder(f.getName(), context);
            }
        }
    }

    /** Jobs captured under the SDK's older folder, in external storage, move to the app's files. */
    @Override
    public void migateFolder(Context context) {
        File old = new BaseService(context, this, AppData.getInstance(context)).getLanreNixDir();
        File[] folders = old.listFiles(File::isDirectory);
        if (folders == null) {
            return;
        }
        jobsDir(context).mkdirs();
        for (File f : folders) {
            File dest = new File(jobsDir(context), f.getName());
            // A rename is tried first. If it fails, a copy that never overwrites runs, and the old
            // folder is deleted only when that copy returns true. A job already present at the
            // destination stops the copy, so it stays in the old folder.
            if (!f.renameTo(dest) && FilesKt.copyRecursively(f, dest, false, (file, e) -> OnErrorAction.TERMINATE)) {
                deleteRecursive(f);
            }
        }
    }

    @Override
    public void deleteIDCardImage(String refID, Context context) {
        for (File f : images(folder(refID, context))) {
            if (isIdCard(f)) {
                f.delete();
            }
        }
    }

    public void deleteSelfieImages(String refID, Context context) {
        for (File f : images(folder(refID, context))) {
            // Every file that is not an ID card goes, preview frames included; the metadata file
            // is never listed.
            if (!isIdCard(f)) {
                f.delete();
            }
        }
    }

    @Override
    public void deleteZIP(String refID, Context context) {
        new File(getZipFullFilename(refID, context)).delete();
    }

    @Override
    public void deletePreviewFrames(String refID, Context context) {
        for (File f : images(folder(refID, context))) {
            if (f.getName().startsWith(PREVIEW_PREFIX)) {
                f.delete();
            }
        }
    }

    @Override
    public void deleteMetaFolder(String refID, Context context) {
        // The zip goes first, while the folder still exists, because its name is found through the
        // folder; once the folder is gone, a tag would no longer lead to the reference ID.
        deleteZIP(refID, context);
        deleteRecursive(folder(refID, context));
    }

    @Override
    public boolean hasIdCard(String refID, Context context) {
        return hasIdCard(folder(refID, context));
    }

    public boolean hasSelfies(String tag, Context context) {
        return hasSelfies(folder(tag, context));
    }

    /** Everything captured for the tag goes. */
    public void clearData(String tag, Context context) {
        // The tag is turned into the folder's real name first, so the later lookups match it
        // exactly.
        deleteMetaFolder(folder(tag, context).getName(), context);
    }

    public void deleteSIFolder(Context context) {
        deleteRecursive(jobsDir(context));
    }

    @Override
    public void deleteRecursive(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because a directory is deleted only once it is empty; failed
                // deletes are ignored.
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    @Override
    public boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** The folder's path, ending in a separator; the folder is made if it is missing. */
    @Override
    public String createAndgetFolderPath(String refID, Context context) {
        File f = folder(refID, context);
        f.mkdirs();
        return f.getAbsolutePath() + File.separator;
    }

    @Override
    public String getMetaFullFilename(String refID, Context context) {
        // Calling this also creates the job's folder.
        return createAndgetFolderPath(refID, context) + META_FILE;
    }

    @Override
    public String getZipFullFilename(String refID, Context context) {
        return new File(jobsDir(context), folder(refID, context).getName() + ".zip").getAbsolutePath();
    }
}
