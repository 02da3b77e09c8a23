/*
 * Models a passenger question that decodes with kotlinx.serialization and can be passed as a
 * Parcelable.
 */
package com.symelix.qwilihub.data.local.entities.bus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys decode to empty lists or null.
 */
@Parcelize
@Serializable
data class PassengerQuestion(
    @SerialName("segment_ids")
    var segmentIds: ArrayList<String> = arrayListOf(),
    var key: String? = null,
    @SerialName("question_type")
    var questionType: String? = null,
    var label: String? = null,
    var choices: ArrayList<Choice> = arrayListOf(),
    var validations: ArrayList<Validations> = arrayListOf(),
): Parcelable
