/*
 * Shows an error caption, read from a string resource and coloured with the theme's error colour,
 * inside animated visibility content.
 */
package com.symelix.qwilihub.ui.sell.global.data

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R

/**
 * Typed with an AnimatedVisibilityScope receiver, so it can be passed directly as
 * AnimatedVisibility content.
 */
internal val dataPackSelectionError: @Composable AnimatedVisibilityScope.() -> Unit = {
    DataPackSelectionErrorMessage()
}

@Composable
internal fun AnimatedVisibilityScope.DataPackSelectionErrorMessage() {
    Text(
        text = stringResource(id = R.string.global_data_select_pack_error),
        modifier = Modifier.padding(bottom = 16.dp),
        color = MaterialTheme.colors.error,
        style = MaterialTheme.typography.caption
    )
}
