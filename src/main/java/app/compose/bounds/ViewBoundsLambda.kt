/*
 * Callback that wraps four edges in a new android Rect, as left, top, right and bottom, and
 * reports it to the controller's platform as entered, along with the view and the index fixed at
 * construction.
 */
package app.compose.bounds

import android.graphics.Rect
import kotlin.jvm.internal.Lambda

class ViewBoundsLambda(val controller: AutofillController, val index: Int) : Lambda<Unit>(4), Function4<Int, Int, Int, Int, Unit> {
    override fun invoke(v: Int, v1: Int, v2: Int, v3: Int) {
        val platform = controller.platform
        val view = controller.view
        val rect = Rect(v, v1, v2, v3)
        platform.reportEntered(view, index, rect)
    }
}
