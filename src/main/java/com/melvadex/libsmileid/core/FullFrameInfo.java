/*
 * Describes one saved full frame: its file name, capture time, smile value, orientation, and image
 * length and width. Instances are passed as a Parcelable, rebuilt through CREATOR and the Parcel
 * constructor, and the SerializedName keys let Gson write them as JSON. setExifData fills in the
 * orientation and, when an ExifInterface is given, the two size strings. equals and hashCode both
 * cover all six fields, so instances behave consistently as keys in hash collections.
 */
package com.melvadex.libsmileid.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.exifinterface.media.ExifInterface;

import com.google.gson.annotations.SerializedName;

class FullFrameInfo implements Parcelable {

    /**
     * Android calls this to rebuild instances from a Parcel; it only delegates to the Parcel
     * constructor or allocates an array.
     */
    public static final Creator<FullFrameInfo> CREATOR = new Creator<FullFrameInfo>() {
        @Override
        public FullFrameInfo createFromParcel(Parcel in) {
            return new FullFrameInfo(in);
        }

        @Override
        public FullFrameInfo[] newArray(int size) {
            return new FullFrameInfo[size];
        }
    };
    @SerializedName("orientation")
    private int orientation;
    /**
     * The sizes are strings that default to "0" until setExifData or a setter replaces them.
     */
    @SerializedName("imageLength")
    private String imageLength = "0";
    @SerializedName("imageWidth")
    private String imageWidth = "0";
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("smileValue")
    private double smileValue;
    @SerializedName("fileName")
    private String fileName;

    /**
     * @param smileValue The smile value of the captured frame.
     * @param fileName   The name of the file we are capturing.
     * @param dateTime   The capture date.
     */
    public FullFrameInfo(double smileValue, String fileName, String dateTime) {
        this.smileValue = smileValue;
        this.dateTime = dateTime;
        this.fileName = fileName;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, three strings, a
     * double, then a string. Any mismatch would shift every later field.
     */
    public FullFrameInfo(Parcel in) {
        orientation = in.readInt();
        imageLength = in.readString();
        imageWidth = in.readString();
        dateTime = in.readString();
        smileValue = in.readDouble();
        fileName = in.readString();
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageLength() {
        return imageLength;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public int getOrientation() {
        return orientation;
    }

    public double getSmileValue() {
        return smileValue;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * The orientation is always taken from the argument. The sizes change only when ei is not
     * null, and can become null when an EXIF tag is absent, because getAttribute returns null
     * then.
     */
    public void setExifData(int orientation, ExifInterface ei) {
        this.orientation = orientation;
        if (ei != null) {
            this.imageLength = (ei.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
            this.imageWidth = (ei.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
        }

    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImageLength(String imageLength) {
        this.imageLength = imageLength;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSmileValue(double smileValue) {
        this.smileValue = smileValue;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FullFrameInfo)) return false;

        FullFrameInfo that = (FullFrameInfo) o;

        if (orientation != that.orientation) return false;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        if (Double.compare(that.smileValue, smileValue) != 0) return false;
        if (imageLength != null ? !imageLength.equals(that.imageLength) : that.imageLength != null)
            return false;
        if (imageWidth != null ? !imageWidth.equals(that.imageWidth) : that.imageWidth != null)
            return false;
        if (dateTime != null ? !dateTime.equals(that.dateTime) : that.dateTime != null) return false;
        return fileName != null ? fileName.equals(that.fileName) : that.fileName == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = orientation;
        result = 31 * result + (imageLength != null ? imageLength.hashCode() : 0);
        result = 31 * result + (imageWidth != null ? imageWidth.hashCode() : 0);
        result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
        // The double is folded by XOR of its high and low 32 bits: 1.0 has bits
        // 0x3FF0000000000000, which gives 0x3FF00000.
        temp = Double.doubleToLongBits(smileValue);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orientation);
        dest.writeString(imageLength);
        dest.writeString(imageWidth);
        dest.writeString(dateTime);
        dest.writeDouble(smileValue);
        dest.writeString(fileName);
    }
}
