/*
 * Holds the settings for one request as a mutable bag of plain fields: the user ID info, partner
 * params, network data, job type, geo info JSON, a tag, the package error and upload listeners,
 * and flags for validation, retry, enrolled image, authentication mode, new token and job status
 * query. Each getter returns the last value its setter stored, with no checks or copying, so a
 * field never set reads as null, 0 or false. The setters can be called in any order, and nothing
 * here ties one field to another.
 */
package com.melvadex.libsmileid.core;

import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.model.SIDUserIdInfo;
import com.melvadex.libsmileid.upload.UploadService;

public class CoreRequestData {
    /**
     * Defaults to false, so ID info validation stays off unless setShouldValidateIdInfo(true) is
     * called.
     */
    private boolean shouldValidateIdInfo;
    private SIDUserIdInfo mSIDUserIdInfo;
    /**
     * The listeners are held by reference and stay null until set, so code reading them through
     * the getters must allow for null.
     */
    private PackageInfoService.PackageErrorListener packageErrorListener;
    private String tag;
    private SIDNetData networkRequestData;
    /**
     * A bare int with no range check here; any value set is returned unchanged by getJobType.
     */
    private int jobType;
    private boolean retry;
    private UploadService.FileUploadListener uploadProgressListener;
    /**
     * Set through setUploadFinishedListener and read through getOnUploadFinishedListener; the
     * setter name drops the "On".
     */
    private UploadService.OnUploadFinishedListener onUploadFinishedListener;
    /**
     * Stored as an already formed JSON string, which this class neither parses nor checks.
     */
    private String geoInfoJson;
    private boolean useEnrolledImage;
    private PartnerParams partnerParams;
    private boolean isAuthenticationMode;
    private boolean requestNewToken;
    private boolean isJobStatusQuery;

    public String getGeoInfoJson() {
        return this.geoInfoJson;
    }

    public int getJobType() {
        return this.jobType;
    }

    public SIDNetData getNetworkRequestData() {
        return this.networkRequestData;
    }

    public UploadService.OnUploadFinishedListener getOnUploadFinishedListener() {
        return this.onUploadFinishedListener;
    }

    public PackageInfoService.PackageErrorListener getPackageErrorListener() {
        return this.packageErrorListener;
    }

    public PartnerParams getPartnerParams() {
        return this.partnerParams;
    }

    public SIDUserIdInfo getSIDUserIdInfo() {
        return this.mSIDUserIdInfo;
    }

    public String getTag() {
        return this.tag;
    }

    public UploadService.FileUploadListener getUploadProgressListener() {
        return this.uploadProgressListener;
    }

    public boolean isAuthenticationMode() {
        return this.isAuthenticationMode;
    }

    public boolean isJobStatusQuery() {
        return this.isJobStatusQuery;
    }

    public boolean isRequestNewToken() {
        return this.requestNewToken;
    }

    public boolean isRetry() {
        return this.retry;
    }

    public boolean isShouldValidateIdInfo() {
        return this.shouldValidateIdInfo;
    }

    public boolean isUseEnrolledImage() {
        return this.useEnrolledImage;
    }

    public void setGeoInfoJson(String geoInfoJson) {
        this.geoInfoJson = geoInfoJson;
    }

    public void setIsAuthenticationMode(boolean isAuthenticationMode) {
        this.isAuthenticationMode = isAuthenticationMode;
    }

    public void setIsJobStatusQuery(boolean isJobStatusQuery) {
        this.isJobStatusQuery = isJobStatusQuery;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setNetworkRequestData(SIDNetData networkRequestData) {
        this.networkRequestData = networkRequestData;
    }

    public void setPackageErrorListener(PackageInfoService.PackageErrorListener packageErrorListener) {
        this.packageErrorListener = packageErrorListener;
    }

    public void setPartnerParams(PartnerParams partnerParams) {
        this.partnerParams = partnerParams;
    }

    public void setRequestNewToken(boolean requestNewToken) {
        this.requestNewToken = requestNewToken;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSIDUserIdInfo(SIDUserIdInfo sidUserIdInfo) {
        this.mSIDUserIdInfo = sidUserIdInfo;
    }

    public void setShouldValidateIdInfo(boolean shouldValidateIdInfo) {
        this.shouldValidateIdInfo = shouldValidateIdInfo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUploadFinishedListener(UploadService.OnUploadFinishedListener onUploadFinishedListener) {
        this.onUploadFinishedListener = onUploadFinishedListener;
    }

    public void setUploadProgressListener(UploadService.FileUploadListener fileUploadListener) {
        this.uploadProgressListener = fileUploadListener;
    }

    public void setUseEnrolledImage(boolean useEnrolledImage) {
        this.useEnrolledImage = useEnrolledImage;
    }
}
