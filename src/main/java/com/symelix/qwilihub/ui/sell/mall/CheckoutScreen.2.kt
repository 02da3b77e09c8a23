package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.symelix.qwilihub.R
import u3.t_2

/**
 * Delete icon from a vector drawable with t_2.k as tint and an empty content description.
 */
@Composable
public fun deleteIconContent() {
  val painter = painterResource(R.drawable.vd_delete_24dp)
  val contentDescription = ""
  val tint = t_2.k
  Icon(
    painter = painter,
    contentDescription = contentDescription,
    tint = tint,
  )
}

@Composable
public fun deliveryFeeInfoContent() {
  // Screen readers announce this question-mark icon as "Delivery fee info".
  val imageVector = Icons.Filled.QuestionMark
  Icon(
    imageVector = imageVector,
    contentDescription = "Delivery fee info",
  )
}
