/*
 * Supplies row-scoped composable button contents for the transactions screen.
 */
package com.symelix.qwilihub.ui.transactions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.symelix.qwilihub.R

internal val loginButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.login))
}
/**
 * Exposes transactionsScreenLambda2 under this name, so both names refer to the same lambda.
 */
internal val transactionsButtonContent: @Composable (RowScope.() -> Unit) = transactionsScreenLambda2
