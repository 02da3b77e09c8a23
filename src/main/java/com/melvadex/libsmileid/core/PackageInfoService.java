/*
 * Builds a job's metadata JSON from whatever files are in its folder, gives each file a kind by
 * its name prefix, and writes it through JsonUtils before anything is sent. packAndSend and
 * saveCapturedData share that step. packAndSend then creates an UploadService and keeps it in a
 * field so cancel can reach it. saveCapturedData only queues the current tag for a later send.
 * Both stop at the first failure, so no upload starts and no tag is queued for a job whose
 * metadata was not written.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.upload.UploadService;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.JsonUtils;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.Version;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Packs a captured job for sending: writes the job's metadata file, listing the images in its
 * folder, then hands the job to an UploadService, which zips the folder and uploads it. A job
 * with no images is reported to the PackageErrorListener.
 */
public class PackageInfoService extends BaseService {

    public interface PackageErrorListener {
        void onPackageError(String errorMessage);
    }

    /**
     * Null until packAndSend gets past the metadata step; each call replaces it, so cancel reaches
     * only the latest upload.
     */
    private UploadService uploadService;

    public PackageInfoService(Context context) {
        super(context);
    }

    public void packAndSend(CoreRequestData coreRequestData) {
        try {
            // Missing partner params give an empty user id rather than a failure.
            writeMetadata(coreRequestData.getPartnerParams() == null ? ""
                    : coreRequestData.getPartnerParams().getUserId());
        } catch (IOException | JSONException | SIDException e) {
            if (coreRequestData.getPackageErrorListener() != null) {
                coreRequestData.getPackageErrorListener().onPackageError(e.getMessage());
            }
            return;
        }
        uploadService = new UploadService(context, coreRequestData);
        uploadService.start(packageInformation().toString());
    }

    public void cancel() {
        if (uploadService != null) {
            uploadService.cancel();
        }
    }

    /** Writes the metadata of the current job, so that it can be sent later. */
    public void saveCapturedData(String userId, SIDNetData data) throws IOException, SIDException {
        try {
            writeMetadata(userId);
        } catch (JSONException e) {
            throw new SIDException(e.getMessage());
        }
        mAppData.addToQueue(AppData.getInstance(context).getCurrentTag(""));
    }

    private void writeMetadata(String userId) throws IOException, JSONException, SIDException {
        String folder = getFolderPath(referenceID);
        String meta = getMetaFullFilename(referenceID);
        JSONArray images = new JSONArray();
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File f : files) {
                // The metadata file is skipped by its full path, so a copy written by an earlier
                // call is never listed as an image.
                if (!f.getAbsolutePath().equals(meta)) {
                    // Any file not starting with SID_IDCard counts as a selfie, preview frames
                    // included; a folder holding SID_IDCard_0.jpg and SID_Selfie_0.raw gives one
                    // id_card entry and one selfie entry.
                    images.put(new JSONObject()
                            .put("file_name", f.getName())
                            .put("image_type", f.getName().startsWith("SID_IDCard") ? "id_card" : "selfie"));
                }
            }
        }
        // A missing folder (null listing) and an empty one both end here, with error code 28.
        if (images.length() == 0) {
            SIDException e = new SIDException(SIDError.getErrorMessage(context, 28));
            e.setErrorCode(28);
            throw e;
        }
        JSONObject info = new JSONObject()
                .put("package_information", packageInformation())
                .put("user_id", userId == null ? "" : userId)
                .put("images", images);
        new JsonUtils().jsonWrite(meta, info.toString());
    }

    private JSONObject packageInformation() {
        try {
            return new JSONObject().put("language", "java").put("sdk", "Android").put("version", Version.name());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
