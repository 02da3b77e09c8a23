/*
 * Decoded credit-processing payload holding one redirect URL, empty when the key is absent.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ProcessCreditData(val redirectUrl: String = "")
