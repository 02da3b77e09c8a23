/*
 * Turns a pinch gesture ratio into a zoom value clamped to the camera's range and reports it, and
 * does nothing when zoom is disabled.
 */
package app.camera

import camera.control.CameraController

class ZoomRatioLambda(
    val zoomEnabled: Boolean,
    val baseZoom: Float,
    val cameraState: CameraController,
    val onZoomRatioChanged: (Float) -> Unit
) : (Float) -> Unit {
    override fun invoke(ratio: Float) {
        if (zoomEnabled) {
            // Doubles the distance of the gesture ratio from 1 in either direction
            val target = if (ratio > 1f) (ratio - 1f) * 2f + 1f else 1.0f - (1.0f - ratio) * 2f
            // Ratio 1.2 gives target 1.4, which with baseZoom 2 yields 2.8 before clamping. Ratios
            // below 0.5 give a negative target, which clamps to the minimum zoom.
            val finalZoom = (baseZoom * target).coerceIn(cameraState.minZoomState.currentValue(), cameraState.maxZoomState.currentValue())
            onZoomRatioChanged(finalZoom)
        }
    }
}
