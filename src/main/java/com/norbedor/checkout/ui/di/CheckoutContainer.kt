/*
 * Holds one CheckoutViewModel factory, built from the paystackRepository that dataModule()
 * returns.
 */
package com.norbedor.checkout.ui.di

import com.norbedor.checkout.data.di.dataModule
import com.norbedor.checkout.ui.CheckoutViewModel

object CheckoutContainer {
    val checkoutViewModelFactory = CheckoutViewModel.CheckoutViewModelFactory(
        dataModule().paystackRepository,
    )
}
