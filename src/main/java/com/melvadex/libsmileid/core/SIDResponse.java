/*
 * A mutable bean filled through setters, with nothing computed here. Until set, success is false,
 * the numbers are 0, resultText is empty and the other fields are null.
 */
package com.melvadex.libsmileid.core;

import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.status.StatusResponse;

/**
 * The result of a submitted job as the listeners of SIDNetworkRequest receive it: whether it
 * succeeded, the server's status, the job's partner params and the result code group of
 * JobStoryMatrixUtils (0 when none matched).
 */
public class SIDResponse {
    private String tag;
    private boolean success;
    /**
     * Stored as given, with no range enforced.
     */
    private int confidenceValue;
    private int resultCodeState;
    /**
     * Starts empty rather than null, so it can be shown or joined without a null check unless null
     * is set.
     */
    private String resultText = "";
    /**
     * Null until setPartnerParams is called.
     */
    private PartnerParams partnerParams;
    /**
     * Holds the server's status object as given, and is null until set.
     */
    private StatusResponse statusResponse;

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public int getConfidenceValue() { return confidenceValue; }
    public void setConfidenceValue(int confidenceValue) { this.confidenceValue = confidenceValue; }
    public int getResultCodeState() { return resultCodeState; }
    public void setResultCodeState(int resultCodeState) { this.resultCodeState = resultCodeState; }
    public String getResultText() { return resultText; }
    public void setResultText(String resultText) { this.resultText = resultText; }
    public PartnerParams getPartnerParams() { return partnerParams; }
    public void setPartnerParams(PartnerParams partnerParams) { this.partnerParams = partnerParams; }
    public StatusResponse getStatusResponse() { return statusResponse; }
    public void setStatusResponse(StatusResponse statusResponse) { this.statusResponse = statusResponse; }
}
