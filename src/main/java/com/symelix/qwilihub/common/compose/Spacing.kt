/*
 * Compose helpers that take Dimen values instead of Dp. Each one converts the value through its dp
 * property and then calls the standard Spacer, PaddingValues or padding API.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DimenSpacer(
    modifier: Modifier = Modifier,
    height: Dimen = Space0,
    width: Dimen = Space0
) {
    // Size is appended after the caller's modifier, so any modifiers passed in come first in the
    // chain.
    Spacer(modifier.size(width.dp, height.dp))
}

/**
 * The Dimen parameter selects this overload, and the inner call takes the Dp one because all.dp is
 * a Dp.
 */
fun PaddingValues(all: Dimen = Space0) = PaddingValues(all.dp)

fun Modifier.padding(all: Dimen) = this.padding(all.dp)
