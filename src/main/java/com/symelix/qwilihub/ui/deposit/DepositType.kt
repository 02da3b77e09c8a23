package com.symelix.qwilihub.ui.deposit

import androidx.annotation.DrawableRes

/**
 * Icon defaults to 0, which is never a valid drawable resource id.
 */
data class DepositType(
    val typeId: DepositTypeId,
    val title: String = "",
    @DrawableRes val icon: Int = 0
)
