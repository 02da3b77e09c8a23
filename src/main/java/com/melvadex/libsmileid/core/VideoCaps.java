/*
 * Collects camera and display capabilities of the device into fields whose Gson SerializedName
 * keys give their serialized names. The five-argument constructor fills the fields in one pass:
 * device model, front camera presence via camera2, display size in pixels, maximum FPS of the
 * requested facing, bit depth read from an image file, free bytes in the app files directory, a
 * fixed ".jpg" format, and the lens characteristics and preview sizes handed in. The camera2
 * lookups walk the camera id list and stop at the first camera with the wanted facing, while the
 * public existence checks use the legacy Camera API through CameraUtils. Density helpers convert
 * pixel sizes to dp on demand.
 */
package com.melvadex.libsmileid.core;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Range;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.google.gson.annotations.SerializedName;
import com.melvadex.libsmileid.utils.SIDLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

class VideoCaps {

    @SerializedName("cameraModel") private String cameraModel;

    @SerializedName("selfieCameraExists") private boolean selfieCameraExists = false;

    @SerializedName("devicePortraitHorizontalResolution") private int devicePortraitHorizontalResolution = 0;

    @SerializedName("devicePortraitVerticalResolution") private int devicePortraitVerticalResolution = 0;

    @SerializedName("colorDepth") private int colorDepth = 0;

    @SerializedName("maxFPS") private float maxFPS = 0;

    @SerializedName("maxImageMemory") private long maxImageMemory = 0;

    @SerializedName("availableImageFormat") private String availableImageFormat;

    @SerializedName("previewSizeList") private ArrayList<Camera.Size> previewSizeList;

    @SerializedName("lensCharacteristics") private LensCharacteristics lensCharacteristics;

    private static final String TAG = "VideoCaps";

    static final int FPS_VALUE = 1000;

    /**
     * Leaves every field at its default (zeros, false and nulls), so values come only from the
     * setters.
     */
    public VideoCaps() {
    }

    public boolean deviceHasCamera() {
        // True when the legacy Camera API reports a back or a front camera; the front check runs
        // only when no back camera is found.
        return (isBackCameraExists() || isFrontCameraExists());
    }

    public String getAvailableImageFormat() {
        return availableImageFormat;
    }

    public String getCameraModel() {
        return cameraModel;
    }

    public int getColorDepth() {
        return colorDepth;
    }

    public float getDensityHeight(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds the navigation bar to the usable height before converting to dp: 1920 usable pixels
        // plus a 0-pixel bar at density 3.0 give 640. The context must be an Activity, or the cast
        // throws ClassCastException.
        int dHeight =  maxVerticalResolution(context) + getNavigationBarHeight((Activity) context);
        return ((float)dHeight  / scale);
    }

    public float getDensityWidth(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        int dWidth =  maxHorizontalResolution(context);
        // Width gets no bar correction; 1080 pixels at density 3.0 give 360 dp.
        return ((float)dWidth / scale);
    }

    public int getDevicePortraitHorizontalResolution() {
        return devicePortraitHorizontalResolution;
    }

    public int getDevicePortraitVerticalResolution() {
        return devicePortraitVerticalResolution;
    }

    public LensCharacteristics getLensCharacteristics() {
        return lensCharacteristics;
    }

    public float getMaxFPS() { return maxFPS; }

    public long getMaxImageMemory() {
        return maxImageMemory;
    }

    public int getNavigationBarHeight(Activity activity) {
        // getMetrics reports the area left for the app and getRealMetrics the whole display; their
        // height difference is taken as the bar height, e.g. 2340 real minus 2214 usable gives
        // 126, and 0 when the real height is not larger.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableViewHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realViewHeight = metrics.heightPixels;
        if (realViewHeight > usableViewHeight) {
            return realViewHeight - usableViewHeight;
        } else {
            return 0;
        }
    }

    public ArrayList<Camera.Size> getPreviewSizeList() {
        return previewSizeList;
    }

    public boolean isBackCameraExists() {
        new CameraUtils();
        // getIdForRequestedCamera returning -1 means no camera with that facing was found.
        return CameraUtils.getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_BACK) != -1;
    }

    public boolean isSelfieCameraExists() {
        return selfieCameraExists;
    }

    public void setAvailableImageFormat(String availableImageFormat) {
        this.availableImageFormat = availableImageFormat;
    }

    public void setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
    }

    public void setColorDepth(int colorDepth) {
        this.colorDepth = colorDepth;
    }

    public void setDevicePortraitHorizontalResolution(int devicePortraitHorizontalResolution) {
        this.devicePortraitHorizontalResolution = devicePortraitHorizontalResolution;
    }

    public void setDevicePortraitVerticalResolution(int devicePortraitVerticalResolution) {
        this.devicePortraitVerticalResolution = devicePortraitVerticalResolution;
    }

    public void setLensCharacteristics(LensCharacteristics lensCharacteristics) {
        this.lensCharacteristics = lensCharacteristics;
    }

    public void setMaxImageMemory(long maxImageMemory) {
        this.maxImageMemory = maxImageMemory;
    }

    public void setPreviewSizeList(ArrayList<Camera.Size> previewSizeList) {
        this.previewSizeList = previewSizeList;
    }

    public void setSelfieCameraExists(boolean selfieCameraExists) {
        this.selfieCameraExists = selfieCameraExists;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private CameraCharacteristics getCameraCharacteristicsBack(Context context) {
        // Walks the camera id list, keeping the characteristics it read last and stopping at the
        // first back-facing camera. If none faces back, the last listed camera's characteristics
        // come back instead, and null comes back when the list is empty or the first lookup
        // throws.
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = null;
        try {
            //get the list of available camera(s).
            String[] cameraIds = manager.getCameraIdList();
            //iterate through the list to get back camera info.
            for (String cameraId : cameraIds) {
                characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null) {
                    if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SIDLog.e(TAG, "VideoCaps : getCameraCharacteristicsBack() : An error occurred.  " + e.getMessage());
        }
        return characteristics;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private CameraCharacteristics getCameraCharacteristicsFront(Context context) {
        // Same walk as the back lookup, but it stops at the first front-facing camera, with the
        // same fallback to the last camera read or null.
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = null;
        try {
            //get the list of available camera(s).
            String[] cameraIds = manager.getCameraIdList();
            //iterate through the list to get front camera info.
            for (String cameraId : cameraIds) {
                characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null) {
                    if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SIDLog.e(TAG, "VideoCaps : getCameraCharacteristicsFront() : An error occurred.  " + e.getMessage());
        }
        return characteristics;
    }

    private int getColorDepth(String imgPath) {
        // Returns the bits per pixel that ImageInfo reports for the file, or 0 when it does not
        // accept the format. A missing file is only logged and ImageInfo then receives a null
        // stream; any exception thrown from there is caught and also gives 0.
        try {
            ImageInfo img = new ImageInfo();
            BufferedInputStream in1 = null;
            try {
                /* Read it in. */
                in1 = new BufferedInputStream(new FileInputStream(imgPath));
            } catch (FileNotFoundException e) {
                SIDLog.e(TAG, "VideoCaps : getColorDepth() : An error occurred.  " + e.getMessage());
            }
            img.setInput(in1);
            if (img.check()) {
                return img.getBitsPerPixel();
            } else {
                SIDLog.e(TAG, "Not a supported image file format.");
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private DisplayMetrics getMetrics(Context context) {
        DisplayMetrics metrics;
        metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // These metrics cover the display area left for the app, which getNavigationBarHeight
        // compares against the real size to find the bar.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private boolean isFrontCameraExists(){
        new CameraUtils();
        return CameraUtils.getIdForRequestedCamera(Camera.CameraInfo.CAMERA_FACING_FRONT) != -1;
    }

    // This will only work on API >= 21
    public boolean isSelfieCameraExists(Context context){
        try {
            CameraCharacteristics characteristics = getCameraCharacteristicsFront(context);
            // The facing is checked again because the front lookup may return a non-front camera;
            // a null result from that lookup makes get throw, which is caught and reported as
            // false.
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing != null) {
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            SIDLog.e(TAG, "VideoCaps : isSelfieCameraExists() : An error occurred.  " + e.getMessage());
            return false;
        }
    }

    private long numBytesAvailable(Context context) {
        // Free bytes on the file system holding the app's files directory, stored as
        // maxImageMemory.
        return new File(context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
    }

    private float setMaxFPS(Context context, boolean isFrontCamera) {
        try {
            // Front characteristics are read first and replaced by the back ones when
            // isFrontCamera is false.
            CameraCharacteristics characteristics = getCameraCharacteristicsFront(context);
            if (!isFrontCamera) {
                characteristics = getCameraCharacteristicsBack(context);
            }
            // The upper bound of the last listed range is taken: for ranges [15,15], [15,30],
            // [30,30] that is 30. If the lookup or indexing throws, maxFPS keeps its earlier
            // value, 0 on a new instance, and that value is returned.
            Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            //get the highest range available and use its upper value as the camera fps
            maxFPS = fpsRanges[fpsRanges.length -1].getUpper();
        } catch (Exception e) {
            SIDLog.e(TAG, "VideoCaps : setMaxFPS() : An error occurred.  " + e.getMessage());
        }
        return maxFPS;
    }

    public int maxHorizontalResolution(Context context) {  //this may be an issue if the app launches in landscape mode.
        return getMetrics(context).widthPixels;
    }

    public int maxVerticalResolution(Context context) { //this may be an issue if the app launches in landscape mode.
        return getMetrics(context).heightPixels;
    }

    private String availableImageFormats(int bitMask) {
        String imageFormat = null;
        // Only single-bit masks map to a format: 0b0001 to .raw, 0b0010 to .png, 0b0100 to .jpg;
        // any other value, including combined bits such as 0b0110, returns null.
        switch (bitMask) {
            case 0b0001:
                imageFormat = ".raw";
                break;
            case 0b0010:
                imageFormat = ".png";
                break;
            case 0b0100:
                imageFormat = ".jpg";
                break;
        }

        return imageFormat;
    }

    public VideoCaps(Context context, String imgPath, LensCharacteristics lensCharacteristics, boolean useFrontCamera, ArrayList<Camera.Size> previewSizeList) {
        setCameraModel(android.os.Build.MODEL);
        // Sets selfieCameraExists from the camera2 check, not from the legacy API that
        // deviceHasCamera uses.
        setSelfieCameraExists(isSelfieCameraExists(context));
        setDevicePortraitHorizontalResolution(maxHorizontalResolution(context));
        setDevicePortraitVerticalResolution(maxVerticalResolution(context));
        // The return value is not used; setMaxFPS writes maxFPS itself.
        setMaxFPS(context, useFrontCamera);
        setColorDepth(getColorDepth(imgPath));
        setMaxImageMemory(numBytesAvailable(context));
        // Always passes 0b0100, so availableImageFormat ends up as .jpg.
        setAvailableImageFormat(availableImageFormats(0b0100));
        setLensCharacteristics(lensCharacteristics);
        setPreviewSizeList(previewSizeList);
    }

}
