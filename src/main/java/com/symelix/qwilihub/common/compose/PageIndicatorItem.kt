/*
 * Draws one numbered dot of a page indicator for use as an item in a lazy row or list. Each item
 * receives its zero-based position, shows it as a one-based number, and is highlighted when it
 * matches the current page.
 */
package com.symelix.qwilihub.common.compose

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

class PageIndicatorItem(private val currentPageIndex: Int, private val totalPages: Int) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, i: Int) {
        // currentPageIndex is compared as one-based while i is zero-based. For example,
        // currentPageIndex 3 highlights i = 2, which is labelled "3".
        val color = if (i == (currentPageIndex - 1)) R.color.blue_primary else R.color.light_gray
        Box(
            modifier = Modifier
                .width(16.dp)
                .height(20.dp)
                .clip(CircleShape)
                .background(
                    colorResource(id = color),
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = (i + 1).toString(),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.white),
                style = MaterialTheme.typography.subtitle2
            )
        }
        // Adds a spacer after every item except the last. With totalPages 4, items 0 to 2 get one
        // and item 3 does not.
        if (i != totalPages - 1) {
            Spacer(Modifier.padding(horizontal = 2.dp))
        }
    }

}
