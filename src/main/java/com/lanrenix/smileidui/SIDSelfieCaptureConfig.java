/*
 * An immutable set of eight strings, built through its Builder and carried as a Parcelable. The
 * Builder fills a fixed-index array, and build() hands a copy of it to the private constructor.
 * writeToParcel writes the same eight values back out as one string array, which CREATOR reads
 * into that constructor. The index order is the one contract that ties all three together.
 */
package com.lanrenix.smileidui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The look and words of the selfie capture screen, passed from SIDCaptureManager to the capture
 * screens: the progress ring's colours (hex), the prompt and tip while capturing, the review
 * screen's title, prompt and tip, and a title style as JSON (BaseSIDActivity.setStyle).
 */
public class SIDSelfieCaptureConfig implements Parcelable {
    private final String capturingProgressColor;
    private final String capturedProgressColor;
    private final String promptCapturing;
    private final String captureTip;
    private final String reviewPrompt;
    private final String reviewTitle;
    private final String reviewTip;
    private final String titleStyle;

    /**
     * Reads indices 0 to 7, so an array shorter than eight throws ArrayIndexOutOfBoundsException.
     * The order must match values() and the Builder's setters.
     */
    private SIDSelfieCaptureConfig(String[] v) {
        capturingProgressColor = v[0];
        capturedProgressColor = v[1];
        promptCapturing = v[2];
        captureTip = v[3];
        reviewPrompt = v[4];
        reviewTitle = v[5];
        reviewTip = v[6];
        titleStyle = v[7];
    }

    public String getCapturingProgressColor() { return capturingProgressColor; }
    public String getCapturedProgressColor() { return capturedProgressColor; }
    public String getPromptCapturing() { return promptCapturing; }
    public String getCaptureTip() { return captureTip; }
    public String getReviewPrompt() { return reviewPrompt; }
    public String getReviewTitle() { return reviewTitle; }
    public String getReviewTip() { return reviewTip; }
    public String getTitleStyle() { return titleStyle; }

    /**
     * The inverse of the constructor, and the parcel format itself. Reordering this array without
     * the constructor swaps fields after a round trip; for example, the two colours would trade
     * places.
     */
    private String[] values() {
        return new String[]{capturingProgressColor, capturedProgressColor, promptCapturing, captureTip,
                reviewPrompt, reviewTitle, reviewTip, titleStyle};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(values());
    }

    public static final Creator<SIDSelfieCaptureConfig> CREATOR = new Creator<SIDSelfieCaptureConfig>() {
        @Override
        public SIDSelfieCaptureConfig createFromParcel(Parcel in) {
            // createStringArray returns what writeStringArray wrote: eight entries in values()
            // order.
            return new SIDSelfieCaptureConfig(in.createStringArray());
        }

        @Override
        public SIDSelfieCaptureConfig[] newArray(int size) {
            return new SIDSelfieCaptureConfig[size];
        }
    };

    public static class Builder {
        /**
         * Index i here is field i in the constructor; only the two progress colours start with
         * non-empty values.
         */
        private final String[] v = {"#990EA5DE", "#CC36688D", "", "", "", "", "", ""};

        public Builder setCapturingProgressColor(String color) { v[0] = color; return this; }
        public Builder setCapturedProgressColor(String color) { v[1] = color; return this; }
        public Builder setPromptCapturing(String text) { v[2] = text; return this; }
        public Builder setCaptureTip(String text) { v[3] = text; return this; }
        public Builder setReviewPrompt(String text) { v[4] = text; return this; }
        public Builder setReviewTitle(String text) { v[5] = text; return this; }
        public Builder setReviewTip(String text) { v[6] = text; return this; }
        public Builder setTitleStyle(String json) { v[7] = json; return this; }

        public SIDSelfieCaptureConfig build() {
            // The clone keeps a built config fixed if the same Builder is changed and built again.
            return new SIDSelfieCaptureConfig(v.clone());
        }
    }
}
