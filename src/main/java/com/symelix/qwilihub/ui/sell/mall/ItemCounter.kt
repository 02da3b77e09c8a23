package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import u3.t_2

@Composable
public fun addItemContent() {
  val painter = painterResource(R.drawable.vd_add_24dp)
  val contentDescription = stringResource(R.string.add)
  // 48dp matches the Material minimum touch target, so the add icon stays easy to tap.
  val modifier = Modifier.size(48.dp)
  val tint = t_2.k
  Icon(
    painter = painter,
    contentDescription = contentDescription,
    modifier = modifier,
    tint = tint,
  )
}
