/*
 * Builds composable content lambdas: one renders a pager page as a WifiBundleList of one of two
 * lists, the other renders a dropdown menu whose open state lives in a MutableState owned by the
 * caller.
 */
package app.customerform

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.symelix.qwilihub.data.local.entities.WifiBundle
import app.core4.WifiBundleList

// Pager page content: page 0 shows the first list, page 1 the second one.
internal fun sectionContent(
    items: List<WifiBundle>,
    bundle: WifiBundle,
    content: (WifiBundle) -> Unit,
    state: List<WifiBundle>
): @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
        // Both pages get the same selected bundle and callback, and only the list differs; page 2
        // or higher renders nothing.
        0 -> WifiBundleList(items, bundle, content)
        1 -> WifiBundleList(state, bundle, content)
        else -> {}
    }
}

// Dropdown anchored at the top start of a box sized by the given width.
internal fun <T> dropdownSectionContent(
    expanded: MutableState<Boolean>,
    items: List<T>,
    onItemSelected: (Int, T) -> Unit,
    itemContent: @Composable (T) -> Unit
): @Composable (Dp, Dp) -> Unit = { width, height ->
    Box(modifier = Modifier.width(width).wrapContentSize(Alignment.TopStart)) {
        // Any dismissal writes false into the caller's state, so the menu reopens only when the
        // caller sets it true again.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // The index passed on is the item's position in items, and after the callback expanded
            // is set false so the menu closes; each entry takes the given width and height.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { itemContent(item) },
                    onClick = {
                        onItemSelected(index, item)
                        expanded.value = false
                    },
                    modifier = Modifier.width(width).height(height)
                )
            }
        }
    }
}
