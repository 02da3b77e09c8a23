package com.melvadex.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Basic information about a user.
 *
 * @property country The country of the ID
 * @property idType The type of ID document
 * @property idNumber The ID number/identifier for the user
 * @property firstName The first name of the user
 * @property middleName The middle name of the user
 * @property lastName The last name of the user
 * @property dob The date of birth of the user
 * @property bankCode The bank code of the user
 * @property entered Optional [Boolean] flag
 */
@Serializable
@JsonClass(generateAdapter = true)
@Parcelize
data class IdInfo(
    @Json(name = "country")
    val country: String,

    @Json(name = "id_type")
    val idType: String? = null,

    @Json(name = "id_number")
    val idNumber: String? = null,

    @Json(name = "first_name")
    val firstName: String? = null,

    @Json(name = "middle_name")
    val middleName: String? = null,

    @Json(name = "last_name")
    val lastName: String? = null,

    @Json(name = "dob")
    val dob: String? = null,

    @Json(name = "bank_code")
    val bankCode: String? = null,

    @Json(name = "entered")
    val entered: Boolean? = null,
) : Parcelable
