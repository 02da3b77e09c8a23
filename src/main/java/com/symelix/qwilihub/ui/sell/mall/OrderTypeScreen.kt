package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.events2.LabeledValue

/**
 * Shows only the label text of the order type option.
 */
@Composable
public fun orderTypeContent(item: LabeledValue) {
  Text(item.text)
}
