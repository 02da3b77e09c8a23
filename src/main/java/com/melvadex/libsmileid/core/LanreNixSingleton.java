/*
 * Keeps one process-wide store of capture results that screens and capture code share between
 * steps. It holds selfie, front and back ID card images and a user image as byte arrays, the face
 * extracted from a card, the preview frame, the list of captured frames, and preview sizes and
 * lens characteristics for each facing. Callers reach it through getInstance and then read or
 * replace each slot with plain getters and setters, which store and return the very arrays and
 * lists passed in. The two AsBmp getters decode stored bytes into bitmaps, skipping a leading
 * offset read from CaptureConfig.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton for holding key data structures such as captured frames
 *
 */
public final class LanreNixSingleton {

    public static final String EXTRACTED_ID_CARD_FRAME_NAME = "SID_Cropped_ID.jpg";
    static final String ID_CARD_FRAME_NAME = "SID_IDCard.jpg";
    static final String ID_CARD_BACK_FRAME_NAME = "SID_IDCard_Back.jpg";
    static final String FB_USER_FRAME_NAME = "SID_FBUser.jpg";
    static final String PREVIEW_FRAME_NAME = "SID_Preview_Full.jpg";
    static final int SELFIE_RESPONSE_CODE_SUCCESS = 0;
    static final int SELFIE_RESPONSE_CODE_MAX_FRAME_TIMEOUT = 1;

    public static final String JSON_NAME = "info";

    /**
     * Created on the first getInstance call and kept in a static field, so every slot below lives
     * until the process ends or a setter overwrites it.
     */
    private static LanreNixSingleton instance;

    private CapturedImagesManager capturedImagesManager = null;
    private byte[] selfieImageUI = null;
    private byte[] IDCardImageUI = null;
    private byte[] IDCardBackImageUI = null;
    private byte[] extractedFaceFromCard;
    private byte[] fbUserImage = null;

    private FrameData extractedFaceFromIdFrameData;
    private FrameData previewFrame;

    /**
     * Starts as an empty list rather than null; getFramesList hands out this same list, so adding
     * to the returned list changes the shared state, and setFramesList may replace it with null.
     */
    private List<FrameData> framesList = new ArrayList<>();
    private ArrayList<Camera.Size> previewSizeListFront;
    private ArrayList<Camera.Size> previewSizeListBack;

    private LensCharacteristics lensCharacteristicsFront;
    private LensCharacteristics lensCharacteristicsBack;

    /**
     * Static and public, so these two are shared outside the instance and are not reached through
     * its getters and setters.
     */
    public static byte[] bytesFBUserImage;
    public static Bitmap fbBitmap;

    //Singleton
    private LanreNixSingleton() {
    }

    /**
     * The class lock makes concurrent first calls create a single instance; the accessors below
     * take no lock.
     */
    public static synchronized LanreNixSingleton getInstance() {
        if (instance == null) {
            instance = new LanreNixSingleton();
        }
        return instance;
    }

    public CapturedImagesManager getCapturedImagesManager() {
        return capturedImagesManager;
    }

    public void setCapturedImagesManager(CapturedImagesManager capturedImagesManager) {
        this.capturedImagesManager = capturedImagesManager;
    }

    public byte[] getExtractedFaceFromCard() {
        return extractedFaceFromCard;
    }

    public void setExtractedFaceFromCard(byte[] extractedFaceFromCard) {
        this.extractedFaceFromCard = extractedFaceFromCard;
    }

    public FrameData getExtractedFaceFromIdFrameData() {
        return extractedFaceFromIdFrameData;
    }

    public void setExtractedFaceFromIdFrameData(FrameData extractedFaceFromIdFrameData) {
        this.extractedFaceFromIdFrameData = extractedFaceFromIdFrameData;
    }

    public byte[] getFBUserImage() {
        return fbUserImage;
    }

    public void setFBUserImage(byte[] fbUserImage) {
        this.fbUserImage = fbUserImage;
    }

    public List<FrameData> getFramesList() {
        return framesList;
    }

    public void setFramesList(List<FrameData> framesList) {
        this.framesList = framesList;
    }

    /**
     * Returns the front slot when isFront is true, else the back slot; either is null until its
     * setter stores an array.
     */
    public byte[] getIDCardImageUI(boolean isFront, String fileName) {
        if (isFront){
            return IDCardImageUI;
        } else {
            return IDCardBackImageUI;
        }
    }

    public Bitmap getIDCardImageUIAsBmp(Context context, String fileName) {
        if (IDCardImageUI != null) {
            CaptureConfig captureConfig = new CaptureConfig(context);
            // Decodes from getScalingOffset() to the end of the array: with 5000 stored bytes and
            // an offset of 0, all 5000 are decoded. Only the front card slot is read; null is
            // returned when it is empty, and BitmapFactory also returns null for bytes it cannot
            // decode.
            return BitmapFactory.decodeByteArray(IDCardImageUI, captureConfig.getScalingOffset(), IDCardImageUI.length - captureConfig.getScalingOffset());
        }
        return null;
    }

    public void setIDCardImageUI(byte[] idCardImageUI, String fileName) {
        // Stores into the front slot, the same as calling the three-argument form with isFront
        // true.
        setIDCardImageUI(idCardImageUI, fileName, true);
    }

    public LensCharacteristics getLensCharacteristicsBack() {
        return lensCharacteristicsBack;
    }

    public void setLensCharacteristicsBack(LensCharacteristics lensCharacteristicsBack) {
        this.lensCharacteristicsBack = lensCharacteristicsBack;
    }

    public LensCharacteristics getLensCharacteristicsFront() {
        return lensCharacteristicsFront;
    }

    public void setLensCharacteristicsFront(LensCharacteristics lensCharacteristicsFront) {
        this.lensCharacteristicsFront = lensCharacteristicsFront;
    }

    public FrameData getPreviewFrame() {
        return previewFrame;
    }

    public void setPreviewFrame(FrameData previewFrame) {
        this.previewFrame = previewFrame;
    }

    public ArrayList<Camera.Size> getPreviewSizeListBack() {
        return previewSizeListBack;
    }

    public void setPreviewSizeListBack(ArrayList<Camera.Size> previewSizeListBack) {
        this.previewSizeListBack = previewSizeListBack;
    }

    public ArrayList<Camera.Size> getPreviewSizeListFront() {
        return previewSizeListFront;
    }

    public void setPreviewSizeListFront(ArrayList<Camera.Size> previewSizeListFront) {
        this.previewSizeListFront = previewSizeListFront;
    }

    public byte[] getSelfieImageUI() {
        return selfieImageUI;
    }

    public Bitmap getSelfieImageUIAsBmp(Context context) {
        if (selfieImageUI != null) {
            CaptureConfig captureConfig = new CaptureConfig(context);
            return BitmapFactory.decodeByteArray(selfieImageUI, captureConfig.getScalingOffset(), selfieImageUI.length - captureConfig.getScalingOffset());
        }
        return null;
    }

    public void setSelfieImageUI(byte[] selfieImageUI) {
        this.selfieImageUI = selfieImageUI;
    }

    /**
     * The array reference itself is kept, so later writes by the caller into that array show up in
     * what getIDCardImageUI returns; passing null clears the chosen slot.
     */
    public void setIDCardImageUI(byte[] idCardImageUI, String fileName, boolean isFront) {
        if (isFront){
            IDCardImageUI = idCardImageUI;
        } else {
            IDCardBackImageUI = idCardImageUI;
        }
    }

}
