/*
 * Draws a full-width Material 3 button, 60dp tall, whose label is looked up from a string resource
 * and shown centered in labelMedium type with the theme's onPrimary color.
 */
package com.symelix.qwilihub.navigation

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    onClick: () -> Unit
) {
    // The caller's modifier comes first and the fixed sizing is chained after it; because padding
    // follows fillMaxWidth, the button is inset 24dp from each side, and the rounded shadow
    // follows padding so it traces that inset area.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(20.dp)),
    ) {
        // The text id must be a valid string resource; an unknown id makes the lookup throw.
        Text(
            text = stringResource(text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium.copy(
                color = MaterialTheme.colorScheme.onPrimary
            )
        )
    }
}
