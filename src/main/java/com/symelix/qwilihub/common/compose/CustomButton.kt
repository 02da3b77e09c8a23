/*
 * Wraps the Material Button, OutlinedButton and TextButton composables so callers pass a click
 * callback, a required modifier and a label. The icon variants place the icon, an 8 dp spacer and
 * the label in the button's content row. Only CustomButton and CustomIconButton take an enabled
 * flag.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun CustomButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    buttonLabel: String
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        // uppercase() ignores the device locale, so "save" shows as SAVE in any language setting.
        Text(buttonLabel.uppercase())
    }
}

@Composable
fun CustomIconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    iconPainter: Painter,
    buttonLabel: String
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Icon(
            painter = iconPainter,
            contentDescription = ""
        )
        // Fixed gap between icon and label; the other icon variants below use the same 8 dp width.
        Spacer(modifier = Modifier.width(8.dp))
        // Unlike CustomButton, the label keeps the casing it was given.
        Text(buttonLabel)
    }
}

@Composable
fun CustomIconTextButton(
    onClick: () -> Unit,
    modifier: Modifier,
    iconPainter: Painter,
    buttonLabel: String
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            painter = iconPainter,
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(buttonLabel)
    }
}

@Composable
fun CustomOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier,
    buttonLabel: String
) {
    // With no enabled parameter here, the button keeps the Material default and stays clickable.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(buttonLabel)
    }
}

@Composable
fun CustomOutlinedIconTextButton(
    onClick: () -> Unit,
    modifier: Modifier,
    iconPainter: Painter,
    buttonLabel: String
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(
            painter = iconPainter,
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(buttonLabel)
    }
}

@Composable
fun CustomTextButton(
    onClick: () -> Unit,
    modifier: Modifier,
    buttonLabel: String
) {
    // A flat, text-only button.
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(buttonLabel)
    }
}
