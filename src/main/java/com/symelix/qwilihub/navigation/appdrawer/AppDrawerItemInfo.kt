package com.symelix.qwilihub.navigation.appdrawer

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

import com.symelix.qwilihub.navigation.DrawerNavOption

/**
 * Represents an item on the navigation drawer.
 *
 * When the user clicks an item, the item's click handler is called with
 * [drawerOption] as the argument.
 */
data class AppDrawerItemInfo(
    val drawerOption: DrawerNavOption,
    @StringRes val title: Int,
    @StringRes val descriptionId: Int,
    val primaryImage: ImageVector,
    val secondaryImage: ImageVector? = null
)
