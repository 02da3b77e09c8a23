/*
 * Referral record that kotlinx.serialization maps to and from snake_case JSON keys, and that
 * Android can pass between components as a Parcelable.
 */
package com.symelix.qwilihub.data.local.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys decode to empty strings or null instead of
 * failing.
 */
@Parcelize
@Serializable
data class ReferralData(
    @SerialName("symelix_id")
    val id: String = "",

    @SerialName("name")
    val firstName: String = "",

    @SerialName("surname")
    val lastName: String = "",

    @SerialName("phone_number")
    val phoneNumber: String? = null,

    @SerialName("join_date")
    val joinDate: String = "",

    @SerialName("biometric_id")
    val biometricId: String = "",

    @SerialName("referral_reference")
    val referralReference: String? = null
) : Parcelable
