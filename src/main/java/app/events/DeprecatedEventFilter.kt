/*
 * Loads deprecation rules from the config that ConfigRepository fetches for the app id, and
 * removes deprecated events from event lists. loadConfig adds keys flagged is_deprecated_event to
 * deprecatedEvents and builds a DeprecatedConfig of deprecated params for every other key.
 * filterDeprecatedEvents then drops events whose name is in that set, but only while filterEnabled
 * is true. Both methods do nothing when CrashShield ignores them, and neither lets a throwable
 * escape.
 */
package app.events

import settings.AppSettings
import appevents.AppEvent
import java.util.ArrayList
import java.util.HashSet
import org.json.JSONObject
import support.ConfigRepository
import support.DeprecatedParamParser
import app.crash.CrashShield

object DeprecatedEventFilter {
    val deprecatedEvents = HashSet<String?>()
    /**
     * While this is false, filterDeprecatedEvents leaves every list unchanged.
     */
    var filterEnabled = false
    val configs = ArrayList<DeprecatedConfig?>()

    fun filterDeprecatedEvents(events: ArrayList<AppEvent?>?) {
        if (CrashShield.isIgnored(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (filterEnabled) {
                // Removal happens in place through the iterator. A null list or null element
                // throws and is reported, and any removals made before that stay applied.
                val iterator = events!!.iterator()
                while (iterator.hasNext()) {
                    if (deprecatedEvents.contains(iterator.next()!!.eventName)) {
                        iterator.remove()
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShield.reportThrowable(th, DeprecatedEventFilter::class.java)
        }
    }

    fun loadConfig() {
        // Holding the object's lock makes concurrent loads run one at a time.
        synchronized(this) {
            if (CrashShield.isIgnored(this)) {
                return
            }
            try {
                val config = ConfigRepository.fetch(
                    AppSettings.appId(),
                    false
                )
                // A missing config or empty rawJson leaves configs and deprecatedEvents unchanged.
                if (config == null) {
                    return
                }
                val string = config.rawJson
                if (string != null) {
                    if (string.length > 0) {
                        val json = JSONObject(string)
                        // configs is cleared on every load, but this method only adds to
                        // deprecatedEvents.
                        configs.clear()
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val next = keys.next()
                            // A value that is not a JSON object throws JSONException; it is
                            // swallowed, and configs keeps the entries added so far.
                            val entry = json.getJSONObject(
                                next
                            )
                            if (entry != null) {
                                if (entry.optBoolean("is_deprecated_event")) {
                                    deprecatedEvents.add(next)
                                } else {
                                    val paramsArray = entry.optJSONArray(
                                        "deprecated_param"
                                    )
                                    val params: MutableList<String?> =
                                        ArrayList<String?>()
                                    val deprecatedConfig =
                                        DeprecatedConfig()
                                    deprecatedConfig.key = next
                                    deprecatedConfig.params = params
                                    // Without a deprecated_param array, the entry keeps an empty
                                    // param list.
                                    if (paramsArray != null) {
                                        deprecatedConfig.params = DeprecatedParamParser
                                            .parse(paramsArray)
                                    }
                                    configs.add(deprecatedConfig)
                                }
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            } catch (th: Throwable) {
                CrashShield.reportThrowable(
                    th,
                    this
                )
            }
        }
    }

}
