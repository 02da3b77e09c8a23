/*
 * Helpers around the android.hardware.Camera API: finding a camera id by facing, and turning
 * display rotation into degrees combined with the camera's mounting orientation. They also apply
 * that rotation to a camera, release a camera, and pack camera parameters into
 * LensCharacteristics.
 */
package com.melvadex.libsmileid.core;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.melvadex.libsmileid.utils.SIDLog;

import java.util.List;

class CameraUtils {

  static final int INVALID_CAMERA_ID = -1;
  private static final String TAG = "CameraUtils";

  /**
   * Returns the index of the first camera whose facing matches, or INVALID_CAMERA_ID when none
   * does.
   */
  public static int getIdForRequestedCamera(int facing) {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == facing) {
        return i;
      }
    }
    return INVALID_CAMERA_ID;
  }

  /**
   * Uses the camera with facing 0 (Camera.CameraInfo.CAMERA_FACING_BACK) and needs an Activity
   * context because of the cast; a sensor mounted at 90 with the display at ROTATION_90 gives (90
   * - 90 + 360) % 360 = 0.
   */
  public static int getScreenRotation(Context context) {
    Camera.CameraInfo camInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(getIdForRequestedCamera(0), camInfo);
    WindowManager winManager = ((Activity) context).getWindowManager();
    int rotation = winManager.getDefaultDisplay().getRotation();
    int degrees = 0;
    switch (rotation) {
      case Surface.ROTATION_0:
        degrees = 0;
        break;
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
      default:
        break;
    }
    return (camInfo.orientation - degrees + 360) % 360;
  }

  /**
   * True when the offset from getScreenRotation is 90 or 270.
   */
  public static boolean invertDimensForCamera(Context context) {
    int rotation = getScreenRotation(context);
    return rotation == 90 || rotation == 270;
  }

  /**
   * Front cameras add the display degrees and then invert for mirroring: orientation 270 at
   * ROTATION_0 gives result 270 and preview 90. Back cameras subtract, so orientation 90 at
   * ROTATION_270 gives (90 - 270 + 360) % 360 = 180 for both. The returned value is the one
   * written into the given Parameters.
   */
  public int getRotationForSelfie(Context context, Camera camera, Camera.Parameters parameters, int cameraId) {
    int rotation =
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay()
            .getRotation();
    int degrees = 0;
    switch (rotation) {
      case Surface.ROTATION_0:
        degrees = 0;
        break;
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
      default:
        break;
    }

    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    int result;
    int previewOrientation;
    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      result = (info.orientation + degrees) % 360;
      previewOrientation = (360 - result) % 360; // compensate the mirror
    } else { // back-facing
      result = (info.orientation - degrees + 360) % 360;
      previewOrientation = result;
    }
    // Failures from setting the orientation or rotation are swallowed, and the computed value is
    // still returned.
    try {
      camera.setDisplayOrientation(previewOrientation);
      parameters.setRotation(result);
    } catch (Exception ignored) {

    }
    return result;
  }

  /**
   * Stops the preview before releasing; any exception is logged rather than thrown.
   */
  public void releaseCamera(Camera c) {
    if (c != null) {
      try {
        c.stopPreview();
        c.release();
      } catch (Exception e) {
        SIDLog.e(TAG, "An error occurred. " + e.getMessage());
      }
    }
  }

  /**
   * Preview frame rates from getSupportedPreviewFpsRange are scaled by 1000, so dividing gives
   * whole fps. The minimum comes from the first range and the maximum from the last; ranges
   * [15000, 15000] and [15000, 30000] give 15 and 30. The list must not be empty.
   */
  public LensCharacteristics setLensCharacteristics(Camera.Parameters params, int height, int width) {
    List<int[]> supportedPreviewFpsRange = params.getSupportedPreviewFpsRange();
    return new LensCharacteristics(params.getFocalLength(),
        params.getFlashMode(),
        params.getHorizontalViewAngle(),
        params.getVerticalViewAngle(),
        params.getJpegQuality(),
        params.getJpegThumbnailQuality(),
        params.getMaxZoom(),
        params.getSupportedPreviewFpsRange(),
        supportedPreviewFpsRange.get(0)[0] / 1000,
        supportedPreviewFpsRange.get(supportedPreviewFpsRange.size() - 1)[1] / 1000,
        height, width, params.getWhiteBalance());
  }

  public CameraUtils() {}

}
