/*
 * Picks an event collector by index and passes it to the given flow. Indexes 0 to 7 each map to an
 * AuthEventCollector with a distinct code, and any other index, negatives included, gets a
 * PaymentEventCollector with code 1. Every collector shares the same scope, context and entry.
 */
package app.booking

import android.content.Context
import app.dispatch2.AuthEventCollector
import app.navigation.NavigationEntry
import app.payment.PaymentEventCollector
import app.actions.DataHolder

class TripLoadCoroutine(
    val flow: lx.i_2,
    val scope: DataHolder,
    val context: Context,
    val store: NavigationEntry,
    val index: Int
) {
    suspend fun run() {
        val collector = when (index) {
            0 -> AuthEventCollector(scope, context, store, 8)
            1 -> AuthEventCollector(scope, context, store, 9)
            2 -> AuthEventCollector(scope, context, store, 10)
            3 -> AuthEventCollector(scope, context, store, 16)
            4 -> AuthEventCollector(scope, context, store, 18)
            5 -> AuthEventCollector(scope, context, store, 20)
            6 -> AuthEventCollector(scope, context, store, 21)
            7 -> AuthEventCollector(scope, context, store, 25)
            else -> PaymentEventCollector(scope, context, store, 1)
        }
        flow.c(collector)
    }
}
