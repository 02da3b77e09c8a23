/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into plain fields once, at
 * construction, so later reads never go back to the platform object.
 */
package activity.back

import android.os.Build
import android.window.BackEvent

/** BackEvent represents the progress of a back gesture. */
class BackEventCompat(backEvent: BackEvent) {
    @JvmField val touchX: Float
    @JvmField val touchY: Float
    @JvmField val progress: Float
    @JvmField val swipeEdge: Int
    @JvmField val frameTimeMillis: Long
    init {
        this.touchX = BackEventAccess.getTouchX(backEvent)
        this.touchY = BackEventAccess.getTouchY(backEvent)
        this.progress = BackEventAccess.getProgress(backEvent)
        this.swipeEdge = BackEventAccess.getSwipeEdge(backEvent)
        // Frame time only exists from API 36 on, so on older levels this stays 0L and callers
        // cannot tell it apart from a real zero.
        this.frameTimeMillis = if (Build.VERSION.SDK_INT >= 36) BackEventFrameTime.getFrameTimeMillis(backEvent) else 0L
    }
    override fun toString(): String {
        return "BackEventCompat{touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge, frameTimeMillis=$frameTimeMillis}"
    }
}
