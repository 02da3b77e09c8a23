/*
 * Holds a user's serializable profile, wallet and referral details. Every field has a default, so
 * @JvmOverloads lets Java callers supply only leading arguments.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

/**
 * payout_method is kept as a raw string, which PayoutMethod.fromValue can map to an enum;
 * is_blacklisted and is_biometric_enrolled are nullable but default to false.
 */
@Serializable
data class PersonalDetails @JvmOverloads constructor(
    var id: Int = 1,
    var symelix_id: String? = null,
    var name: String? = null,
    var surname: String? = null,
    var email: String? = null,
    var country_code: String = "27",
    var phone: String? = null,
    var language: String? = null,
    var id_number: String? = null,
    var id_type: String = "other",
    var current_points: Float = 0f,
    var login_pin: String? = null,
    var first_contact: String? = null,
    var second_contact: String? = null,
    var reset_code: String? = null,
    var wallet_id: String? = null,
    var wallet_balance: Long = 0L,
    var fcm_token: String? = null,
    var app_update_int: Int = 0,
    var referral_code: String? = null,
    var referred_by: String? = null,
    var referral_link: String? = null,
    var payout_method: String? = null,
    @JvmField var is_blacklisted: Boolean? = false,
    @JvmField var is_biometric_enrolled: Boolean? = false,
    var biometric_id: String? = null,
    var selfie_request_count: Int = 0,
    var required_kyc: String? = null,
    var banner_text: String? = null
)

/**
 * Joins name and surname with a space without null checks, so a null surname yields "Sam null".
 */
val PersonalDetails.fullName: String
    get() = this.name + " " + this.surname
