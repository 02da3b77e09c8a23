/*
 * Collects one session's images: a list of selfies and three single slots for the ID card front,
 * the ID card back and an image extracted from the ID capture, plus a response code, reference
 * bytes and an image count. getAllCapturedImages joins these into one list. The Parcel writer and
 * the private Parcel constructor must handle the fields in the same order.
 */
package com.melvadex.libsmileid.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the captured selfie and id card images.
 */
class CapturedImagesManager implements Serializable, android.os.Parcelable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty; the Parcel constructor replaces it with the list read from the parcel.
     */
    private ArrayList<CapturedImage> selfieCapturedImages = new ArrayList<>();
    private CapturedImage extractedImageFromIdCapData;
    private int captureSelfieResponseCode;
    private byte[] referenceID;
    /**
     * A null slot means that image was not captured; hasIdCardImage and hasIdCardBackImage test
     * only for null.
     */
    private CapturedImage idCardCapturedImage = null;
    private CapturedImage idCardBackCapturedImage = null;
    /**
     * Set by callers and not worked out from the list size, so it can differ from the number of
     * stored images.
     */
    private int numImagesCaptured;

    public CapturedImagesManager() {
    }

    public void addSelfieCapData(CapturedImage capdata) {
        selfieCapturedImages.add(capdata);
    }

    /**
     * Empties only the selfie list; the ID slots and other fields keep their values.
     */
    public void clearSelfiesEntry() {
        selfieCapturedImages.clear();
    }

    /**
     * Builds a new list in a fixed order: selfies first, then front, back and extracted images,
     * skipping null slots. With 3 selfies, a front image and an extracted image it returns 5
     * entries and no back entry. Changes to the returned list leave the stored list alone, but the
     * image objects are shared.
     */
    public ArrayList<CapturedImage> getAllCapturedImages() {
        ArrayList<CapturedImage> capturedImages = new ArrayList<>(selfieCapturedImages);
        if (idCardCapturedImage != null) {
            capturedImages.add(idCardCapturedImage);
        }

        if (idCardBackCapturedImage != null) {
            capturedImages.add(idCardBackCapturedImage);
        }
        if (extractedImageFromIdCapData != null) {
            capturedImages.add(extractedImageFromIdCapData);
        }

        return capturedImages;
    }

    public int getCaptureSelfieResponseCode() {
        return captureSelfieResponseCode;
    }

    public void setCaptureSelfieResponseCode(int captureSelfieResponseCode) {
        this.captureSelfieResponseCode = captureSelfieResponseCode;
    }

    public CapturedImage getExtractedImageFromIdCapData() {
        return extractedImageFromIdCapData;
    }

    public void setExtractedImageFromIdCapData(CapturedImage extractedImageFromIdCapData) {
        this.extractedImageFromIdCapData = extractedImageFromIdCapData;
    }

    public int getNumImagesCaptured() {
        return numImagesCaptured;
    }

    public void setNumImagesCaptured(int numImagesCaptured) {
        this.numImagesCaptured = numImagesCaptured;
    }

    public byte[] getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(byte[] referenceID) {
        this.referenceID = referenceID;
    }

    public boolean hasIdCardBackImage() {
        return idCardBackCapturedImage != null;
    }

    public boolean hasIdCardImage() {
        return idCardCapturedImage != null;
    }

    public boolean hasSelfies() {
        return !selfieCapturedImages.isEmpty();
    }

    /**
     * Passing null clears the slot, so hasIdCardBackImage becomes false.
     */
    public void setIdCardBackCapdata(CapturedImage capdata) {
        this.idCardBackCapturedImage = capdata;
    }

    public void setIdCardCapdata(CapturedImage capdata) {
        this.idCardCapturedImage = capdata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // Written in the order the private constructor reads back: response code, reference bytes,
        // count, selfies, then the front, back and extracted slots.
        out.writeInt(captureSelfieResponseCode);
        // writeByteArray and createByteArray pair up, so a null reference ID reads back as null.
        out.writeByteArray(referenceID);
        out.writeInt(numImagesCaptured);
        // Writes each selfie through CapturedImage.writeToParcel, and createTypedArrayList reads
        // them back through CapturedImage.CREATOR.
        out.writeTypedList(selfieCapturedImages);
        out.writeParcelable(idCardCapturedImage, flags);
        out.writeParcelable(idCardBackCapturedImage, flags);
        out.writeParcelable(extractedImageFromIdCapData, flags);
    }

    public static final android.os.Parcelable.Creator<CapturedImagesManager> CREATOR
            = new android.os.Parcelable.Creator<CapturedImagesManager>() {
        @Override
        public CapturedImagesManager createFromParcel(Parcel in) {
            return new CapturedImagesManager(in);
        }

        @Override
        public CapturedImagesManager[] newArray(int size) {
            return new CapturedImagesManager[size];
        }
    };

    /**
     * Private because the CREATOR is the only way in; each read must match the write order above,
     * or the fields get each other's data.
     */
    private CapturedImagesManager(Parcel in) {
        captureSelfieResponseCode = in.readInt();
        referenceID = in.createByteArray();
        numImagesCaptured = in.readInt();
        selfieCapturedImages = in.createTypedArrayList(CapturedImage.CREATOR);
        idCardCapturedImage = in.readParcelable(CapturedImage.class.getClassLoader());
        idCardBackCapturedImage = in.readParcelable(CapturedImage.class.getClassLoader());
        extractedImageFromIdCapData = in.readParcelable(CapturedImage.class.getClassLoader());
    }
}
