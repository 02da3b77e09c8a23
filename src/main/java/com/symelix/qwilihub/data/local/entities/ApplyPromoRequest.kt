/*
 * Wraps a single mutable promo code string for an apply-promo request.
 */
package com.symelix.qwilihub.data.local.entities

data class ApplyPromoRequest(
    var promo_code: String
)
