package com.symelix.qwilihub.ui.sell.mall.delivery

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.events2.LabeledValue

/** Shows the label of a [LabeledValue] as text. */
internal val labeledValueText: @Composable (LabeledValue) -> Unit = { Text(it.label) }
