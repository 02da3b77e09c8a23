/*
 * Draws the home icon at full content color when isHome is true, and dimmed to the disabled alpha
 * otherwise.
 */
package com.symelix.qwilihub.navigation

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.symelix.qwilihub.R

class HomeIconContent(val isHome: Boolean) {

    @Composable
    operator fun invoke() {
        androidx.compose.material.Icon(painterResource(id = R.drawable.ic_home),
            contentDescription = "Home",
            tint = if(isHome) LocalContentColor.current else LocalContentColor.current.copy(alpha = ContentAlpha.disabled))
    }

}
