/*
 * Reports an event id to two places: the logger held by an x2_2 wrapper, and
 * TikTokBusinessSdk.trackTTEvent. trackPurchase sends a zero-value purchase in ZAR with the id in
 * a bundle, and trackEvent sends a plain event.
 */
package app.tracking

import app.compose.runtime.x2_2
import app.util.b_2
import android.content.Context
import android.util.Log
import com.tiktok.TikTokBusinessSdk
import com.tiktok.appevents.base.TTBaseEvent
import com.tiktok.appevents.contents.TTPurchaseEvent
import fc.l_2
import java.math.BigDecimal
import java.util.Currency

class TikTokEventTracker (context: Context) {
    @JvmField
    val sdkWrapper = x2_2(context)

    companion object {
        @JvmStatic
        fun trackPurchase(tracker: TikTokEventTracker, eventId: String) {
            // The value is always BigDecimal.ZERO; eventId travels only in the bundle and in the
            // TikTok event.
            val purchaseValue = BigDecimal.ZERO
            val sdkWrapper = tracker.sdkWrapper
            val currency = Currency.getInstance("ZAR")
            val bundle = b_2.q("eventId" to eventId)
            val logger = sdkWrapper.b as l_2
            // The logger step is skipped when yc.a.b(logger) is true, and anything it throws goes
            // to yc.a.a, so the TikTok call below still runs.
            if (!yc.a.b(logger)) {
                try {
                    if (nc.i_2.a()) {
                        Log.w(
                            l_2.c,
                            "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                        )
                    }
                    logger.g(purchaseValue, currency, bundle, false)
                } catch (e: Throwable) {
                    yc.a.a(e, logger)
                }
            }

            val purchaseEvent = TTPurchaseEvent.newBuilder(eventId).build()
            TikTokBusinessSdk.trackTTEvent(purchaseEvent)
        }
    }

    fun trackEvent(eventId: String) {
        val logger = sdkWrapper.b as l_2
        // Same guard and catch as in trackPurchase; d receives null and the id.
        if (!yc.a.b(logger)) {
            try {
                logger.d(null, eventId)
            } catch (e: Throwable) {
                yc.a.a(e, logger)
            }
        }

        val event = TTBaseEvent.newBuilder(eventId).build()
        TikTokBusinessSdk.trackTTEvent(event)
    }
}
