/*
 * Describes one spend choice by type id, title and icon; product type defaults to OTHER.
 */
package wallet

import app.commission.TagColor
import com.symelix.qwilihub.ui.sell.SpendTypeId

data class SpendOption(
    val typeId: SpendTypeId,
    val title: String,
    val icon: Int,
    val productType: TagColor = TagColor.OTHER
)
