/*
 * Sets up cutout mode by passing the window's attributes and the value 3 to a helper.
 */
package activity.back

import android.view.Window

class EdgeToEdgeWindowImpl : EdgeToEdgeWindow() {
    override fun setUpCutoutMode(window: Window) {
        androidx.appcompat.widget.p0_2.f(window.attributes, 3)
    }
}
