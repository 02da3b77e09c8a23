/*
 * Draws one numbered pill per lazy-list item as an index indicator. Each pill shows the item's
 * 1-based number in white on a small clipped background, blue for the selected item and light gray
 * otherwise. A gap follows every pill except the last.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R

class IndexedItemContent(
    val selectedIndex: Int,
    val itemCount: Int
) {
    /**
     * With selectedIndex 3, the item at index 2 is blue and shows "3".
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // selectedIndex is 1-based, index is 0-based
        val backgroundColor = colorResource(
            if (index == selectedIndex - 1) R.color.blue_primary else R.color.light_gray
        )

        Box(
            modifier = Modifier
                .width(16.dp)
                .height(20.dp)
                .clip(CircleShape)
                .background(backgroundColor)
        ) {
            Text(
                text = "${index + 1}",
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.white),
                style = MaterialTheme.typography.subtitle2
            )
        }

        if (index != itemCount - 1) {
            // Padding of 2.dp on each side of an empty Spacer yields a 4.dp gap.
            Spacer(modifier = Modifier.padding(horizontal = 2.dp))
        }
    }
}
