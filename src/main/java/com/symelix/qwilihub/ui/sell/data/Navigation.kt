/*
 * Wraps one NavDirections value, which supplies an action id and its arguments.
 */
package com.symelix.qwilihub.ui.sell.data

import androidx.navigation.NavDirections

data class Navigation(
    val directions: NavDirections
)
