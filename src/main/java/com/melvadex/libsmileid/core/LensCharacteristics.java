/*
 * A plain data holder for camera lens and capture properties, with each field tied by a Gson
 * @SerializedName to a JSON key of the same name so it can be written to or read from JSON. It can
 * be filled two ways: the full constructor sets all thirteen fields at once, or the no-argument
 * constructor leaves them at defaults and the setters fill them one by one. Getters and setters
 * only read and write the fields and do no checking of ranges or nulls.
 */
package com.melvadex.libsmileid.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class LensCharacteristics {
    /**
     * The JSON keys are fixed by these annotations, so renaming a Java field leaves the serialized
     * key unchanged, while editing a key changes the JSON format.
     */
    @SerializedName("focalLength")
    private float focalLength;

    @SerializedName("flashMode")
    private String flashMode;

    @SerializedName("horizontalViewAngle")
    private float horizontalViewAngle;

    @SerializedName("verticalViewAngle")
    private float verticalViewAngle;

    /**
     * Kept as a plain int, and nothing here limits it to a valid JPEG quality range.
     */
    @SerializedName("jpegQuality")
    private int jpegQuality;

    @SerializedName("jpegThumbnailQuality")
    private int jpegThumbnailQuality;

    @SerializedName("maxZoom")
    private int maxZoom;

    /**
     * Each element is an int array, which Gson writes as a JSON array nested inside the outer list
     * array.
     */
    @SerializedName("fpsRange")
    private List<int[]> fpsRange;

    /**
     * Stored separately from fpsRange, and nothing here keeps the two consistent.
     */
    @SerializedName("minFPS")
    private int minFPS;

    @SerializedName("maxFPS")
    private int maxFPS;

    @SerializedName("maxPreviewWidth")
    private int maxPreviewWidth;

    @SerializedName("maxPreviewHeight")
    private int maxPreviewHeight;

    @SerializedName("whiteBalance")
    private String whiteBalance;

    /**
     * Takes every field positionally, so swapping two arguments of the same type compiles
     * silently. Examples are the int preview sizes or the two view angles.
     */
    public LensCharacteristics(float focalLength, String flashMode, float horizontalViewAngle, float verticalViewAngle,
                               int jpegQuality, int jpegThumbnailQuality, int maxZoom, List<int[]> fpsRange, int minFPS,
                               int maxFPS, int maxPreviewWidth, int maxPreviewHeight, String whiteBalance) {
        this.focalLength = focalLength;
        this.flashMode = flashMode;
        this.horizontalViewAngle = horizontalViewAngle;
        this.verticalViewAngle = verticalViewAngle;
        this.jpegQuality = jpegQuality;
        this.jpegThumbnailQuality = jpegThumbnailQuality;
        this.maxZoom = maxZoom;
        // Stores the caller's list reference itself, so later changes to that list show through
        // this object.
        this.fpsRange = fpsRange;
        this.minFPS = minFPS;
        this.maxFPS = maxFPS;
        this.maxPreviewWidth = maxPreviewWidth;
        this.maxPreviewHeight = maxPreviewHeight;
        this.whiteBalance = whiteBalance;
    }

    /**
     * Leaves the numbers at 0 and the strings and list at null until the setters run. Gson can
     * also use it when parsing.
     */
    public LensCharacteristics() {
    }

    public String getFlashMode() {
        return this.flashMode;
    }

    public float getFocalLength() {
        return this.focalLength;
    }

    /**
     * Returns the internal list itself, so callers that modify it change this object's state.
     */
    public List<int[]> getFpsRange() {return this.fpsRange;}

    public float getHorizontalViewAngle() {
        return this.horizontalViewAngle;
    }

    public int getJpegQuality() {
        return this.jpegQuality;
    }

    public int getJpegThumbnailQuality() {
        return this.jpegThumbnailQuality;
    }

    public int getMaxFPS() {
        return this.maxFPS;
    }

    public int getMaxPreviewHeight() {
        return this.maxPreviewHeight;
    }

    public int getMaxPreviewWidth() {
        return this.maxPreviewWidth;
    }

    public int getMaxZoom() {
        return this.maxZoom;
    }

    public int getMinFPS() {
        return this.minFPS;
    }

    public float getVerticalViewAngle() {
        return this.verticalViewAngle;
    }

    public String getWhiteBalance() {return this.whiteBalance;}

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public void setFocalLength(float focalLength) {
        this.focalLength = focalLength;
    }

    public void setFpsRange(List<int[]> fpsRange) { this.fpsRange = fpsRange;}

    public void setHorizontalViewAngle(float horizontalViewAngle) {
        this.horizontalViewAngle = horizontalViewAngle;
    }

    public void setJpegQuality(int jpegQuality) {this.jpegQuality = jpegQuality;}

    public void setJpegThumbnailQuality(int jpegThumbnailQuality) {this.jpegThumbnailQuality = jpegThumbnailQuality;}

    public void setMaxFPS(int maxFPS) {this.maxFPS = maxFPS;}

    public void setMaxPreviewHeight(int maxPreviewHeight) { this.maxPreviewHeight = maxPreviewHeight;}

    public void setMaxPreviewWidth(int maxPreviewWidth) {this.maxPreviewWidth = maxPreviewWidth;}

    public void setMaxZoom(int maxZoom) {this.maxZoom = maxZoom;}

    public void setMinFPS(int minFPS) {this.minFPS = minFPS;}

    public void setVerticalViewAngle(float verticalViewAngle) {this.verticalViewAngle = verticalViewAngle;}

    public void setWhiteBalance(String whiteBalance) {this.whiteBalance = whiteBalance;}
}
