/*
 * Draws the bottom navigation and makes its menu tap open the navigation drawer. On Android P and
 * newer, BottomNav sits inside a BottomAppBar with a circular cutout; on older versions BottomNav
 * is drawn without the bar. Both branches build the same tap action, which calls openDrawer.
 */
package com.symelix.qwilihub.navigation

import android.os.Build
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomBarContent(
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState
){

    @Composable
    operator fun invoke(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BottomAppBar(
                cutoutShape = CircleShape
            ) {
                // remember, keyed on the scope and the drawer state, keeps one lambda instance
                // across recompositions. BottomNav then gets a stable callback until either key
                // changes.
                val openDrawerTapAction =
                    remember(coroutineScope, drawerState) {
                        {
                            openDrawer(
                                drawerState = drawerState,
                                coroutineScope = coroutineScope
                            )
                        }
                    }
                BottomNav(navController = navController, onMenuClick = openDrawerTapAction)
            }
        }else{
            val openDrawerTapAction =
                remember(coroutineScope, drawerState) {
                    {
                        openDrawer(
                            drawerState = drawerState,
                            coroutineScope = coroutineScope
                        )
                    }
                }
            BottomNav(navController = navController, onMenuClick = openDrawerTapAction)
        }
    }

    companion object {
        fun openDrawer(
            drawerState: DrawerState,
            coroutineScope: CoroutineScope
        ) {
            // DrawerState.open is a suspend function, so it is launched in the given scope.
            // openDrawer returns at once, before the drawer finishes animating.
            coroutineScope.launch {
                drawerState.open()
            }
        }
    }
}
