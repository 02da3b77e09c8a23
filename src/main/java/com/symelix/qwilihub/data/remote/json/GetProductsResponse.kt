/*
 * Wraps a ProductData payload with success and error flags; absent keys decode to their defaults.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class GetProductsResponse(
    val data: ProductData = ProductData(),
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
