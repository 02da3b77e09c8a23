/*
 * Groups one PartnerParams and one SIDUserIdInfo as the metadata of a job, reports whether either
 * has changed since its baseline, and can take over the other instance's parts when they are set.
 */
package com.melvadex.libsmileid.model;

import androidx.annotation.NonNull;

import com.melvadex.libsmileid.utils.SIDLog;

public class SIDMetadata {
    private PartnerParams partnerParams;
    private SIDUserIdInfo sidUserIdInfo;
    public SIDMetadata() {
        try {
            this.sidUserIdInfo = new SIDUserIdInfo();
            this.partnerParams = new PartnerParams();
        } catch (Exception e) {
            e.printStackTrace();
            SIDLog.e("SIDMetadata", e.getMessage());
        }
    }
    public boolean hasValueSet() {
        // True as soon as either part differs from the snapshot it took when it was created or
        // last cleared.
        return partnerParams.isSet() || sidUserIdInfo.isSet();
    }
    public PartnerParams getPartnerParams() {
        return this.partnerParams;
    }
    public SIDUserIdInfo getSidUserIdInfo() {
        return this.sidUserIdInfo;
    }
    /**
     * Copies references rather than values, so afterwards both metadata objects share the same
     * parts; a part is taken over only when its isSet is true, otherwise the current one is kept.
     */
    public void copy(@NonNull SIDMetadata sidMetadataToCopy) {
        if (sidMetadataToCopy.partnerParams.isSet()) {
            this.partnerParams = sidMetadataToCopy.partnerParams;
        }
        if (sidMetadataToCopy.sidUserIdInfo.isSet()) {
            this.sidUserIdInfo = sidMetadataToCopy.sidUserIdInfo;
        }
    }
}
