package com.symelix.qwilihub.common

import androidx.compose.runtime.Composable

/**
 * Called where a saved card's row begins, before the card's type is matched by name below it; it
 * shows nothing of its own.
 */
@Composable
fun EnumParse() = Unit
