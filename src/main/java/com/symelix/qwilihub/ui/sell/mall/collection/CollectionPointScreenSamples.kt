package com.symelix.qwilihub.ui.sell.mall.collection

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.events2.LabeledValue

// Renders the text of a labeled value
internal val labelText: @Composable (LabeledValue) -> Unit = { Text(text = it.text) }
