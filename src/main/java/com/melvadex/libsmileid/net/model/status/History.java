/*
 * Plain data holder for one history entry of a job status, carrying result, job and id fields as
 * strings plus a PartnerParams object. StatusResponse fills one per element of the payload's
 * "history" array through these setters. It then rebuilds the list from a Parcel with
 * createTypedArrayList(History.CREATOR). The Parcel constructor and writeToParcel must handle the
 * twelve values in exactly the same order, since a Parcel carries no field names, so a new field
 * must go at the same position in both.
 */
package com.melvadex.libsmileid.net.model.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvadex.libsmileid.model.PartnerParams;

/**
 * Handle a history entry in response
 */

public class History implements Parcelable {
    /**
     * String fields start as empty strings, but setters and Parcel reads can still store null.
     */
    private String resultCode = "";
    private String resultText = "";
    private String resultType = "";
    private String smileJobID = "";
    private String jSONVersion = "";
    /**
     * Kept as text; unlike Result, History offers no boolean conversion and returns the value
     * exactly as stored.
     */
    private String isFinalResult = "";
    /**
     * A separate PartnerParams per instance, which StatusResponse.getHistory fills in place
     * through getPartnerParams when the entry has a "PartnerParams" object.
     */
    private PartnerParams partnerParams = new PartnerParams();
    private String confidenceValue = "";
    private String isMachineResult = "";
    private String iDType = "";
    private String country = "";
    private String iDNumber = "";


    public History() {
    }

    /**
     * Reads values in the order writeToParcel writes them; reading one out of place would shift
     * every later field.
     */
    public History(Parcel in) {
        resultCode = in.readString();
        resultText = in.readString();
        resultType = in.readString();
        smileJobID = in.readString();
        jSONVersion = in.readString();
        isFinalResult = in.readString();
        // The PartnerParams class loader lets the nested Parcelable be recreated, and the result
        // replaces the default instance, becoming null if null was written.
        partnerParams = in.readParcelable(PartnerParams.class.getClassLoader());
        confidenceValue = in.readString();
        isMachineResult = in.readString();
        iDType = in.readString();
        country = in.readString();
        iDNumber = in.readString();

    }

    /**
     * Required by Parcelable; StatusResponse's createTypedArrayList uses it to rebuild each list
     * element.
     */
    public static final Creator<History> CREATOR = new Creator<History>() {
        @Override
        public History createFromParcel(Parcel in) {
            return new History(in);
        }

        @Override
        public History[] newArray(int size) {
            // Only allocates the array, whose elements start as null.
            return new History[size];
        }
    };

    public String getConfidenceValue() {
        return confidenceValue;
    }

    public String getCountry() {
        return country;
    }

    public String getIDNumber() {
        return iDNumber;
    }

    public String getIDType() {
        return iDType;
    }

    public String getIsFinalResult() {
        return isFinalResult;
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

    public String getResultCode() {
        return resultCode;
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

    public void setConfidenceValue(String confidenceValue) {
        this.confidenceValue = confidenceValue;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    public void setIDType(String iDType) {
        this.iDType = iDType;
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

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, with partnerParams shown through its own
        // toString.
        return "History{" +
                "resultCode='" + resultCode + '\'' +
                ", resultText='" + resultText + '\'' +
                ", resultType='" + resultType + '\'' +
                ", smileJobID='" + smileJobID + '\'' +
                ", jSONVersion='" + jSONVersion + '\'' +
                ", isFinalResult='" + isFinalResult + '\'' +
                ", partnerParams=" + partnerParams +
                ", confidenceValue='" + confidenceValue + '\'' +
                ", isMachineResult='" + isMachineResult + '\'' +
                ", iDType='" + iDType + '\'' +
                ", country='" + country + '\'' +
                ", iDNumber='" + iDNumber + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that History(Parcel) reads back.
        dest.writeString(resultCode);
        dest.writeString(resultText);
        dest.writeString(resultType);
        dest.writeString(smileJobID);
        dest.writeString(jSONVersion);
        dest.writeString(isFinalResult);
        // The flags are passed through so the nested object is written in the same context.
        dest.writeParcelable(partnerParams, flags);
        dest.writeString(confidenceValue);
        dest.writeString(isMachineResult);
        dest.writeString(iDType);
        dest.writeString(country);
        dest.writeString(iDNumber);
    }


}
