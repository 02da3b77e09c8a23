/*
 * Forwards the click, modifier, enabled flag and text to CustomButton, which receives the text as
 * buttonLabel.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The screens' main action: a filled button with the given text.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
) {
    CustomButton(onClick = onClick, modifier = modifier, enabled = enabled, buttonLabel = text)
}
