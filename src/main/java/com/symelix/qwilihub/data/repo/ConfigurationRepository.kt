/*
 * Declares where the app's settings come from and the suspend steps that refresh them.
 * checkConnection works from the stored settings, so it sees fresh values only after
 * updateConfigurations has run.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings (the `configurations` table, filled from Remote Config) and the backend
 * address chosen from them.
 */
interface ConfigurationRepository {
    /** Every setting by key, again on each change. */
    val configs: Flow<Map<String, String>>
    /**
     * The settings map in function form; the default implementation returns configs itself.
     */
    fun observeConfigurations(): Flow<Map<String, String>>

    /** Fetches Remote Config and stores its values as the settings. */
    suspend fun updateConfigurations(): ResultOf<Boolean>

    /** Stores the device's public IP address, which every function call carries. */
    suspend fun updateIpAddress()

    /** Probes the zero-rated address and stores the base url the functions are called at. */
    suspend fun checkConnection()
}
