package com.symelix.qwilihub.navigation.appbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An icon button at the end of the app bar; a count, such as unread messages, shows as a badge.
 */
data class AppBarAction(
    @DrawableRes val icon: Int,
    val count: String? = null,
    @StringRes val contentDescription: Int,
    val action: () -> Unit,
)
