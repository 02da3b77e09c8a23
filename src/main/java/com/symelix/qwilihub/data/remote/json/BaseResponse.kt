/*
 * The success flag and error text that every response type extending this class must supply.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

/** What every callable function answers: whether it succeeded, and the error when it did not. */
@Serializable
abstract class BaseResponse {
    abstract var success: Boolean
    abstract var error: String
}
