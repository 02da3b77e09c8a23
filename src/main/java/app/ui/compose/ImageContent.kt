/*
 * Supplies box-scoped composable content that ignores its argument and shows a PlaceholderImage
 * for the stored resource id.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ui.image.PlaceholderImage

class ImageContent(val imageResId: Int) {
    @Composable
    operator fun BoxScope.invoke(it: Any) {
        PlaceholderImage(imageResId)
    }
}
