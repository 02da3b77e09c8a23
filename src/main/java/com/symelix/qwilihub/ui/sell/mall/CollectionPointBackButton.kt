/*
 * Shared back button whose click pops the navigator's back stack.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.symelix.qwilihub.navigation.appbar.BackButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun CollectionPointBackButton(
    navigator: DestinationsNavigator
) {
    // Remembered per navigator so recompositions reuse the same click lambda.
    BackButton(onClick = remember(navigator) { { navigator.popBackStack() } })
}
