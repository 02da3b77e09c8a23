/*
 * Lists the fixed set of bottom navigation destinations, each a singleton holding a route, a title
 * and an optional icon.
 */
package com.symelix.qwilihub.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Stars
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon defaults to null, so items may be built without one.
 */
sealed class BottomNavItem(val route: String, val title: String, val icon: ImageVector? = null) {
    /**
     * Home has an empty title and no icon.
     */
    data object Home : BottomNavItem("_home", "")
    data object Commissions : BottomNavItem("_commissions", "Commissions", Icons.Default.Stars)
    data object Transactions : BottomNavItem("_transactions", "Transactions", Icons.Default.ShoppingCart)
    data object Help : BottomNavItem("_help", "Help", Icons.Default.Help)
    /**
     * Menu's route is empty, unlike the underscore-prefixed routes of the others.
     */
    data object Menu : BottomNavItem("", "Menu", Icons.Default.Menu)
}
