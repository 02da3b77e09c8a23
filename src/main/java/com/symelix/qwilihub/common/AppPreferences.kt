/*
 * Keeps session, onboarding and sync state in one private SharedPreferences file named after the
 * package. Getters read the file on every access, and every write goes through apply, so the new
 * value is visible at once while the disk write happens in the background. The frequently used
 * services are stored per user as one comma-joined string, most recent first.
 */
package com.symelix.qwilihub.common

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferences on one SharedPreferences file. The keys are the ones the rest of the app reads and
 * clears directly (logged_in_time, base_url, ip_address...).
 */
class AppPreferences private constructor(context: Context) : Preferences {
    /**
     * The name is the one Android uses for a package's default preferences, so values from
     * PreferenceManager's default preferences land in the same file.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * baseUrl, ipAddress and unsavedCard are only read here, and are null until some other writer
     * stores them.
     */
    override val baseUrl: String?
        get() = sharedPreferences.getString("base_url", null)

    override val ipAddress: String?
        get() = sharedPreferences.getString("ip_address", null)

    override val unsavedCard: String?
        get() = sharedPreferences.getString("unsaved_card", null)

    /**
     * 0 when no check time has been stored yet.
     */
    override val lastDataCheckTime: Int
        get() = sharedPreferences.getInt("last_data_check", 0)

    // The session lasts from PIN entry until SessionTimeoutReceiver or logout removes the time.
    override fun isLoggedIn(): Boolean = sharedPreferences.contains("logged_in_time")

    /**
     * Stores the current time in milliseconds, but isLoggedIn only tests that the key exists and
     * never reads the value.
     */
    override fun setLoggedIn() =
        sharedPreferences.edit().putLong("logged_in_time", System.currentTimeMillis()).apply()

    /**
     * Removing the key, rather than storing false, is what makes isLoggedIn return false.
     */
    override fun setLoggedOut() = sharedPreferences.edit().remove("logged_in_time").apply()

    override fun onboardComplete() = sharedPreferences.edit().putBoolean("onboard_complete", true).apply()

    /**
     * False until pinCreated runs; nothing in this class sets it back.
     */
    override fun isPinCreated(): Boolean = sharedPreferences.getBoolean("pin_created", false)

    override fun pinCreated() = sharedPreferences.edit().putBoolean("pin_created", true).apply()

    /**
     * No method here writes printer_paired, so it reads false until other code sets that key in
     * this file.
     */
    override fun isPrinterPaired(): Boolean = sharedPreferences.getBoolean("printer_paired", false)

    override fun hasLoadedFullTransactions(): Boolean =
        sharedPreferences.getBoolean("full_transactions_loaded", false)

    override fun fullTransactionsLoaded() =
        sharedPreferences.edit().putBoolean("full_transactions_loaded", true).apply()

    /**
     * Overwrites the stored value; lastDataCheckTime returns it until the next call.
     */
    override fun setLastDataCheckTime(dateId: Int) =
        sharedPreferences.edit().putInt("last_data_check", dateId).apply()

    override fun updateFrequentlyUsedServices(userId: String, type: Enum<*>) {
        // Puts the name first and drops its older entry, so with "A,B,C" stored and type B the
        // list becomes "B,A,C". List minus removes only the first match, which is enough because
        // this method never stores a name twice.
        val services = listOf(type.name) + (getFrequentlyUsedServices(userId) - type.name)
        // The key carries the userId, so each user on the device keeps a separate order.
        sharedPreferences.edit()
            .putString("frequently_used_services_$userId", services.joinToString(","))
            .apply()
    }

    /**
     * A user with no entry yet gets an empty list, so the first update stores just the new name.
     */
    private fun getFrequentlyUsedServices(userId: String): List<String> =
        sharedPreferences.getString("frequently_used_services_$userId", null)
            ?.split(",")
            .orEmpty()

    companion object {
        // Android keeps one SharedPreferences per file name, so every instance shares the values.
        fun getInstance(context: Context): AppPreferences = AppPreferences(context.applicationContext)
    }
}
