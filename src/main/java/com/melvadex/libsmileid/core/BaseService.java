/*
 * Base for job services: holds the Context, app data and file manager, reads the job's reference
 * ID from app data when constructed, and routes folder, file and delete operations for a reference
 * ID through the file manager. It also clears per-tag app data and the shared ID card images, and
 * reads text files.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Environment;

import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.SIDTextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class BaseService {
    private static final String TAG = BaseService.class.getSimpleName();
    public static final String KEY_REFERENCE_ID = "keyReferenceID";
    public Context context;
    protected String referenceID;
    private ISIDFileManager siFileManager;
    protected AppData mAppData;

    public BaseService(Context context) {
        this(context, new SIFileManager(), AppData.getInstance(context));
    }

    public BaseService(Context context, ISIDFileManager siSOLock, AppData appData) {
        this.siFileManager = siSOLock;
        this.context = context;
        this.mAppData = appData;
        // The reference ID is read once here with this fixed prefix, so later changes in app data
        // are not seen by this instance.
        this.referenceID = appData.getRefID("D10_C101_T");
    }

    public void clearMetadata(String filename) {
        clearMetadata(filename, false);
    }

    public void deleteIdCardImage(String refID) {
        siFileManager.deleteIDCardImage(refID, context);
    }

    public void deleteZIP(String refID) {
        siFileManager.deleteZIP(refID, context);
    }

    public void deletePreviewFrames(String refID) {
        siFileManager.deletePreviewFrames(refID, context);
    }

    public void deleteMetaFolder(String refID) {
        // The tag is taken out of the reference ID, and its app-data entries are removed before
        // the folder is deleted.
        mAppData.removeTag(SIDTextUtils.extractTagFromRefID(refID));
        mAppData.clearConfigForTag(SIDTextUtils.extractTagFromRefID(refID));
        siFileManager.deleteMetaFolder(refID, context);
    }

    public boolean hasIdCard(String refID) {
        try {
            // An IOException is printed and reported as no ID card.
            return siFileManager.hasIdCard(refID, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void clearMetadata(String filename, boolean clearJobResponse) {
        LanreNixSingleton singleton = LanreNixSingleton.getInstance();
        // Both ID card images held by the shared LanreNixSingleton are cleared, once for each
        // value of the flag.
        singleton.setIDCardImageUI(null, filename, true);
        singleton.setIDCardImageUI(null, filename, false);
        // With clearJobResponse, the stored job response is cleared as well. The remaining steps
        // run either way, resetting the current tag, the ID-present flag, config and consent data
        // for filename, which is used as the tag.
        if (clearJobResponse) {
            mAppData.clearJobResponse(filename);
            mAppData.clearConfigForTag(filename);
        }
        mAppData.removeCurrentTag();
        mAppData.setIsIDPresentForTag(filename, false);
        mAppData.clearConfigForTag(filename);
        mAppData.clearConsentData(filename);
    }

    public void deleteRecursive(File fileOrDirectory) {
        siFileManager.deleteRecursive(fileOrDirectory);
    }

    public boolean fileExists(String refID) {
        return siFileManager.fileExists(refID);
    }

    public String getFolderPath(String refID) {
        return siFileManager.createAndgetFolderPath(refID, context);
    }

    public String getMetaFullFilename(String refID) {
        return siFileManager.getMetaFullFilename(refID, context);
    }

    public String getZipFullFilename(String refID) {
        return siFileManager.getZipFullFilename(refID, context);
    }

    public File getLanreNixDir() {
        // Resolves to a sid.jobs.SI folder at the root of external storage.
        String deepfake_jobs = "sid.jobs" + ".SI" + File.separator;
        return new File(Environment.getExternalStorageDirectory() + File.separator + deepfake_jobs);
    }

    public String getStringFromFile(String path) throws IOException {
        File file = new File(path);
        FileInputStream fin = new FileInputStream(file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // A newline is appended after every line, including the last, so a non-empty file's
            // result always ends with one.
            sb.append(line).append("\n");
        }
        reader.close();
        String ret = sb.toString();
        fin.close();
        return ret;
    }

}
