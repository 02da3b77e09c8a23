/*
 * Declares reading and updating the language code and the last biometric ID request time.
 */
package com.symelix.qwilihub.data.repo

interface PreferencesRepository {
    fun getLanguage(defaultCode: String = "en"): String
    suspend fun updateLanguage(language: String)
    suspend fun updateBiometricIdRequestTime()
    fun getLastBiometricIdRequestTime(): Long
}
