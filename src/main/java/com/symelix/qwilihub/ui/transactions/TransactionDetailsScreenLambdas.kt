/*
 * Defines composable button contents for the transaction details screen. Each one is an icon
 * followed by an uppercased label, spaced 8 dp apart and vertically centred in a row.
 */
package com.symelix.qwilihub.ui.transactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.symelix.qwilihub.R

import java.util.Locale

internal val ticketButtonContent: @Composable (RowScope.() -> Unit) = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(id = R.drawable.ic_view_eye), contentDescription = "")
        // Uppercasing with Locale.ROOT keeps the label independent of the device locale, avoiding
        // language-specific case rules such as Turkish dotted and dotless i.
        Text(text = stringResource(R.string.ticket).uppercase(Locale.ROOT))
    }
}
/**
 * Same layout as the ticket content, with the share icon and label.
 */
internal val shareButtonContent: @Composable (RowScope.() -> Unit) = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(id = R.drawable.ic_share), contentDescription = "")
        Text(text = stringResource(R.string.share).uppercase(Locale.ROOT))
    }
}
