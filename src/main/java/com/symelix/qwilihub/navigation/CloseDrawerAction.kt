/*
 * Closes the held drawer when invoked from a coroutine, suspending until closing completes.
 */
package com.symelix.qwilihub.navigation

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class CloseDrawerAction(
    private val drawerState: DrawerState
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        drawerState.close()
    }
}
