/*
 * A View.OnClickListener that drops clicks arriving within interval ms of the last accepted one.
 */
package com.symelix.qwilihub.common.ext

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the last one was at least interval ms ago, so a double tap acts once.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so the gap can't go
        // negative.
        val now = SystemClock.elapsedRealtime()
        // Ignored clicks don't move lastClickTime, e.g. with interval 1000, clicks at 5000, 5600
        // and 6100 ms pass, drop and pass; the first click passes once uptime exceeds interval.
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
