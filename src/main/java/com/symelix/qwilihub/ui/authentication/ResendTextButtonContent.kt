/*
 * Provides reusable row-scoped content that draws the resend label as underlined text in the
 * primary blue color.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.symelix.qwilihub.R

/**
 * The RowScope receiver matches the content parameter type of Material buttons, so this lambda can
 * be passed there directly.
 */
internal val resendTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.resend),
        color = colorResource(R.color.blue_primary),
        textDecoration = TextDecoration.Underline
    )
}
