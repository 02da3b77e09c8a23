/*
 * Holds the "result" object of a job status: StatusResponse.setResultData copies its string fields
 * in through the setters, and fromSIDResponse then fills getPartnerParams() in place. Two getters
 * convert stored text, with getConfidenceValue parsing a float and getIsFinalResult comparing with
 * "true". Only the eight named fields travel through a Parcel, and additionalProperties is not
 * written, so a Result rebuilt from a Parcel starts with an empty map.
 */
package com.melvadex.libsmileid.net.model.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvadex.libsmileid.model.PartnerParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Handle result Object in response
 */

public class Result implements Parcelable {
    private String resultText = "";
    private String resultType = "";
    private String smileJobID = "";
    private String jSONVersion = "";
    private String isFinalResult = "";
    private PartnerParams partnerParams = new PartnerParams();
    /**
     * Starts at "0" so that getConfidenceValue yields 0 before any value is set.
     */
    private String confidenceValue = "0";
    private String isMachineResult = "";

    /**
     * Filled only through setAdditionalProperty; StatusResponse keeps its own separate map for
     * extra partner keys.
     */
    private Map<String, String> additionalProperties = new HashMap<>();

    public Result() {
    }

    /**
     * Same order as writeToParcel, and additionalProperties keeps its fresh empty map because it
     * is never read here.
     */
    public Result(Parcel in) {
        resultText = in.readString();
        resultType = in.readString();
        smileJobID = in.readString();
        jSONVersion = in.readString();
        isFinalResult = in.readString();
        partnerParams = in.readParcelable(PartnerParams.class.getClassLoader());
        confidenceValue = in.readString();
        isMachineResult = in.readString();
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    public Map<String, String> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Null or empty text gives 0; otherwise the text is parsed, for example "99.5" gives 99.5f,
     * and text that is not a number throws NumberFormatException from Float.parseFloat.
     */
    public float getConfidenceValue() {
        if (TextUtils.isEmpty(confidenceValue)) {
            return 0;
        } else {
            return Float.parseFloat(confidenceValue);
        }
    }

    public boolean getIsFinalResult() {
        // An exact, case-sensitive match, so "true" gives true while "True", "1" or null give
        // false.
        return "true".equals(isFinalResult);
    }

    public String getIsMachineResult() {
        return isMachineResult;
    }

    public String getJSONVersion() {
        return jSONVersion;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    public String getResultText() {
        return resultText;
    }

    public String getResultType() {
        return resultType;
    }

    public String getSmileJobID() {
        return smileJobID;
    }

    public void setAdditionalProperty(String name, String value) {
        // A repeated name overwrites the earlier value.
        additionalProperties.put(name, value);
    }

    public void setConfidenceValue(String confidenceValue) {
        this.confidenceValue = confidenceValue;
    }

    public void setIsFinalResult(String isFinalResult) {
        this.isFinalResult = isFinalResult;
    }

    public void setIsMachineResult(String isMachineResult) {
        this.isMachineResult = isMachineResult;
    }

    public void setJSONVersion(String jSONVersion) {
        this.jSONVersion = jSONVersion;
    }

    public void setPartnerParams(PartnerParams partnerParams) {
        this.partnerParams = partnerParams;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setSmileJobID(String smileJobID) {
        this.smileJobID = smileJobID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultText);
        dest.writeString(resultType);
        dest.writeString(smileJobID);
        dest.writeString(jSONVersion);
        dest.writeString(isFinalResult);
        // The nested PartnerParams is written through its own Parcelable implementation with the
        // same flags.
        dest.writeParcelable(partnerParams, flags);
        dest.writeString(confidenceValue);
        dest.writeString(isMachineResult);
    }
}
