/*
 * Both methods read the camera's parameters, change one setting and write them back.
 */
package com.melvadex.libsmileid.core;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.Collections;

/** Tunes the camera to the frames it gives: exposure from their brightness, metering on the face. */
final class SIDCameraConfig {
    /** Frames darker than this raise the exposure one step, brighter than the other lower it. */
    private static final double DARK = 80;
    private static final double BRIGHT = 180;

    private SIDCameraConfig() {
    }

    static void updateExposure(Camera camera, double brightness) {
        // A null camera or a brightness of zero or below counts as no reading and changes nothing.
        if (camera == null || brightness <= 0) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        int exposure = parameters.getExposureCompensation();
        // One step per call, within the device's limits: brightness 60 at exposure 0 with a
        // maximum of 2 gives 1, while anything from 80 to 180 returns without calling
        // setParameters.
        if (brightness < DARK && exposure < parameters.getMaxExposureCompensation()) {
            parameters.setExposureCompensation(exposure + 1);
        } else if (brightness > BRIGHT && exposure > parameters.getMinExposureCompensation()) {
            parameters.setExposureCompensation(exposure - 1);
        } else {
            return;
        }
        camera.setParameters(parameters);
    }

    static void setMetering(Camera camera, Rect area) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumMeteringAreas() > 0) {
            // 1000 is the highest weight the Camera API allows, and the rect must be in its
            // -1000..1000 coordinates.
            parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            camera.setParameters(parameters);
        }
    }
}
