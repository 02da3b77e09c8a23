package com.symelix.qwilihub.common.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/**
 * A string resource with HTML markup (e.g. <b>), formatted with formatArgs, as styled text.
 */
@Composable
fun htmlStringResource(@StringRes id: Int, vararg formatArgs: Any): AnnotatedString =
    AnnotatedString.fromHtml(stringResource(id, *formatArgs))
