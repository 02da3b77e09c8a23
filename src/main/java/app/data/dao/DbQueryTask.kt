/*
 * Runs one fixed SQL statement, or a step on a cast target, chosen by taskId. Query branches
 * prepare the statement through B0, resolve the needed column indexes, read rows while v0 returns
 * true and build entities. Every statement is closed in a finally block. taskIds 0 and 1 read the
 * personal_details row with the largest id, 3 and 5 read the first point_stats or project_info
 * row, 4 reads all points_events, and 2, 6 and 7 delete every row of a table. taskId 8 passes
 * HomeRoute to its target, and any other id sets a to false.
 */
package app.data.dao

import app.navigation2.HomeRoute
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.PointStats
import com.symelix.qwilihub.data.local.entities.PointsEvents
import com.symelix.qwilihub.data.local.entities.ProjectInfo

// taskId selects which query or navigation step this task runs.
class DbQueryTask(val taskId: Int) : Function1<Any?, Any?> {
    /**
     * The argument is cast separately in each branch, so passing the wrong type for a taskId
     * throws ClassCastException before any SQL is prepared. The result is a nullable entity, a
     * list or Unit, depending on the branch.
     */
    override fun invoke(connection: Any?): Any? {
        return when(taskId) {
            // Ids 0 and 1 share this branch and return the same result.
            0, 1 -> {
                connection as x8.a
                // ORDER BY id DESC with LIMIT 1 keeps only the row with the largest id; with ids
                // 3, 7 and 5 stored, the row with id 7 is returned.
                val statement = connection.B0("SELECT * FROM personal_details ORDER BY id DESC LIMIT 1")
                val collectionsJoined = try {
                    // Every column index is resolved once, before any row is read, so the
                    // constructor below only reads by index.
                    val idIndex = lc.l_2.r(statement, "id")
                    val symelixIdIndex = lc.l_2.r(statement, "symelix_id")
                    val nameIndex = lc.l_2.r(statement, "name")
                    val surnameIndex = lc.l_2.r(statement, "surname")
                    val emailIndex = lc.l_2.r(statement, "email")
                    val countryCodeIndex = lc.l_2.r(statement, "country_code")
                    val phoneNumberIndex = lc.l_2.r(statement, "phone")
                    val languageIndex = lc.l_2.r(statement, "language")
                    val idNumberIndex = lc.l_2.r(statement, "id_number")
                    val idTypeIndex = lc.l_2.r(statement, "id_type")
                    val currentPointsIndex = lc.l_2.r(statement, "current_points")
                    val loginPinIndex = lc.l_2.r(statement, "login_pin")
                    val firstContactIndex = lc.l_2.r(statement, "first_contact")
                    val secondContactIndex = lc.l_2.r(statement, "second_contact")
                    val resetCodeIndex = lc.l_2.r(statement, "reset_code")
                    val walletIdIndex = lc.l_2.r(statement, "wallet_id")
                    val walletBalanceIndex = lc.l_2.r(statement, "wallet_balance")
                    val fcmTokenIndex = lc.l_2.r(statement, "fcm_token")
                    val latestVersionIndex = lc.l_2.r(statement, "app_update_int")
                    val referralCodeIndex = lc.l_2.r(statement, "referral_code")
                    val referredByIndex = lc.l_2.r(statement, "referred_by")
                    val referralLinkIndex = lc.l_2.r(statement, "referral_link")
                    val payoutMethodIndex = lc.l_2.r(statement, "payout_method")
                    val blacklistedIndex = lc.l_2.r(statement, "is_blacklisted")
                    val biometricEnrolledIndex = lc.l_2.r(statement, "is_biometric_enrolled")
                    val biometricIdIndex = lc.l_2.r(statement, "biometric_id")
                    val selfieRequestCountIndex = lc.l_2.r(statement, "selfie_request_count")
                    val kycRequiredIndex = lc.l_2.r(statement, "required_kyc")
                    val bannerMessageIndex = lc.l_2.r(statement, "banner_text")
                    // At most one row is read. If v0 returns false on the first call, the branch
                    // yields null instead of an entity.
                    val entity = if (statement.v0()) {
                        // Nullable columns are checked with isNull first, so a stored NULL becomes
                        // null. id, country_code, id_type, current_points, wallet_balance,
                        // app_update_int and selfie_request_count are read without that check.
                        // current_points is narrowed to Float, so 1234567.89 arrives as
                        // 1234567.875. The two flag columns map 0 to false and any other value,
                        // such as 1 or 2, to true, while NULL stays null.
                        PersonalDetails(
                            statement.getLong(idIndex).toInt(),
                            if (statement.isNull(symelixIdIndex)) null else statement.Z(symelixIdIndex),
                            if (statement.isNull(nameIndex)) null else statement.Z(nameIndex),
                            if (statement.isNull(surnameIndex)) null else statement.Z(surnameIndex),
                            if (statement.isNull(emailIndex)) null else statement.Z(emailIndex),
                            statement.Z(countryCodeIndex),
                            if (statement.isNull(phoneNumberIndex)) null else statement.Z(phoneNumberIndex),
                            if (statement.isNull(languageIndex)) null else statement.Z(languageIndex),
                            if (statement.isNull(idNumberIndex)) null else statement.Z(idNumberIndex),
                            statement.Z(idTypeIndex),
                            statement.getDouble(currentPointsIndex).toFloat(),
                            if (statement.isNull(loginPinIndex)) null else statement.Z(loginPinIndex),
                            if (statement.isNull(firstContactIndex)) null else statement.Z(firstContactIndex),
                            if (statement.isNull(secondContactIndex)) null else statement.Z(secondContactIndex),
                            if (statement.isNull(resetCodeIndex)) null else statement.Z(resetCodeIndex),
                            if (statement.isNull(walletIdIndex)) null else statement.Z(walletIdIndex),
                            statement.getLong(walletBalanceIndex),
                            if (statement.isNull(fcmTokenIndex)) null else statement.Z(fcmTokenIndex),
                            statement.getLong(latestVersionIndex).toInt(),
                            if (statement.isNull(referralCodeIndex)) null else statement.Z(referralCodeIndex),
                            if (statement.isNull(referredByIndex)) null else statement.Z(referredByIndex),
                            if (statement.isNull(referralLinkIndex)) null else statement.Z(referralLinkIndex),
                            if (statement.isNull(payoutMethodIndex)) null else statement.Z(payoutMethodIndex),
                            if (statement.isNull(blacklistedIndex)) null else statement.getLong(blacklistedIndex).toInt() != 0,
                            if (statement.isNull(biometricEnrolledIndex)) null else statement.getLong(biometricEnrolledIndex).toInt() != 0,
                            if (statement.isNull(biometricIdIndex)) null else statement.Z(biometricIdIndex),
                            statement.getLong(selfieRequestCountIndex).toInt(),
                            if (statement.isNull(kycRequiredIndex)) null else statement.Z(kycRequiredIndex),
                            if (statement.isNull(bannerMessageIndex)) null else statement.Z(bannerMessageIndex)
                        )
                    } else {
                        null
                    }
                    entity
                } finally {
                    // This runs whether the mapping succeeds or throws, so the statement is closed
                    // on both paths and any exception still propagates to the caller.
                    statement.close()
                }
                collectionsJoined
            }
            3 -> {
                connection as x8.a
                // With no ORDER BY, LIMIT 1 returns whichever row comes first, so the result is
                // only well defined when the table holds at most one row.
                val statement = connection.B0("SELECT * FROM point_stats LIMIT 1")
                val collectionsJoined = try {
                    val idIndex = lc.l_2.r(statement, "id")
                    val monthlyPointsEarnedIndex =
                        lc.l_2.r(statement, "monthly_points_earned")
                    val monthlyReferralPointsIndex =
                        lc.l_2.r(statement, "monthly_referral_points")
                    val entity = if (statement.v0()) {
                        // id is read as text here, unlike the integer ids of the other tables;
                        // both monthly counters stay Long.
                        PointStats(
                            id = statement.Z(idIndex),
                            monthlyPointsEarned = statement.getLong(monthlyPointsEarnedIndex),
                            monthlyReferralPoints = statement.getLong(monthlyReferralPointsIndex),
                        )
                    } else {
                        null
                    }
                    entity
                } finally {
                    statement.close()
                }
                collectionsJoined
            }
            4 -> {
                connection as x8.a
                // There is no LIMIT: every row is collected, and an empty table returns an empty
                // list rather than null.
                val statement = connection.B0("SELECT * FROM points_events")
                val collectionsJoined = try {
                    val eventIdIndex = lc.l_2.r(statement, "event_id")
                    val clickActionIdIndex = lc.l_2.r(statement, "click_action_id")
                    val titleIndex = lc.l_2.r(statement, "title")
                    val pointsIndex = lc.l_2.r(statement, "points")
                    val detailsIndex = lc.l_2.r(statement, "details")
                    val videoUrlIndex = lc.l_2.r(statement, "video_url")
                    val appPackageNameIndex = lc.l_2.r(statement, "app_package_name")
                    val partnerIdIndex = lc.l_2.r(statement, "partner_id")
                    val dailyDealIndex = lc.l_2.r(statement, "is_daily_deal")
                    val pointsEventIndex = lc.l_2.r(statement, "is_points_event")
                    val destination = ArrayList<PointsEvents>()
                    while (statement.v0()) {
                        // Every column is read without a NULL check. points is narrowed from
                        // Double to Float, and is_daily_deal and is_points_event map 0 to false
                        // and any nonzero value to true.
                        destination.add(
                            PointsEvents(
                                eventId = statement.Z(eventIdIndex),
                                clickActionId = statement.Z(clickActionIdIndex),
                                title = statement.Z(titleIndex),
                                points = statement.getDouble(pointsIndex).toFloat(),
                                details = statement.Z(detailsIndex),
                                videoUrl = statement.Z(videoUrlIndex),
                                appPackageName = statement.Z(appPackageNameIndex),
                                partnerId = statement.Z(partnerIdIndex),
                                dailyDeal = statement.getLong(dailyDealIndex).toInt() != 0,
                                pointsEvent = statement.getLong(pointsEventIndex).toInt() != 0
                            )
                        )
                    }
                    val entity = destination
                    entity
                } finally {
                    statement.close()
                }
                collectionsJoined
            }
            5 -> {
                connection as x8.a
                // This follows the same first-row rule as point_stats. Both columns are read as
                // Long and narrowed with toInt, so a stored 42 becomes 42, and an empty table
                // yields null.
                val statement = connection.B0("SELECT * FROM project_info LIMIT 1")
                val collectionsJoined = try {
                    val idIndex = lc.l_2.r(statement, "id")
                    val versionIndex = lc.l_2.r(statement, "version")
                    val entity = if (statement.v0()) {
                        ProjectInfo(id = statement.getLong(idIndex).toInt(), version = statement.getLong(versionIndex).toInt(),
                        )
                    } else {
                        null
                    }
                    entity
                } finally {
                    statement.close()
                }
                collectionsJoined
            }
            // The branches are not in numeric order; 2 is a delete placed after the reads.
            2 -> {
                connection as x8.a
                val statement = connection.B0("DELETE FROM personal_details")
                try {
                    // v0 is called once on the DELETE statement and its return value is ignored,
                    // so the branch returns Unit whether or not any rows matched.
                    statement.v0()
                } finally {
                    statement.close()
                }
                Unit
            }
            6 -> {
                connection as x8.a
                // Same pattern as taskId 2, with no WHERE clause, so every row of shops is
                // removed.
                val statement = connection.B0("DELETE FROM shops")
                try {
                    statement.v0()
                } finally {
                    statement.close()
                }
                Unit
            }
            7 -> {
                connection as x8.a
                // Same pattern for transactions; every row is removed.
                val statement = connection.B0("DELETE FROM transactions")
                try {
                    statement.v0()
                } finally {
                    statement.close()
                }
                Unit
            }
            8 -> {
                // Here the argument is not a database connection but an xp.c_2. HomeRoute is
                // passed together with a block whose only step sets a to false.
                connection as xp.c_2
                connection.a(HomeRoute) {
                    a = false
                }
                Unit
            }
            else -> {
                // Catches every taskId not handled above, such as 9 or -1, and only sets a on the
                // cast x7.q0_2 to false.
                connection as x7.q0_2
                connection.a = false
                Unit
            }
        }
    }
}
