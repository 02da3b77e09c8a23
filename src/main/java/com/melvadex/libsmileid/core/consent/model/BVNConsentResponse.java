/*
 * Carries a consent response (message, success flag, session id, consent modes, signature,
 * timestamp, error and code) and moves it between Android components as a Parcel. The Parcel
 * constructor, CREATOR and readFromParcel all read the fields in exactly the order writeToParcel
 * writes them. Any field that is added or reordered must therefore be changed in all of those
 * places at once.
 */
package com.melvadex.libsmileid.core.consent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BVNConsentResponse implements Parcelable {
    private String message;
    private boolean success;
    private String session_id;
    private List<BVNConsentMode> modes;
    private String signature;
    private String timestamp;
    private String error;
    private String code;

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel wrote them; a mismatch in
     * order would shift every later value into the wrong field.
     */
    public BVNConsentResponse(Parcel parcel){
        message = parcel.readString();
        // The flag travels as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        success = parcel.readByte() != 0;
        session_id = parcel.readString();
        // A fresh list is needed because readList adds into the list it is given, using
        // BVNConsentMode's class loader to rebuild each element.
        modes = new ArrayList<>();
        parcel.readList( modes, BVNConsentMode.class.getClassLoader());
        signature = parcel.readString();
        timestamp = parcel.readString();
        error = parcel.readString();
        code = parcel.readString();
    }

    /**
     * Leaves every field null or false, including modes, for callers that fill it through
     * readFromParcel or setModes.
     */
    public BVNConsentResponse(){}

    public static final Creator<BVNConsentResponse> CREATOR = new Creator<BVNConsentResponse>() {
        @Override
        public BVNConsentResponse createFromParcel(Parcel in) {
            return new BVNConsentResponse(in);
        }

        @Override
        public BVNConsentResponse[] newArray(int size) {
            return new BVNConsentResponse[size];
        }
    };


    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<BVNConsentMode> getModes() {
        return modes;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSignature() {
        return signature;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setModes(List<BVNConsentMode> modes) {
        this.modes = modes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
        parcel.writeByte( (byte) (success ?  1 : 0));
        parcel.writeString(session_id);
        parcel.writeList(modes);
        parcel.writeString(signature);
        parcel.writeString(timestamp);
        parcel.writeString(error);
        parcel.writeString(code);
    }

    public void readFromParcel(Parcel in){
        message = in.readString();
        success = in.readByte() != 0;
        session_id = in.readString();
        modes = new ArrayList<>();
        in.readList( modes, BVNConsentMode.class.getClassLoader());
        signature = in.readString();
        timestamp = in.readString();
        error =in.readString();
        code = in.readString();
    }
}
