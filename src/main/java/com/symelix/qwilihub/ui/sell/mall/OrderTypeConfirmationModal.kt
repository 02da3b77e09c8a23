package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symelix.qwilihub.R

/**
 * Material3 button content slots are RowScope lambdas, so these extensions fit directly.
 */
@Composable
public fun RowScope.cancelButtonContent() {
  Text(stringResource(R.string.cancel))
}

@Composable
public fun RowScope.continueButtonContent() {
  Text(stringResource(R.string.text_continue))
}
