/*
 * Turns app actions into Firebase Analytics events through one injected FirebaseAnalytics.
 * funnelEvent and conversionEvent differ only in the event name they pass to log, which packs
 * category, action and label into a bundle under fixed keys. selectItem instead uses Firebase's
 * standard select-item event with only the item name.
 */
package com.symelix.qwilihub.analytics.firebaseEvents

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * The app's Firebase Analytics events. Funnel steps share one event and are told apart by their
 * category, action and label; a conversion is logged under its category as the event name.
 */
class AnalyticsEvent @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    fun funnelEvent(eventCategory: String, eventAction: String, eventLabel: String) =
        log("funnel_event", eventCategory, eventAction, eventLabel)

    /**
     * The category doubles as the event name, e.g. conversionEvent("signup", "submit", "pin") logs
     * event "signup" with event_category "signup", so categories passed here must meet Firebase's
     * event-name rules.
     */
    fun conversionEvent(eventCategory: String, eventAction: String, eventLabel: String) =
        log(eventCategory, eventCategory, eventAction, eventLabel)

    fun selectItem(itemName: String) = firebaseAnalytics.logEvent(
        FirebaseAnalytics.Event.SELECT_ITEM,
        bundleOf(FirebaseAnalytics.Param.ITEM_NAME to itemName)
    )

    private fun log(name: String, eventCategory: String, eventAction: String, eventLabel: String) =
        firebaseAnalytics.logEvent(
            name,
            bundleOf(
                "event_category" to eventCategory,
                "event_action" to eventAction,
                "event_label" to eventLabel,
            )
        )
}
