package com.symelix.qwilihub.common.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A spacing step of the layout grid, in dp.
 */
sealed class Dimen(val size: Float) {
    val dp: Dp get() = size.dp
}

data object Space0 : Dimen(0f)
