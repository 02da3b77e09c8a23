/*
 * Carries one captured camera frame and what was measured on it: the frame number, raw bytes,
 * smile value, timestamp, face box edges, size, an int named aExif, a ProcessResult and a flag for
 * a vision exception. It is a plain Serializable holder: setters store values as given and getters
 * return them, with no checks linking the box edges to the width and height.
 */
package com.melvadex.libsmileid.core;

import com.melvadex.libsmileid.coreNative.ProcessResult;

import java.io.Serializable;

public class FrameData implements Serializable {
    /**
     * Fixed serial version; changing it makes instances serialized under the old value fail to
     * read back.
     */
    private static final long serialVersionUID = 1L;
    private int frameNum;
    private byte[] frameBytes;
    private double smileValue;
    private String dateTime;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int width = 0;
    private int height = 0;
    private int aExif;
    /**
     * Serializing a FrameData succeeds only if this is null or of a Serializable type, since the
     * field is not transient.
     */
    private ProcessResult processResult;
    private boolean visionExceptionThrown;

    /**
     * Leaves every other field at its default, so frameBytes and dateTime are null and the box is
     * all 0 until set.
     */
    public FrameData() {
        smileValue = 0d;
    }

    /**
     * Keeps the caller's byte array itself, not a copy, so later changes to that array show
     * through getFrameBytes.
     */
    public FrameData(int frameNum, byte[] frameBytes, double smileValue, String dateTime) {
        this.frameNum = frameNum;
        this.frameBytes = frameBytes;
        this.smileValue = smileValue;
        this.dateTime = dateTime;
    }

    public int getAExif() {
        return aExif;
    }

    public void setAExif(int aExif) {
        this.aExif = aExif;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public byte[] getFrameBytes() {
        return frameBytes;
    }

    public void setFrameBytes(byte[] frameBytes) {
        this.frameBytes = frameBytes;
    }

    public int getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public double getSmileValue() {
        return smileValue;
    }

    public void setSmileValue(double smileValue) {
        this.smileValue = smileValue;
    }


    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Exposes the processResult field under a brightness name; this pair is the only way to read
     * or set it.
     */
    public ProcessResult getBrightnessValues() {
        return processResult;
    }

    public void setBrightnessValues(ProcessResult processResult) {
        this.processResult = processResult;
    }


    /**
     * The flag has no getter, so outside this class it shows up only in toString.
     */
    public void setVisionExceptionThrown(boolean visionExceptionThrown) {
        this.visionExceptionThrown = visionExceptionThrown;
    }

    @Override
    public String toString() {
        // Leaves out frameBytes, so a frame of any size logs as one short line.
        return "FrameData{" +
                "frameNum=" + frameNum +
                ", smileValue=" + smileValue +
                ", dateTime='" + dateTime + '\'' +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", width=" + width +
                ", height=" + height +
                ", aExif=" + aExif +
                ",exceptionThrown" + visionExceptionThrown +
                ", processResult=" + processResult +
                '}';
    }


}
