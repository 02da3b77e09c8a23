/*
 * Provides small composable pieces for a products screen: a fixed search hint text, plus two icons
 * drawn from the vectors returned by c_2.u() and j.u(). Neither icon has a content description.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.support.c_2
import fc.j

@Composable
public fun searchHintContent() {
  Text("Search for mall products")
}

@Composable
public fun productsIconContent() {
  val imageVector = c_2.u()
  val contentDescription = null
  Icon(
    imageVector = imageVector,
    contentDescription = contentDescription,
  )
}

/**
 * Declared on BoxScope, so it can only be called from inside a Box content lambda.
 */
@Composable
public fun BoxScope.badgedProductsIconContent() {
  val imageVector = j.u()
  val contentDescription = null
  Icon(
    imageVector = imageVector,
    contentDescription = contentDescription,
  )
}
