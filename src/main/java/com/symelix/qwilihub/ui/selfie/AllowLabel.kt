/*
 * Shows the localized allow string in the theme's button typography.
 */
package com.symelix.qwilihub.ui.selfie

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symelix.qwilihub.R

object AllowLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text(text = stringResource(R.string.allow), style = MaterialTheme.typography.button)
    }
}
