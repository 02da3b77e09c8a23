/*
 * Shows the localized next label; the RowScope receiver limits calls to row content, such as a
 * button's.
 */
package com.symelix.qwilihub.ui.sell.vouchers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symelix.qwilihub.R

@Composable
fun RowScope.NextButtonText() {
    Text(text = stringResource(R.string.next))
}
