/*
 * Lays out the inner content of the share-link button as a row: a share icon, an 8 dp gap, then a
 * label. The icon and the text use the same primary blue colour and take the label from string
 * resources. The content is drawn by invoking an instance from inside a RowScope.
 */
package com.symelix.qwilihub.ui.sell.providers.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R

/**
 * Content of the button that shares the service link with the customer.
 */
internal class ShareLinkButtonContent {

    /**
     * The RowScope receiver only limits where this can be called, and none of its row modifiers
     * are used, which is why the warning is suppressed.
     */
    @Suppress("UnusedReceiverParameter")
    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "",
            tint = colorResource(id = R.color.blue_primary)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.send_the_link_to_your_customer),
            color = colorResource(id = R.color.blue_primary),
            style = MaterialTheme.typography.h6
        )
    }

}
