package com.symelix.qwilihub.ui.deposit

import androidx.annotation.DrawableRes

/**
 * drawable defaults to 0, which is never a valid drawable resource id.
 */
data class DepositType(
    val typeId: DepositTypeId,
    val label: String = "",
    @DrawableRes val drawable: Int = 0
)

enum class DepositTypeId { IN_STORE, EFT, CARD }
