/*
 * Fills the available space and centres an indeterminate Material spinner in it.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A spinner centred in the space it is given, while a screen loads.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // fillMaxSize comes after the caller's modifier, so the box always fills whatever room that
    // modifier leaves.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
