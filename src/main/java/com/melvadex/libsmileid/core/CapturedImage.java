/*
 * Pairs an image filename with its FullFrameInfo and a nonce step, and can move between components
 * as a Java Serializable or as an Android Parcelable. writeToParcel and the Parcel constructor
 * must keep the same order: int, string, then the nested parcelable.
 */
package com.melvadex.libsmileid.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Bean class to store the image information.
 */
class CapturedImage implements Serializable, android.os.Parcelable {
    private static final long serialVersionUID = 1L;
    private int nonceStep;
    private String filename;
    private FullFrameInfo fullFrameInfo;

    /**
     * Leaves nonceStep at 0 until setNonceStep is called.
     */
    public CapturedImage(String filename, FullFrameInfo fullFrameInfo) {
        this.filename = filename;
        this.fullFrameInfo = fullFrameInfo;
    }

    /**
     * Two images are equal when nonce step, filename and frame info all match, and two nulls count
     * as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CapturedImage)) return false;

        CapturedImage that = (CapturedImage) o;

        if (nonceStep != that.nonceStep) return false;
        if (filename != null ? !filename.equals(that.filename) : that.filename != null)
            return false;
        return fullFrameInfo != null ? fullFrameInfo.equals(that.fullFrameInfo) : that.fullFrameInfo == null;

    }

    public String getFilename() {
        return filename;
    }

    public FullFrameInfo getFrameInfo() {
        return fullFrameInfo;
    }

    public int getNonceStep() {
        return nonceStep;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, combined with the multiplier 31, so equal objects
        // hash alike.
        int result = nonceStep;
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        result = 31 * result + (fullFrameInfo != null ? fullFrameInfo.hashCode() : 0);
        return result;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFrameInfo(FullFrameInfo fullFrameInfo) {
        this.fullFrameInfo = fullFrameInfo;
    }

    public void setNonceStep(int nonceStep) {
        this.nonceStep = nonceStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written in the order the Parcel constructor reads back.
        out.writeInt(nonceStep);
        out.writeString(filename);
        out.writeParcelable(fullFrameInfo, flags);
    }

    public static final Parcelable.Creator<CapturedImage> CREATOR = new Parcelable.Creator<CapturedImage>() {
        @Override
        public CapturedImage createFromParcel(Parcel in) {
            return new CapturedImage(in);
        }

        @Override
        public CapturedImage[] newArray(int size) {
            return new CapturedImage[size];
        }
    };

    public CapturedImage(Parcel in) {
        nonceStep = in.readInt();
        filename = in.readString();
        // Passes the FullFrameInfo class loader so the nested parcelable can be rebuilt.
        fullFrameInfo = (FullFrameInfo) in.readParcelable(FullFrameInfo.class.getClassLoader());
    }

}
