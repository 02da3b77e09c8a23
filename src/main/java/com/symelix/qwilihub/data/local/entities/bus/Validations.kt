/*
 * Serializable, parcelable holder of optional Conditions and a regex, both null when absent from
 * input.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Validations(
    var conditions: Conditions? = null,

    var regex: String? = null
) : Parcelable
