/*
 * Provides small composable pieces for product items: an image placeholder call, a LabeledValue's
 * text, and an add badge icon. The BoxScope receivers mean the image and badge pieces are meant to
 * be placed inside a Box.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import ig.ClipModifier
import app.trip.ui.c_2
import app.events2.LabeledValue

@Composable
public fun BoxScope.glideImageContent(item: c_2) {
  ClipModifier.placeholder(R.drawable.vd_photo_48dp)
}

@Composable
public fun LabeledValue.productsTextContent() {
  Text(text)
}

/**
 * The badge is a 32dp filled add-circle tinted with the blue_primary colour. It is described with
 * the same "add" string as the counter's increment button.
 */
@Composable
public fun BoxScope.addBadgeContent() {
  val imageVector = Icons.Filled.AddCircleOutline

  val contentDescription = stringResource(R.string.add)
  val modifier = Modifier.size(32.dp)
  val tint = colorResource(R.color.blue_primary)
  Icon(
    imageVector = imageVector,
    contentDescription = contentDescription,
    modifier = modifier,
    tint = tint,
  )
}
