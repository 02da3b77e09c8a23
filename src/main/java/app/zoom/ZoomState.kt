/*
 * Tracks span-based scaling state and turns span changes into a scale factor. Its gesture detector
 * sends double taps to a GestureListener that sets the anchor, and this switches computeScale to
 * anchored mode.
 */
package app.zoom

import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration
import gesture.ScaleListener
import kotlin.math.abs

class ZoomState(context: Context, listener: ScaleListener) {

    var currentSpan = 0f
    var previousSpan = 0f
    var scaling = false
    var initialSpan = 0f
    var anchorX = 0f
    var anchorY = 0f
    var anchorMode = 0
    var eventAboveStart = false

    val spanSlop = ViewConfiguration.get(context).scaledTouchSlop * 2
    val listener = listener


    val quickScaleEnabled = true
    val stylusScaleEnabled = true

    val gestureDetector = GestureDetector(context, GestureListener(this, 0))


    fun computeScale(): Float {

        val inProgress = isInProgress()

        if (inProgress) {

            val z = (this.eventAboveStart && this.currentSpan < this.previousSpan) ||
                (!this.eventAboveStart && this.currentSpan > this.previousSpan)
            // In anchored mode, a previous span of 200 and a current span of 220 with
            // eventAboveStart false give a factor of 0.05 and a scale of 1.05. Spans at or below
            // spanSlop give 1.
            val deviationFactor = abs(1 - (currentSpan / previousSpan)) * 0.5f

            if (this.previousSpan <= this.spanSlop) return 1f

            if (z) {
                return deviationFactor + 1
            } else {
                return 1.0f - deviationFactor
            }

        }

        val f = this.previousSpan
        val f1 = if (f > 0f) currentSpan / f else 1f

        return f1

    }


    fun isInProgress(): Boolean {

        return this.anchorMode != 0

    }


}
