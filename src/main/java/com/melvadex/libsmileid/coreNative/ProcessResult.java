/*
 * Holds four image-quality scores set in one call and turns them into brightness, blur and colour
 * pass/fail checks against fixed thresholds.
 */
package com.melvadex.libsmileid.coreNative;

import android.graphics.Bitmap;
import android.util.Log;

public class ProcessResult {

    public static final double BRIGHTNESS_TREASHOLD = 25.0;
    private static final double BLURR_THRESHOLD = 110.0;
    private static final double COLOR_CHECK_THRESHOLD = 1000.0;
    private static String TAG = "ProcessResult";
    private double brightnessScore = 0.0;
    private double blurrScore = 0.0;
    private double colorCheckScore = 0.0;
    private double blurImageRows = 0.0;
    private Bitmap debugImage;

    public ProcessResult() {
    }

    /**
     * Passes at or below 1000, so lower scores are better; the score is logged on every call.
     */
    public boolean colorCheckSuccess() {
        Log.d(TAG, "color check:" + colorCheckScore);
        return colorCheckScore <= COLOR_CHECK_THRESHOLD;
    }

    public double getBlurImageRows() {
        return blurImageRows;
    }

    public double getBlurrScore() {
        return blurrScore;
    }

    public double getBrightnessScore() {
        return brightnessScore;
    }

    public double getColorCheckScore() {
        return colorCheckScore;
    }

    public Bitmap getDebugImage() {
        return debugImage;
    }

    /**
     * A frame counts as blurry when its score is nonnegative and below 7% of blurImageRows; with
     * 480 rows the limit is 33.6, so 30 is blurry and 40 is not, and a negative score is never
     * blurry.
     */
    public boolean isBlurry() {
        return (blurrScore >= 0.0) && (blurrScore < blurImageRows * 0.07);
    }

    public boolean isTooDark() {
        return brightnessScore < BRIGHTNESS_TREASHOLD;
    }

    public void setDebugImage(Bitmap debugImage) {
        this.debugImage = debugImage;
    }

    /**
     * Expects at least four values in the order blur score, brightness, colour check score, row
     * count; a shorter array throws ArrayIndexOutOfBoundsException after the earlier fields were
     * already set.
     */
    public void setResult(double[] result) {
        blurrScore = result[0];
        brightnessScore = result[1];
        colorCheckScore = result[2];
        blurImageRows = result[3];
    }

    @Override
    public String toString() {
        return "ProcessResult{" +
                ", brightnessScore=" + brightnessScore +
                ", blurrScore=" + blurrScore +
                ", colorCheckScore=" + colorCheckScore +
                ", blurImageRows=" + blurImageRows +
                '}';
    }
}
