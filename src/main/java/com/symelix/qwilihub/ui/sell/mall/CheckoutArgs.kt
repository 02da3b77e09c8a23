/*
 * Holds what moves between the basket screens: a parcelable basket whose fields default to empty
 * or zero, a plain wrapper for the basket screen, the checkout's ordered flag and a request to
 * open the connection settings.
 */
package com.symelix.qwilihub.ui.sell.mall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The basket handed from the products screen to the checkout: where it is delivered, what is in
 * it and how many items one order may hold.
 */
@Parcelize
data class CheckoutArgs(
    val locationId: String = "",
    val shopId: String = "",
    val products: List<Product> = emptyList(),
    val maxCount: Long = 0L,
    val nextDeliveryDate: String = "",
) : Parcelable

/**
 * This wrapper is not parcelable itself, so only its CheckoutArgs can be put into a Bundle.
 */
data class BasketScreenArgs(
    val checkoutArgs: CheckoutArgs,
)

data class CheckoutUiState(
    val isOrdered: Boolean = false,
)

/**
 * Asks the screen to open the phone's connection settings.
 */
class OpenConnectionSettings
