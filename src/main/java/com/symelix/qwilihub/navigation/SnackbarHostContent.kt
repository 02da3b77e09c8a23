/*
 * Renders a Material 3 SnackbarHost bound to the host state given at construction, so snackbars
 * shown on that state appear where this content is placed.
 */
package com.symelix.qwilihub.navigation

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class SnackbarHostContent(private val snackbarHostState: SnackbarHostState){
    @Composable
    operator fun invoke(it: androidx.compose.material.SnackbarHostState){
        SnackbarHost(hostState = snackbarHostState)
    }
}
