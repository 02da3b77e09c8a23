/*
 * Saves, reads and clears per-tag job configuration through AppData, checking each tag against the
 * idle tags reported by a file manager and reporting results to one optional listener. A single
 * instance is created on the first getInstance call, which is the only call that wires the file
 * manager, AppData and listener. saveConfig checks the tag, job type and mode in turn before
 * persisting a SIDConfigCache. getConfigCache and clearConfig apply the same tag check, and job
 * type 5 is exempt from it when saving and reading.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.GeoInfos;
import com.melvadex.libsmileid.model.SIDMetadata;
import com.melvadex.libsmileid.utils.AppData;

import java.util.ArrayList;
import java.util.List;

public class SIDTagManager {
    private ISIDFileManager isidFileManager;
    private ISIDTagManagerListener listener;
    private AppData appData;
    private static SIDTagManager sidTagManager;
    /**
     * Job types that saveConfig accepts; any other non-null value ends the save with error 38.
     */
    private List<Integer> validJobTypes = new ArrayList<Integer>() {{
        add(1);
        add(2);
        add(4);
        add(5);
        add(8);
        add(SIDConfig.STRICT_MODE_ENROLL_WITH_ID);
        add(SIDConfig.STRICT_MODE_AUTH);
        add(SIDConfig.STRICT_MODE_ENROLL_NO_ID);
    }};
    private List<SIDConfig.Mode> validModes = new ArrayList<SIDConfig.Mode>() {{
        add(SIDConfig.Mode.AUTHENTICATION);
        add(SIDConfig.Mode.ENROLL);
    }};

    private SIDTagManager() {
        // Private constructor to ensure singleton
    }

    public static SIDTagManager getInstance(Context context) {
        return getInstance(context, null);
    }

    private boolean tagDoesNotExists(String tag, Context context) {
        // True when the tag is null, the idle set is null or empty, or the tag is not in it; the
        // set is fetched anew for each test.
        return (tag == null || isidFileManager.getIdleTags(context, true) == null ||
                isidFileManager.getIdleTags(context, true).isEmpty() ||
                !isidFileManager.getIdleTags(context, true).contains(tag));
    }

    public void clearConfig(String tag, Context context) {
        // The stored config is removed before the idle-tag check below, so an error from that
        // later check is reported after the removal has already happened.
        SIDConfigCache configCache = appData.clearConfigForTag(tag);
        if (configCache == null) {
            //trying to clear a tag that currently has no configCache
            SIDException sidException = new SIDException(28);
            if (listener != null) {
                listener.onClear(tag, sidException);
            }
            return;
        }

        if (tagDoesNotExists(tag, context)) {
            SIDException sidException = new SIDException(28);
            if (listener != null) {
                listener.onClear(tag, sidException);
            }
            return;
        }
        //cleared successfully
        if (listener != null) {
            listener.onClear(tag, null);
        }
    }

    public SIDConfigCache getConfigCache(String tag, Context context) {
        SIDConfigCache sidConfigCache = appData.getJobConfig(tag);
        // Example: a cache with job type 1 or no job type, whose tag is not idle, yields null,
        // while job type 5 or a tag found among the idle tags returns the stored cache.
        if (sidConfigCache != null &&
                (sidConfigCache.getJobType() == null || sidConfigCache.getJobType() != 5) &&
                tagDoesNotExists(tag, context)) {
            return null;
        }
        return appData.getJobConfig(tag);
    }

    public void saveConfig(String tag, Integer jobType,
                           SIDConfig.Mode mode, GeoInfos geoInfos,
                           SIDMetadata sidMetadata, Context context) {
        // A null job type or job type 5 skips the idle-tag check; any other job type needs an
        // existing tag.
        if (jobType != null &&
                jobType != 5 &&
                tagDoesNotExists(tag, context)) {
            SIDException sidException = new SIDException(28);
            if (listener != null) {
                listener.onSaveError(tag, sidException);
            }
            return;
        }

        SIDConfigCache configCache = new SIDConfigCache();
        configCache.setTag(tag);
        if (jobType != null) {
            // Each failed check returns before anything is stored; without a listener the failure
            // is silent.
            if (!validJobTypes.contains(jobType)) {
                //jobtype passed as param is not a valid jobtype
                if (listener != null) {
                    SIDException sidException = new SIDException(38);
                    listener.onSaveError(tag, sidException);
                }
                return;
            }
            configCache.setJobType(jobType);
        }

        if (mode != null) {
            // validModes lists both Mode values, so any non-null mode passes here.
            if (!validModes.contains(mode)) {
                //mode passed as param is not a valid mode
                if (listener != null) {
                    SIDException sidException = new SIDException(39);
                    listener.onSaveError(tag, sidException);
                }
                return;
            }
            configCache.setMode(mode.ordinal());
        }

        if (geoInfos != null) {
            configCache.setGeoInfos(geoInfos);
        }

        if (sidMetadata != null) {
            configCache.setSidMetadata(sidMetadata);
        }

        appData.setJobConfig(tag, configCache);
        if (listener != null) {
            listener.onSaveSuccess(tag);
        }
    }

    public static SIDTagManager getInstance(Context context, ISIDTagManagerListener listener) {
        if (sidTagManager == null) {
            sidTagManager = new SIDTagManager();
            sidTagManager.isidFileManager = new SIFileManager();
            sidTagManager.appData = AppData.getInstance(context);
            // The listener only takes effect on the call that creates the instance; listeners
            // passed to later calls are dropped.
            if (listener != null) {
                sidTagManager.listener = listener;
            }
        }
        //This is a singleton instance to guarantee that the consumer always has a single instance
        return sidTagManager;
    }

    public interface ISIDTagManagerListener {
        void onClear(String tag, SIDException sidException);

        void onSaveError(String tag, SIDException sidException);

        void onSaveSuccess(String tag);
    }
}
