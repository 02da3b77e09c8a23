/*
 * Holds one spend choice: a required type id, plus a title, drawable icon and product type, each
 * with a default.
 */
package com.symelix.qwilihub.ui.sell

import androidx.annotation.DrawableRes
import com.symelix.qwilihub.ui.commissions.ProductType

data class SpendOption(
    val typeId: SpendTypeId,
    val title: String = "",
    @DrawableRes val icon: Int = 0,
    val productType: ProductType = ProductType.OTHER
)
