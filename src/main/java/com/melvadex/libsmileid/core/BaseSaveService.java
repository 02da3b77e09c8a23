/*
 * Writes captured camera frames into a job's reference-ID folder and records each one as a
 * CapturedImage on the given CapturedImagesManager: as the ID card front or back, as a face
 * extracted from the ID, or as a selfie. Selfie frames can be cropped, turned or re-encoded from
 * NV21 to JPEG first. The base class supplies folder paths and the reference ID, and
 * readSavedMetadata reads the job's JSON metadata file back.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.google.gson.Gson;
import com.melvadex.libsmileid.utils.AppData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

public class BaseSaveService extends BaseService {
    static final String TAG = "BaseSaveService";
    public static final String KEY_CAPTURE_SELFIE_RESPONSE_CODE = "keyCaptureSelfieResponseCode";
    public static final String KEY_ROTATION = "keyRotation";
    protected LanreNixSingleton lanreNixSingleton;
    protected int orientation;

    public BaseSaveService(Context context, AppData appData) {
        this(context, appData, new SIFileManager());
    }

    public BaseSaveService(Context context, AppData appData, ISIDFileManager manager) {
        super(context, manager, appData);
        this.lanreNixSingleton = LanreNixSingleton.getInstance();
    }

    /**
     * Writes into the folder path returned for refId, with name appended directly and no separator
     * added here.
     */
    private void writeImage(byte[] imageBytes, String refId, String name) {
        String path = getFolderPath(refId) + name;
        new ImageUtils(context).writeImage(path, imageBytes);
    }

    /**
     * Does the same write as writeImage, then reads the EXIF data back from the written file, so
     * callers get the tags of the stored image.
     */
    private ExifInterface writeImageAndReturnExif(byte[] imageBytes, String refId, String name) {
        String path = getFolderPath(refId) + name;
        new ImageUtils(context).writeImage(path, imageBytes);
        return new ExifUtils().getEXIFDataFromImage(path);
    }

    /**
     * Writes under the reference ID read at construction; no EXIF data is read or returned.
     */
    public void writeImageAndReturnExif(byte[] imageBytes, String filename) {
        String path = getFolderPath(referenceID) + filename;
        new ImageUtils(context).writeImage(path, imageBytes);
    }

    /**
     * Returns null both when the metadata file is absent and when reading or JSON parsing throws,
     * so callers cannot tell those cases apart.
     */
    public MetaData readSavedMetadata() {
        String metaFullFilename = getMetaFullFilename(referenceID);
        if (!new File(metaFullFilename).exists()) {
            return null;
        }
        try {
            String result = getStringFromFile(metaFullFilename);
            return new Gson().fromJson(result, MetaData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Width and height come from the extracted-face frame held by the shared LanreNixSingleton,
     * not from frameData, and orientation is set from exif without reading the file's EXIF.
     */
    public void saveExtractedFromIdFrameData(FrameData frameData, String referenceID, int exif, String filename, CapturedImagesManager capturedImagesManager) {
        writeImage(frameData.getFrameBytes(), referenceID, filename);
        FrameData extractedFaceFromIdFrameData = LanreNixSingleton.getInstance().getExtractedFaceFromIdFrameData();

        FullFrameInfo fullFrameInfo = new FullFrameInfo(frameData.getSmileValue(), filename, frameData.getDateTime());
        fullFrameInfo.setOrientation(exif);
        fullFrameInfo.setImageWidth(String.valueOf(extractedFaceFromIdFrameData.getWidth()));
        fullFrameInfo.setImageLength(String.valueOf(extractedFaceFromIdFrameData.getHeight()));
        CapturedImage extraFromIdImage = new CapturedImage(filename, fullFrameInfo);
        capturedImagesManager.setExtractedImageFromIdCapData(extraFromIdImage);
    }

    public void saveIDCardBackFrameData(FrameData frameData, String referenceID, int exif, String filename, CapturedImagesManager capturedImagesManager) {
        saveIDCardFrameData(frameData, referenceID, exif, filename, capturedImagesManager, false);
    }

    public void saveIDCardFrameData(FrameData frameData, String referenceID, int exif, String filename, CapturedImagesManager capturedImagesManager) {
        saveIDCardFrameData(frameData, referenceID, exif, filename, capturedImagesManager, true);
    }

    /**
     * isFront chooses which slot of capturedImagesManager receives the image; the two public
     * overloads fix it to true for the front and false for the back.
     */
    public void saveIDCardFrameData(FrameData frameData, String referenceID,
                                                int exif, String filename, CapturedImagesManager capturedImagesManager, boolean isFront) {
        Log.d("SID_JOB_RESULT_ACTIVITY", "ID_CARD: " + referenceID + " : " + filename + " : " + isFront);
        ExifInterface exifInterface = writeImageAndReturnExif(frameData.getFrameBytes(), referenceID, filename);
        FullFrameInfo fullFrameInfo = new FullFrameInfo(frameData.getSmileValue(), filename, frameData.getDateTime());
        // The EXIF read back from the written file is combined with the passed exif value.
        fullFrameInfo.setExifData(exif, exifInterface);
        CapturedImage idImage = new CapturedImage(filename, fullFrameInfo);

        if (isFront) {
            capturedImagesManager.setIdCardCapdata(idImage);
        } else {
            capturedImagesManager.setIdCardBackCapdata(idImage);
        }

    }

    /**
     * There are three paths. With convertToJPEG and shouldRotate, the whole frame is encoded and
     * then turned by the frame's exif. With convertToJPEG alone, the NV21 frame may be turned 180
     * degrees and optionally cropped to its left/top/right/bottom box before encoding. Otherwise
     * the raw bytes are stored as they are. A selfie is recorded only when an image was written.
     */
    public void saveSelfieFrameData(FrameData frameData, String referenceID, int exif, String filename, CapturedImagesManager capturedImagesManager, boolean convertToJPEG, boolean shouldRotate, boolean lessenCaptureFrame ) {
        String newFileName = filename;
        FullFrameInfo fullFrameInfo = null;
        if (convertToJPEG) {
            CaptureConfig captureConfig = new CaptureConfig(context);
            captureConfig.setImageProcessingCaps(new ImageProcessingCaps());
            byte[] jpegBytes;
            ImageUtils imageUtils = new ImageUtils(context);
            if (shouldRotate) {
                // The full frame is encoded at its own size, then the JPEG bytes are turned using
                // the frame's exif value.
                jpegBytes = imageUtils.NV21toJPEG(
                        frameData.getFrameBytes(),
                        0,
                        0,
                        frameData.getWidth(),
                        frameData.getHeight(),
                        frameData.getWidth(),
                        frameData.getHeight());
                jpegBytes = imageUtils.rotateBytes(jpegBytes, frameData.getAExif());
            } else {
                // Rear-camera NV21 frames are turned 180 degrees; front-camera frames pass through
                // unchanged. Until the crop or the full frame is encoded below, jpegBytes holds
                // NV21 data, not JPEG.
                if (!captureConfig.isFrontFacingCamera()) {
                    jpegBytes = imageUtils.rotateNV21To180Degree(frameData);
                } else {
                    jpegBytes = frameData.getFrameBytes();
                }
                if (lessenCaptureFrame) {
                    // The crop's rows are copied from left/top, stepping a full frame width per
                    // row. For a 200x100 crop, 20000 luma bytes go into a 40000-byte buffer.
                    int jpegOffset = frameData.getTop() * frameData.getWidth() + frameData.getLeft();
                    // With jpegOffset computed above, a 640-wide frame with left 100 and top 50
                    // starts copying at byte 50*640+100 = 32100. Width and height here are the
                    // crop box's extents.
                    int jpegWidth = frameData.getRight() - frameData.getLeft();
                    int jpegHeight = frameData.getBottom() - frameData.getTop();
                    int yuvDataLength = jpegHeight * jpegWidth;

                    // Only the luma plane is copied; the chroma bytes stay neutral grey
                    byte[] yuvData = new byte[yuvDataLength * 2];
                    Arrays.fill(yuvData, (byte) 0x7F);

                    for (int row = 0; row < jpegHeight; row++) {
                        System.arraycopy(jpegBytes, jpegOffset + row * frameData.getWidth(), yuvData, row * jpegWidth, jpegWidth);
                    }

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The YuvImage and the compressed rectangle both use the crop size, so the
                    // whole cropped buffer is encoded at JPEG quality 90.
                    YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21, (frameData.getRight() - frameData.getLeft()), (frameData.getBottom() - frameData.getTop()), null);
                    yuvImage.compressToJpeg(new Rect(0, 0, (frameData.getRight() - frameData.getLeft()), (frameData.getBottom() - frameData.getTop())), 90, out);
                    jpegBytes = out.toByteArray();
                } else {
                    // Without cropping, the NV21 frame, turned or not, is encoded at full size.
                    jpegBytes = imageUtils.NV21toJPEG(jpegBytes, 0, 0, frameData.getWidth(), frameData.getHeight(),
                            frameData.getWidth(), frameData.getHeight());
                }
            }


            // A null encoding result leaves fullFrameInfo null, so no file is written and no
            // selfie is recorded.
            if (jpegBytes != null) {
                // The name is cut at its first dot and given a .jpg extension, so selfie_01.raw
                // becomes selfie_01.jpg. For a filename with no dot, indexOf returns -1 and
                // substring throws.
                newFileName = filename.substring(0, filename.indexOf('.')) + ".jpg";
                ExifInterface exifInterface = writeImageAndReturnExif(jpegBytes, referenceID, newFileName);

                fullFrameInfo = new FullFrameInfo(frameData.getSmileValue(), newFileName, frameData.getDateTime());
                fullFrameInfo.setExifData(exif, exifInterface);
                // The recorded dimensions come from the crop box, whichever JPEG path ran.
                fullFrameInfo.setImageWidth(Integer.valueOf(frameData.getRight() - frameData.getLeft()).toString());
                fullFrameInfo.setImageLength(Integer.valueOf(frameData.getBottom() - frameData.getTop()).toString());
            }
        } else if (frameData.getFrameBytes() != null) {
            writeImageAndReturnExif(frameData.getFrameBytes(), referenceID, filename);
            fullFrameInfo = new FullFrameInfo(frameData.getSmileValue(), filename, frameData.getDateTime());
            fullFrameInfo.setOrientation(exif);
            fullFrameInfo.setImageWidth(Integer.valueOf(frameData.getWidth()).toString());
            fullFrameInfo.setImageLength(Integer.valueOf(frameData.getHeight()).toString());
        }

        if (fullFrameInfo != null) {
            // newFileName equals filename unless the JPEG path renamed it, so the record matches
            // the stored file.
            CapturedImage capturedImage = new CapturedImage(newFileName, fullFrameInfo);
            capturedImagesManager.addSelfieCapData(capturedImage);
        }
    }

}
