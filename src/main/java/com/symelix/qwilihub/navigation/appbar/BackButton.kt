/*
 * Draws a white back-arrow icon button that runs the caller's click handler, and offers it under a
 * second name for use as a navigation icon.
 */
package com.symelix.qwilihub.navigation.appbar

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R

@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
    ) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(R.string.ic_arrow_back),
            modifier = Modifier.padding(0.dp),
            tint = Color.White
        )
    }
}

/**
 * Same button under another name, with the click handler passed through unchanged.
 */
@Composable
fun BackNavigationIcon(onClick: () -> Unit) = BackButton(onClick)
