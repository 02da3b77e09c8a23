/*
 * Plain holder for a commission result: one total plus one value per product type, all starting at
 * zero.
 */
package com.symelix.qwilihub.ui.commissions

data class CalculatedCommission(
    var totalCommission: Float = 0f,
    var goldCommission: Float = 0f,
    var silverCommission: Float = 0f,
    var bronzeCommission: Float = 0f,
    var otherCommission: Float = 0f,
)
