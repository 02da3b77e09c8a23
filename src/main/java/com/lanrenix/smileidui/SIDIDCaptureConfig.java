/*
 * A Parcelable with no fields: writeToParcel writes nothing and CREATOR reads nothing, so every
 * parcelled instance comes back as a fresh default.
 */
package com.lanrenix.smileidui;

import android.os.Parcel;
import android.os.Parcelable;

/** The look of an ID card capture, passed between the capture screens; it sets nothing yet. */
public class SIDIDCaptureConfig implements Parcelable {
    public static final Creator<SIDIDCaptureConfig> CREATOR = new Creator<SIDIDCaptureConfig>() {
        @Override
        public SIDIDCaptureConfig createFromParcel(Parcel in) {
            // Nothing was written, so nothing is read; writeToParcel and this method must gain
            // fields together.
            return new SIDIDCaptureConfig();
        }

        @Override
        public SIDIDCaptureConfig[] newArray(int size) {
            return new SIDIDCaptureConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
