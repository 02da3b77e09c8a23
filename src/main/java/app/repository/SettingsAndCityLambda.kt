/*
 * Holds two helpers. One is a DataStore migration step that turns an integer Language preference
 * into a language code on a copy of the preferences. The other is a case-insensitive filter of
 * cities by name.
 */
package app.repository

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import com.symelix.qwilihub.data.local.entities.bus.City

suspend fun settingsLambda(view: SharedPreferencesView, store: Preferences): Preferences {
    // getInt rejects keys that are not part of the migration
    val value =
        when (view.getInt("Language", -1)) {
            0 -> "en"
            1 -> "xh"
            else -> ""
        }
    val key = PreferenceKeys.LANGUAGE
    val newStore = store.toMutablePreferences()
    newStore[key] = value
    return newStore
}

suspend fun filterCities(query: String, cities: List<City>): List<City> {
    // An empty query returns the list unchanged, while a city with a null name is treated as empty
    // and never matches a non-empty query.
    if (query.isEmpty()) {
        return cities
    } else {
        return cities.filter {
            (it.cityName ?: "").contains(query, ignoreCase = true)
        }
    }
}
