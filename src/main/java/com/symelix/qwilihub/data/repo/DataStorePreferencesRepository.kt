/*
 * Stores the user's language code and the time of the last biometric ID request in a Preferences
 * DataStore file. Reads block the caller with runBlocking and take the first snapshot of the data
 * flow, while writes are suspend functions that run a DataStore edit transaction. When the store
 * is first opened, a migration copies a language index from shared preferences into the
 * language_code key.
 */
package com.symelix.qwilihub.data.repo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.symelix.qwilihub.util.LocaleHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class DataStorePreferencesRepository(
    private val context: Context,
) : PreferencesRepository {

    /**
     * defaultCode is used only when the key is absent, so a stored empty code is returned as is.
     */
    override fun getLanguage(defaultCode: String): String = runBlocking {
        val prefs = context.dataStore.data.first()
        prefs[languageKey] ?: defaultCode
    }

    /**
     * 0L means no request time has been recorded yet.
     */
    override fun getLastBiometricIdRequestTime(): Long = runBlocking {
        val prefs = context.dataStore.data.first()
        prefs[biometricIdRequestTimeKey] ?: 0L
    }

    override suspend fun updateBiometricIdRequestTime() {
        // The stamp is in wall-clock milliseconds, the same unit that
        // getLastBiometricIdRequestTime returns.
        context.dataStore.edit { preferences ->
            preferences[biometricIdRequestTimeKey] = System.currentTimeMillis()
        }
    }

    override suspend fun updateLanguage(language: String) {
        context.dataStore.edit { preferences ->
            android.util.Log.d("PrefsRepo", "Previous language: ${preferences[languageKey]}")
            // Map the language name back to its code
            val code = LocaleHelper.languages.firstOrNull { it.second.equals(language, true) }?.first ?: ""
            preferences[languageKey] = code
            android.util.Log.d("PrefsRepo", "Updated language: $code")
        }
    }

    companion object {
        private val languageKey = stringPreferencesKey("language_code")
        private val biometricIdRequestTimeKey = longPreferencesKey("biometric_id_request_time")
        /**
         * The delegate lives on the companion, so all repository instances share one DataStore;
         * the migration runs only while language_code is missing.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "user_preferences.pb",
            produceMigrations = { context ->
                listOf(
                    // Moves the legacy language index from shared preferences into a language code
                    SharedPreferencesMigration<Preferences>(
                        context,
                        "${context.packageName}_preferences",
                        setOf("Language"),
                        shouldRunMigration = { currentData -> !currentData.contains(languageKey) },
                    ) { prefs, currentData ->
                        val preferences = currentData.toMutablePreferences()
                        val oldLangIndex = prefs.getInt("Language", -1)
                        // Index 0 becomes "en", 1 becomes "xh", and a missing key (read as -1) or
                        // any other index becomes an empty code.
                        preferences[languageKey] = when (oldLangIndex) {
                            0 -> "en"
                            1 -> "xh"
                            else -> ""
                        }
                        preferences
                    }
                )
            }
        )
    }
}
