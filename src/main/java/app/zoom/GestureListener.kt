/*
 * Handles double taps for two kinds of target. Kind 0 records the tap point on a ZoomState and
 * starts its anchored scaling. Any other kind animates a PinchZoomRecyclerView toward a stepped
 * zoom level around the tap.
 */
package app.zoom

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import animation.ZoomAnimationListener
import com.rajat.pdfviewer.PinchZoomRecyclerView

class GestureListener(val target: Any, val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(motionEvent: MotionEvent): Boolean {

        when (kind) {

            0 -> {
                val z = target as ZoomState

                z.anchorX = motionEvent.x
                z.anchorY = motionEvent.y
                // ZoomState.isInProgress checks for a nonzero anchorMode.
                z.anchorMode = 1

                return true
            }

            else -> {
                val s = target as PinchZoomRecyclerView
                if (!s.f4) return false

                // Step the zoom up to 1.5, then to the maximum, then back to 1.0
                val f = s.e4
                // With g4 at 3: e4 of 1.2 gives 1.5, e4 of 2 gives 3, and e4 of 3 gives 1.0.
                val f1 = if (f < 1.5f) 1.5f else {
                    if (f < s.g4) s.g4 else 1.0f
                }

                val x = motionEvent.x
                val y = motionEvent.y
                val durationMs = s.h4
                val scale = s.e4
                // The tap point is shifted by k4 and l4 and divided by the value in e4 before it
                // is handed to the animation listener.
                val focusX = (x - s.k4) / scale
                val focusY = (y - s.l4) / scale

                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)

                animator.duration = durationMs
                animator.interpolator = AccelerateDecelerateInterpolator()

                animator.addUpdateListener(

                    ZoomAnimationListener(scale, f1, s, x, focusX, y, focusY)
                )

                animator.start()

                return true
            }

        }
    }
}
