/*
 * Decodes a purchase reply: error and success override BaseResponse members, and a missing data
 * key yields an empty WifiBundlePurchase.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class WifiBundlePurchaseResponse(override var error: String = "",
                                      override var success: Boolean = false,
                                      val message: String = "",
                                      val data: WifiBundlePurchase = WifiBundlePurchase()): BaseResponse()
