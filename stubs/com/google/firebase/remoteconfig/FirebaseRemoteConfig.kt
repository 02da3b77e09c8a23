// Stand-in for Firebase Remote Config (firebase-config, not served). fetchAndActivate() reads the
// values the backend stand-in serves at remoteConfig (among them base_url, the address of the callable
// functions); before that, the defaults the app sets answer, then the static defaults ("", false, 0).
package com.google.firebase.remoteconfig

import backend.BackendClient
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    /**
     * Held only in memory, so each process starts from the defaults; Firebase keeps activated
     * values on disk across launches.
     */
    private val active = mutableMapOf<String, String>()

    /**
     * The settings are ignored, so every fetchAndActivate fetches; Firebase serves cached values
     * when asked again within the minimum fetch interval.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = BackendClient.task { null }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> = BackendClient.task {
        synchronized(this) { defaults.forEach { (key, value) -> this.defaults[key] = value.toString() } }
        null
    }

    /** An XML resource of <entry><key>..</key><value>..</value></entry> elements, Remote Config's defaults format. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = BackendClient.task {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        val entry = mutableMapOf<String, String>()
        var tag = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> entry[tag] = parser.text.trim()
                XmlPullParser.END_TAG -> if (parser.name == "entry") {
                    synchronized(this) { defaults[entry["key"] ?: ""] = entry["value"] ?: "" }
                    entry.clear()
                }
            }
        }
        null
    }

    /** True when the fetched values differ from the active ones. */
    fun fetchAndActivate(): Task<Boolean> = BackendClient.task {
        val values = BackendClient.post(BackendClient.baseUrl + "remoteConfig", JSONObject()).getJSONObject("entries")
        val fetched = values.keys().asSequence().associateWith { values.getString(it) }
        synchronized(this) {
            val changed = fetched != active
            active.clear()
            active.putAll(fetched)
            changed
        }
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(this) {
        active[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
            ?: defaults[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_DEFAULT) }
            ?: FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    fun getAll(): Map<String, FirebaseRemoteConfigValue> =
        synchronized(this) { defaults.keys + active.keys }.associateWith { getValue(it) }

    fun getString(key: String) = getValue(key).asString()
    fun getBoolean(key: String) = getValue(key).asBoolean()
    fun getLong(key: String) = getValue(key).asLong()
    fun getDouble(key: String) = getValue(key).asDouble()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {
    fun asString() = value
    /**
     * Any other text gives false; Firebase's asBoolean throws IllegalArgumentException for a
     * remote or default value that is not a boolean word.
     */
    fun asBoolean() = value.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    fun asLong() = value.toLongOrNull() ?: 0L
    fun asDouble() = value.toDoubleOrNull() ?: 0.0
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L
        fun setMinimumFetchIntervalInSeconds(duration: Long) = apply { interval = duration }
        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
