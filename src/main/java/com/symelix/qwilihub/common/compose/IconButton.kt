package com.symelix.qwilihub.common.compose

import androidx.compose.runtime.Composable
import com.symelix.qwilihub.navigation.appbar.BackButton

/**
 * The app bar's back arrow, for screens that pass a plain click action.
 */
@Composable
fun IconButton(onClick: () -> Unit) = BackButton(onClick)
