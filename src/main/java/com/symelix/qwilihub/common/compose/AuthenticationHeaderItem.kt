/*
 * Draws one 8 dp circular dot, filled from a colour resource chosen by whether variant equals 1.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R

/**
 * One dot of the authentication header's step row; variant 1 draws it in the brand colour, any
 * other in grey. Every dot of the row gets the same variant and the row's count.
 */
@Composable
fun AuthenticationHeaderItem(variant: Int, count: Int) {
    // Padding comes before size, so the dot itself is 8 dp and the 2 dp on each side lies outside
    // the clip and background, leaving 4 dp between neighbouring dots.
    Box(
        modifier = Modifier
            .padding(horizontal = 2.dp)
            .size(8.dp)
            .clip(CircleShape)
            .background(colorResource(if (variant == 1) R.color.blue_primary else R.color.light_gray))
    )
}
