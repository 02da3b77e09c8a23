/*
 * The settings contract behind AppPreferences: read-only properties, Boolean checks, and
 * no-argument calls that turn a flag on or record the login; only setLastDataCheckTime and
 * updateFrequentlyUsedServices take a value.
 */
package com.symelix.qwilihub.common

/**
 * The app's small persistent settings: session state, the functions' base URL and the values sent
 * with every call. AppPreferences keeps them in SharedPreferences.
 */
interface Preferences {
    val baseUrl: String?
    val ipAddress: String?
    val unsavedCard: String?
    val lastDataCheckTime: Int

    fun isLoggedIn(): Boolean
    fun setLoggedIn()
    fun setLoggedOut()
    fun onboardComplete()
    fun isPinCreated(): Boolean
    fun pinCreated()
    fun isPrinterPaired(): Boolean
    fun hasLoadedFullTransactions(): Boolean
    fun fullTransactionsLoaded()
    /**
     * In AppPreferences the stored dateId reads back through lastDataCheckTime, which is 0 before
     * any call.
     */
    fun setLastDataCheckTime(dateId: Int)

    /**
     * Moves the spend type (a SpendTypeId) to the front of the user's most recently used services.
     */
    fun updateFrequentlyUsedServices(userId: String, type: Enum<*>)
}
