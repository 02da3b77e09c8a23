package com.symelix.qwilihub.ui.sell

import androidx.annotation.DrawableRes

/**
 * A mobile network the user can pick; title is the value sent to the backend.
 */
data class NetworkOption(
    val id: NetworkId,
    val title: String,
    @DrawableRes val icon: Int
)
