/*
 * Builds an UPDATE statement for one of two tables and fills in its placeholders. b supplies the
 * SQL text and a binds an entity's fields. The two methods must stay in step: the placeholder
 * numbers in a follow the column order written in b, and the last placeholder in each statement is
 * the WHERE id. a casts the entity to the class for its kind, so an entity of the other kind
 * throws ClassCastException.
 */
package app.data.dao

import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import app.work.d_2
import x8.c_2

/**
 * Kind 0 updates marketing campaigns; any other kind updates personal details.
 */
class UpdateStatementBinder(val kind: Int) : d_2() {
    /**
     * The kind 0 statement has 10 placeholders: 9 SET columns plus the WHERE id. The other
     * statement has 30: 29 SET columns plus the WHERE id. Adding a column here means shifting
     * every later index in a.
     */
    override fun b(): String = when (kind) {
        0 -> "UPDATE `marketing_campaign` SET `id` = ?,`title` = ?,`validity_description` = ?,`image_url` = ?,`campaign_type` = ?,`start_date` = ?,`expiry_date` = ?,`is_home_screen_banner` = ?,`is_reward` = ? WHERE `id` = ?"
        else -> "UPDATE `personal_details` SET `id` = ?,`symelix_id` = ?,`name` = ?,`surname` = ?,`email` = ?,`country_code` = ?,`phone` = ?,`language` = ?,`id_number` = ?,`id_type` = ?,`current_points` = ?,`login_pin` = ?,`first_contact` = ?,`second_contact` = ?,`reset_code` = ?,`wallet_id` = ?,`wallet_balance` = ?,`fcm_token` = ?,`app_update_int` = ?,`referral_code` = ?,`referred_by` = ?,`referral_link` = ?,`payout_method` = ?,`is_blacklisted` = ?,`is_biometric_enrolled` = ?,`biometric_id` = ?,`selfie_request_count` = ?,`required_kyc` = ?,`banner_text` = ? WHERE `id` = ?"
    }

    override fun a(statement: c_2, entity: Any?) {
        when (kind) {
            0 -> {
                val campaign = entity as MarketingCampaign
                // The campaign id is bound at 1 and again at 10. SET id then writes the same value
                // the WHERE matched, so the row keeps its key.
                statement.F(1, campaign.id)
                statement.F(2, campaign.title)
                statement.F(3, campaign.validity_description)
                statement.F(4, campaign.image_url)
                statement.F(5, campaign.campaign_type)
                statement.f(6, campaign.start_date)
                statement.f(7, campaign.expiry_date)
                // Booleans are stored as numbers, for example is_home_screen_banner true becomes
                // f(8, 1L) and false becomes f(8, 0L).
                statement.f(8, campaign.is_home_screen_banner.let { if (it) 1L else 0L })
                statement.f(9, campaign.is_reward.let { if (it) 1L else 0L })
                statement.F(10, campaign.id)
            }
            else -> {
                val details = entity as PersonalDetails
                // details.id goes to position 1 and again to position 30, the WHERE clause.
                statement.f(1, details.id)
                val symelixId: String? = details.symelix_id
                // Nullable strings follow one pattern: a null field goes to h at its index and a
                // present one goes to F. Fields bound without a null check, such as country_code
                // at 6 and id_type at 10, always go to F.
                if (symelixId == null) statement.h(2) else statement.F(2, symelixId)
                val name: String? = details.name
                if (name == null) statement.h(3) else statement.F(3, name)
                val surname: String? = details.surname
                if (surname == null) statement.h(4) else statement.F(4, surname)
                val email: String? = details.email
                if (email == null) statement.h(5) else statement.F(5, email)
                statement.F(6, details.country_code)
                val phone: String? = details.phone
                if (phone == null) statement.h(7) else statement.F(7, phone)
                val language: String? = details.language
                if (language == null) statement.h(8) else statement.F(8, language)
                val idNumber: String? = details.id_number
                if (idNumber == null) statement.h(9) else statement.F(9, idNumber)
                statement.F(10, details.id_type)
                // current_points is the only field bound through d. Every other non-string value
                // goes through f.
                statement.d(11, details.current_points)
                val loginPin: String? = details.login_pin
                if (loginPin == null) statement.h(12) else statement.F(12, loginPin)
                val firstContact: String? = details.first_contact
                if (firstContact == null) statement.h(13) else statement.F(13, firstContact)
                val secondContact: String? = details.second_contact
                if (secondContact == null) statement.h(14) else statement.F(14, secondContact)
                val resetCode: String? = details.reset_code
                if (resetCode == null) statement.h(15) else statement.F(15, resetCode)
                val walletId: String? = details.wallet_id
                if (walletId == null) statement.h(16) else statement.F(16, walletId)
                // wallet_balance is passed through toLong so that f receives a Long.
                // app_update_int and selfie_request_count get the same treatment.
                statement.f(17, details.wallet_balance.toLong())
                val fcmToken: String? = details.fcm_token
                if (fcmToken == null) statement.h(18) else statement.F(18, fcmToken)
                statement.f(19, details.app_update_int.toLong())
                val referralCode: String? = details.referral_code
                if (referralCode == null) statement.h(20) else statement.F(20, referralCode)
                val referredBy: String? = details.referred_by
                if (referredBy == null) statement.h(21) else statement.F(21, referredBy)
                val referralLink: String? = details.referral_link
                if (referralLink == null) statement.h(22) else statement.F(22, referralLink)
                val payoutMethod: String? = details.payout_method
                if (payoutMethod == null) statement.h(23) else statement.F(23, payoutMethod)
                // The nullable Boolean becomes 1, 0 or null before binding. For example, false
                // gives f(24, 0L) and null gives h(24), so the three states stay distinct.
                val isBlacklisted: Int? = details.is_blacklisted?.let { if (it) 1 else 0 }
                if (isBlacklisted == null) statement.h(24) else statement.f(24, isBlacklisted.toLong())
                val isBiometricEnrolled: Int? = details.is_biometric_enrolled?.let { if (it) 1 else 0 }
                if (isBiometricEnrolled == null) statement.h(25) else statement.f(25, isBiometricEnrolled.toLong())
                val biometricId: String? = details.biometric_id
                if (biometricId == null) statement.h(26) else statement.F(26, biometricId)
                statement.f(27, details.selfie_request_count.toLong())
                val requiredKyc: String? = details.required_kyc
                if (requiredKyc == null) statement.h(28) else statement.F(28, requiredKyc)
                val bannerText: String? = details.banner_text
                if (bannerText == null) statement.h(29) else statement.F(29, bannerText)
                // The final placeholder is the WHERE id. If it were left out, the statement would
                // have fewer bindings than its 30 placeholders.
                statement.f(30, details.id)
            }
        }
    }
}
