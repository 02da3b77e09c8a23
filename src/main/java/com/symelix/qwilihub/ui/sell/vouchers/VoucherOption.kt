/*
 * A parcelable voucher choice of type, title and icon drawable; the defaults describe a digital
 * option.
 */
package com.symelix.qwilihub.ui.sell.vouchers

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherOption(
    val typeId: VoucherTypeId = VoucherTypeId.DIGITAL,
    val title: String = "",
    @DrawableRes val icon: Int = 0
): Parcelable
