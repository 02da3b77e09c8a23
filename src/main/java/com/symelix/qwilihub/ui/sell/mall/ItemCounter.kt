/*
 * Draws a bordered counter row for a basket quantity: a decrement button, the current count in a
 * filled circle, and an increment button. The composable keeps no state of its own. The caller
 * passes in count, receives BasketAction.DECREMENT or BasketAction.INCREMENT through onAction, and
 * recomposes it with the new count. addItemContent draws, on its own, the same white 48dp add icon
 * that the increment button uses.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R

/**
 * The count is never clamped here. Pressing decrement at count 1 still only sends DECREMENT, and
 * the onAction handler decides whether that removes the item.
 */
@Composable
fun ItemCounter(
    count: Int = 0,
    modifier: Modifier = Modifier,
    onAction: (BasketAction) -> Unit = {}
) {
    Row(
        modifier = modifier.border(
            border = BorderStroke(1.dp, colorResource(R.color.highlight_selected)),
            shape = RoundedCornerShape(4.dp)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon is picked by the count alone. At count 2 the reduce drawable shows, while at 1,
        // 0 or any negative count the remove drawable shows. Both icons share the "remove"
        // description, and the click sends DECREMENT in every case.
        IconButton(
            onClick = {
                onAction(BasketAction.DECREMENT)
            },
            content = {
                // The last item shows a remove icon instead of a reduce icon
                Icon(
                    painter = painterResource(if (count > 1) R.drawable.vd_reduce_24dp else R.drawable.vd_remove_24dp),
                    contentDescription = stringResource(id = R.string.remove),
                    modifier = Modifier.size(48.dp),
                    tint = Color.White
                )
            }
        )
        // The clip to CircleShape comes before background in the chain. That is why the
        // RectangleShape fill is cut into a 36dp circle; putting background first would paint a
        // square.
        Box(
            modifier = Modifier.align(Alignment.CenterVertically)
                .size(36.dp)
                .clip(CircleShape)
                .background(
                    colorResource(R.color.highlight_selected),
                    RectangleShape
                ),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            // The count is printed with its plain toString, so values such as 120 or -1 show
            // exactly as passed.
            Text(
                count.toString(),
                color = Color.Black,
                style = MaterialTheme.typography.h6
            )
        }

        // Increment has no upper limit here; any cap must come from the onAction handler.
        IconButton(
            onClick = {
                onAction(BasketAction.INCREMENT)
            },
            content = {
                Icon(
                    painter = painterResource(R.drawable.vd_add_24dp),
                    contentDescription = stringResource(id = R.string.add),
                    modifier = Modifier.size(48.dp),
                    tint = Color.White
                )
            }
        )
    }
}

/**
 * Standalone copy of the increment button's icon: the add drawable at 48dp, tinted white,
 * described by the "add" string.
 */
@Composable
public fun addItemContent() {
  val painter = painterResource(R.drawable.vd_add_24dp)
  val contentDescription = stringResource(R.string.add)
  val modifier = Modifier.size(48.dp)
  val tint = Color.White
  Icon(
    painter = painter,
    contentDescription = contentDescription,
    modifier = modifier,
    tint = tint,
  )
}
