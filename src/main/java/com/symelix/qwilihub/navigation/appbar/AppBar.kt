/*
 * Provides the screens' top bar in two overloads. The string-resource overload resolves the title,
 * using an empty title when it is null, and hands off to the String overload. The default
 * navigation icon is a menu button that opens the drawer. Each AppBarAction becomes a white icon
 * button with an optional badge.
 */
package com.symelix.qwilihub.navigation.appbar

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.symelix.qwilihub.R
import kotlinx.coroutines.launch

/**
 * The screens' top bar: the navigation icon (by default the menu, which opens the drawer), the
 * title and the actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    drawerState: DrawerState,
    navigationIcon: @Composable () -> Unit = { MenuButton(drawerState) },
    @StringRes title: Int? = null,
    actions: List<AppBarAction> = emptyList(),
) = AppBar(drawerState, navigationIcon, title?.let { stringResource(it) }.orEmpty(), actions)

/**
 * The same bar with a title that is already text (a service's or an article's name).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    drawerState: DrawerState,
    navigationIcon: @Composable () -> Unit = { MenuButton(drawerState) },
    title: String,
    actions: List<AppBarAction> = emptyList(),
) {
    // Only the container colour is set; the bar's other colours stay at their Material 3 defaults.
    TopAppBar(
        title = { Text(title, color = Color.White) },
        navigationIcon = navigationIcon,
        actions = { actions.forEach { AppBarActionButton(it) } },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(R.color.blue_primary)),
    )
}

@Composable
private fun MenuButton(drawerState: DrawerState) {
    // A composition-bound scope is needed because DrawerState.open is a suspend call and onClick
    // is not; if the button leaves composition, the scope cancels an open still in progress.
    val scope = rememberCoroutineScope()
    IconButton(onClick = { scope.launch { drawerState.open() } }) {
        Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.menu), tint = Color.White)
    }
}

@Composable
private fun AppBarActionButton(action: AppBarAction) {
    IconButton(onClick = action.action) {
        // A badge appears only when count is not null, so an empty string still shows a badge with
        // no text.
        BadgedBox(badge = { action.count?.let { Badge { Text(it) } } }) {
            // The content description is always resolved, so every action must supply a valid
            // string resource.
            Icon(
                painter = painterResource(action.icon),
                contentDescription = stringResource(action.contentDescription),
                tint = Color.White,
            )
        }
    }
}
