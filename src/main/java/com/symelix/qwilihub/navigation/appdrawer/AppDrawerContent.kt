/*
 * Builds a modal navigation drawer as a lazy list with a header followed by one row per menu
 * entry. The drawer remembers the picked route, starting from initialPick. Tapping a row updates
 * that pick, closes the drawer in a coroutine and passes the option on to the caller. Each row is
 * drawn by AppDrawerItem, which also receives the current pick.
 */
package com.symelix.qwilihub.navigation.appdrawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.symelix.qwilihub.R
import com.symelix.qwilihub.navigation.DrawerNavOption
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import kotlinx.coroutines.launch

@Composable
fun AppDrawerContent(
    drawerState: DrawerState,
    menuItems: List<AppDrawerItemInfo>,
    initialPick: String?,
    onClick: (DrawerNavOption) -> Unit
) {
    // The state is remembered without a key, so a new initialPick passed after the first
    // composition does not reset the pick.
    val currentPick = remember { mutableStateOf<String?>(initialPick) }
    val coroutineScope = rememberCoroutineScope()
    ModalDrawerSheet(
        // to shorten the drawer.
        modifier = Modifier.padding(end = 42.dp + 54.dp)
    ) {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            item {
                NavHeader()
            }
            // Rows are looked up by index into menuItems, so an empty list shows only the header.
            items(
                menuItems.size,
            ) {
                val menuItemInfo = menuItems[it]
                // An empty route is stored as null rather than an empty string. The close is
                // launched but not awaited, so onClick runs right away, before the drawer finishes
                // closing.
                val onClickItem = { navOption: DrawerNavOption ->
                    currentPick.value = navOption.route.ifEmpty { null }
                    coroutineScope.launch {
                        drawerState.close()
                    }
                    onClick(navOption)
                }
                AppDrawerItem(menuItemInfo, currentPick.value, onClickItem)
            }
        }
    }
}

/**
 * Header with the logo in a 96dp circle, then the app name and menu label in white on the primary
 * blue background.
 */
@Composable
fun NavHeader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.blue_primary))
            .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
        // The model is given as a lambda that returns the drawable resource id.
        GlideImage(
            { R.drawable.logo_mini_white_back },
            modifier = Modifier
                .clip(CircleShape)
                .size(96.dp),
            imageOptions = ImageOptions(contentDescription = "Nexora Logo")
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(stringResource(R.string.app_name), color = Color.White)
        Text(stringResource(R.string.menu), color = Color.White)
    }
}
