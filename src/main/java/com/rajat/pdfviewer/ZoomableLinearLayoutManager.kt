/*
 * Slows vertical scrolling by the current zoom factor before handing the distance to the standard
 * vertical list layout.
 */
package com.rajat.pdfviewer

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ZoomableLinearLayoutManager(
    context: Context,
    private val zoomSupplier: () -> Float,
) : LinearLayoutManager(context, VERTICAL, false) {
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
    ): Int {
        // Divides the requested distance by the supplied zoom, so dy 100 at zoom 2 scrolls 50
        // pixels.
        val reducedDy = (dy / zoomSupplier.invoke()).toInt()
        return super.scrollVerticallyBy(reducedDy, recycler, state)
    }
}
