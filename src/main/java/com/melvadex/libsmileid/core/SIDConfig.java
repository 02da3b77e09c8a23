/*
 * Holds the settings for one capture job under a caller tag and persists part of them. A Builder
 * fills the fields, and build(tag) then, outside JUnit, marks whether ID data was entered for the
 * tag, derives a reference ID, and saves the tag plus network data through AppData and
 * SIDNetworkRequest. Only the tag survives a Parcel round trip. On an unparceled instance the two
 * helpers must be restored with reConstructSavedConfig before save, setRefId or updataIDPresent
 * run, because each of those dereferences them.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvadex.libsmileid.model.GeoInfos;
import com.melvadex.libsmileid.model.SIDMetadata;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.model.SIDUserIdInfo;
import com.melvadex.libsmileid.utils.AppData;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SIDConfig implements Parcelable {
    private Mode mMode;
    private boolean mIsJobStatusQuery;

    private RetryOnFailurePolicy mRetryOnfailure;

    /**
     * Set by the Builder or by reConstructSavedConfig and not written to the Parcel, so it is null
     * after createFromParcel, as is mSidNetworkRequest.
     */
    private transient AppData mAppData;

    private String mTag = "";

    private transient SIDNetworkRequest mSidNetworkRequest;
    private static final String DEFAULT_JOB_STATUS_TAG = "DEFAULT_JOB_STATUS_TAG";

    private GeoInfos mGeoInformation;
    private int mJobType = -1;
    private SIDMetadata mSIDMetadata;
    private SIDNetData mLanreNixNetData;
    private boolean useCachedConfig = true;

    private boolean shouldUseEnrolledImage;
    /**
     * Job type values that SIDTagManager also accepts as valid, alongside 1, 2, 4, 5 and 8.
     */
    public static int STRICT_MODE_ENROLL_WITH_ID = 257;
    public static int STRICT_MODE_AUTH = 258;
    public static int STRICT_MODE_ENROLL_NO_ID = 260;

    private boolean validateIdInfo = true;

    /**
     * Builds the fallback policy used when none was supplied: 10 retries with a timeout of
     * TimeUnit.SECONDS.toMillis(15) = 15000 ms, set inside an anonymous subclass initializer.
     */
    private RetryOnFailurePolicy getRetryOnFailurePolicy() {
        return new RetryOnFailurePolicy() {{
            setRetryCount(10);
            setRetryTimeout(TimeUnit.SECONDS.toMillis(15L));
        }};
    }

    public GeoInfos getGeoInformation() {
        return mGeoInformation;
    }

    @Deprecated
    public Set<String> getIdleTags(Context context) {
        return new SIFileManager().getIdleTags(context, mJobType == 6);
    }

    public boolean getIsJobStatusQuery() {
        return mIsJobStatusQuery;
    }

    public int getJobType() {
        return mJobType;
    }

    public Mode getMode() {
        return mMode;
    }

    public RetryOnFailurePolicy getRetryOnfailurePolicy() {
        // Creates the default policy on first read, so later calls return that same instance
        // unless updateRetryOnfailurePolicy replaces it.
        if (mRetryOnfailure == null) {
            mRetryOnfailure = getRetryOnFailurePolicy();
        }
        return mRetryOnfailure;
    }

    public SIDMetadata getSIDMetadata() {
        return mSIDMetadata;
    }

    public SIDNetData getLanreNixNetData() {
        return mLanreNixNetData;
    }

    public String getSubmittedTag() {
        return mTag;
    }

    public boolean isUseCachedConfig() {
        return useCachedConfig;
    }

    public boolean isValidateIdInfo() {
        return this.validateIdInfo;
    }

    /**
     * Restores the helpers that a Parcel does not carry; call this on an unparceled config before
     * save, setRefId or updataIDPresent.
     */
    public void reConstructSavedConfig(AppData appData, SIDNetworkRequest sidNetworkRequest) {
        mAppData = appData;
        mSidNetworkRequest = sidNetworkRequest;
    }

    public void save() {
        // The tag is recorded in AppData on every save, even for job type 5 and status queries,
        // which skip the network-data step below.
        mAppData.setTag(mTag);

        // job status queries carry no net data to keep
        if (mJobType != 5 && !mIsJobStatusQuery) {
            mSidNetworkRequest.saveDataForLaterUse(mTag, mLanreNixNetData);
        }
    }

    public void setGeoInformation(GeoInfos geoInformation) {
        mGeoInformation = geoInformation;
    }

    public void setIsJobStatusQuery(boolean isJobStatusQuery) {
        this.mIsJobStatusQuery = isJobStatusQuery;
    }

    public void setJobType(int jobType) {
        mJobType = jobType;
        // Also pushes the job type into the metadata's partner params, so SIDMetadata must be set
        // first or this throws a NullPointerException.
        getSIDMetadata().getPartnerParams().setJobType(jobType);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setRefId(String callerTag) {
        // A null or empty tag leaves the stored reference ID untouched; otherwise AppData derives
        // a new one from the tag and stores it.
        if(!TextUtils.isEmpty(callerTag)) {
            mAppData.setRefID(mAppData.createReferenceId(callerTag));
        }
    }

    public void setSIDMetadata(SIDMetadata sIDMetadata) {
        mSIDMetadata = sIDMetadata;
    }

    public void setShouldUseEnrolledImage(boolean shouldUseEnrolledImage) {
        this.shouldUseEnrolledImage = shouldUseEnrolledImage;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public boolean shouldUseEnrolledImage() {
        return shouldUseEnrolledImage;
    }

    public void updataIDPresent() {
        // Only moves the per-tag flag from false to true, and only when the metadata's user ID
        // info reports entered data; nothing here ever clears it.
        if (!mAppData.getIsIDPresentForTag(mTag, false)) {
            if (getSIDMetadata() != null) {
                SIDUserIdInfo sidUserIdInfo = getSIDMetadata().getSidUserIdInfo();
                if (sidUserIdInfo != null && sidUserIdInfo.dataEntered()) {
                    mAppData.setIsIDPresentForTag(mTag, true);
                }
            }
        }
    }

    public void updateRetryOnfailurePolicy(RetryOnFailurePolicy RetryOnfailure) {
        mRetryOnfailure = RetryOnfailure;
    }

    public static class Builder {
        /**
         * Each setter mutates this one instance, so calling build twice returns the same object
         * and runs the persistence steps again.
         */
        SIDConfig sidConfig;

        public Builder(Context applicationContext) {
            sidConfig = new SIDConfig();
            sidConfig.mAppData = AppData.getInstance(applicationContext);
            sidConfig.mSidNetworkRequest = new SIDNetworkRequest(applicationContext);
        }

        private static boolean isUnitTest() {
            // Walks the current thread's stack and reports true if any frame belongs to a class
            // under org.junit.
            final List<StackTraceElement> list = Arrays.asList(Thread.currentThread().getStackTrace());
            for (StackTraceElement element : list) {
                if (element.getClassName().startsWith("org.junit.")) {
                    return true;
                }
            }
            return false;
        }

        public SIDConfig build(String callerTag) {
            // The tag is assigned before the persistence steps because updataIDPresent and save
            // both key their data by mTag.
            sidConfig.mTag = callerTag;
            // persisted state is skipped when running under JUnit
            if (!isUnitTest()) {
                sidConfig.updataIDPresent();
                sidConfig.setRefId(callerTag);
                sidConfig.save();
            }
            return sidConfig;

        }

        public SIDConfig build() {
            // Uses DEFAULT_JOB_STATUS_TAG, so every tagless build is keyed under the same tag.
            return build(DEFAULT_JOB_STATUS_TAG);
        }

        public Builder setGeoInformation(GeoInfos geoInformation) {
            sidConfig.mGeoInformation = geoInformation;
            return this;
        }

        public Builder setIsJobStatusQuery(boolean isJobStatusQuery) {
            sidConfig.mIsJobStatusQuery = isJobStatusQuery;
            return this;
        }

        public Builder setJobType(int jobType) {
            sidConfig.mJobType = jobType;
            return this;
        }

        public Builder setMode(Mode mode) {
            sidConfig.mMode = mode;
            return this;
        }

        public Builder setRetryOnfailurePolicy(RetryOnFailurePolicy retryOnfailure) {
            sidConfig.mRetryOnfailure = retryOnfailure;
            return this;
        }

        public Builder setSIDMetadata(SIDMetadata sIDMetadata) {
            sidConfig.mSIDMetadata = sIDMetadata;
            return this;
        }

        public Builder setLanreNixNetData(SIDNetData lanreNixNetData) {
            sidConfig.mLanreNixNetData = lanreNixNetData;
            return this;
        }

        public Builder setValidateIdInfo(boolean validateIdData) {
            sidConfig.validateIdInfo = validateIdData;
            return this;
        }

        public Builder useCachedConfig(boolean useCachedConfig) {
            sidConfig.useCachedConfig = useCachedConfig;
            return this;
        }

        public Builder useEnrolledImage(boolean shouldUseEnrolledImage) {
            sidConfig.shouldUseEnrolledImage = shouldUseEnrolledImage;
            return this;
        }
    }

    public static final Creator<SIDConfig> CREATOR = new Creator<SIDConfig>() {
        @Override
        public SIDConfig createFromParcel(Parcel in) {
            return new SIDConfig(in);
        }

        @Override
        public SIDConfig[] newArray(int size) {
            return new SIDConfig[size];
        }
    };

    private SIDConfig() {
    }

    /**
     * Restores only the tag; every other field keeps its declared default (job type -1, cached
     * config and ID validation on), and both helpers stay null.
     */
    private SIDConfig(Parcel in) {
        mTag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write exactly what the Parcel constructor reads, in the same order; that is just
        // mTag.
        dest.writeString(mTag);
    }

    public enum Mode {
        AUTHENTICATION, ENROLL
    }
}
