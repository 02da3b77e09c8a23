package com.symelix.qwilihub.navigation

import androidx.compose.runtime.Composable

/**
 * The centre button's home icon, dimmed away from home.
 */
@Composable
fun FabIconContent(isHome: Boolean) = HomeIconContent(isHome)()
