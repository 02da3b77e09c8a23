/*
 * Plain holder for a tag's saved job settings, as written by SIDTagManager.saveConfig and read
 * back through AppData; boxed fields stay null when the caller left that setting out.
 */
package com.melvadex.libsmileid.core;

import androidx.annotation.NonNull;

import com.melvadex.libsmileid.model.GeoInfos;
import com.melvadex.libsmileid.model.SIDMetadata;

public class SIDConfigCache {
    private String tag;
    private Boolean useIdCard;
    private GeoInfos geoInfos;
    private Integer jobType;
    /**
     * Stores the ordinal of SIDConfig.Mode, so 0 means AUTHENTICATION and 1 means ENROLL;
     * reordering that enum changes how saved values read back.
     */
    private Integer mode;
    private SIDMetadata sidMetadata;

    public GeoInfos getGeoInfos() {
        return geoInfos;
    }

    public Integer getJobType() {
        return jobType;
    }

    public Integer getMode() {
        return mode;
    }

    public SIDMetadata getSidMetadata() {
        return sidMetadata;
    }

    public String getTag() {
        return tag;
    }

    public Boolean isUseIdCard() {
        return useIdCard;
    }

    public void setGeoInfos(GeoInfos geoInfos) {
        this.geoInfos = geoInfos;
    }

    public void setJobType(Integer jobType) {
        this.jobType = jobType;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setSidMetadata(SIDMetadata sidMetadata) {
        this.sidMetadata = sidMetadata;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUseIdCard(Boolean useIdCard) {
        this.useIdCard = useIdCard;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's default class-and-hash text, not the field values.
        return super.toString();
    }
}
