/*
 * Receives arbitrary values from a flow and reacts to each one by its runtime type and the
 * switchIndex chosen at construction. Indexes 2, 8 and 9 turn on their own branches. DialogRequest
 * is routed for every index but 9, and ErrorEvent2 and CoroutineScopeHolder are handled for every
 * index. Branches are checked top to bottom and only the first match runs, so a value matching
 * none is ignored.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import app.actions.DataHolder
import app.booking.NameHolder
import app.events2.CoroutineScopeHolder
import app.events2.DialogRequest
import app.events2.ErrorEvent
import app.events2.ErrorEvent2
import com.symelix.qwilihub.common.LanguageUpdated
import app.form.SignedOut
import app.navigation2.AppScreen
import app.navigation2.ErrorModalRoute
import app.routing.navigateTo
import app.ui2.NavigationCallback
import app.util.findActivity
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.R
import kotlinx.coroutines.flow.FlowCollector
import x2.v5_2

class AuthEventCollector(
    val router: DataHolder,
    val context: Context,
    val authRepository: v5_2,
    // Selects which set of events this collector reacts to
    val switchIndex: Int
) : FlowCollector<Any?> {

    /**
     * Takes the context first and sets switchIndex to 2, which turns on the language-update and
     * sign-out branches.
     */
    constructor(context: Context, router: DataHolder, authRepository: v5_2) : this(router, context, authRepository, 2)

    override suspend fun emit(value: Any?) {
        // Branch order settles overlaps. For example, an ErrorEvent with switchIndex 2 matches no
        // branch and is dropped.
        when {
            // Restart the main screen
            switchIndex == 2 && value is LanguageUpdated -> {
                // If no activity can be found from the context, the language update is ignored and
                // nothing restarts.
                val activity = findActivity(context)
                if (activity != null) {
                    activity.finish()
                    activity.startActivity(Intent(context, MainActivity::class.java))
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            }
            switchIndex == 2 && value is SignedOut -> {
                android.widget.Toast.makeText(context, "Signed Out", android.widget.Toast.LENGTH_SHORT).show()
            }
            switchIndex == 8 && value is ErrorEvent -> {
                router.isReady()
                router.navigateTo(ErrorModalRoute.buildRoute(value.error))
            }
            switchIndex == 8 && value is NameHolder -> {
                router.navigateTo(ErrorModalRoute.buildRoute(value.name))
            }
            // Navigates to the search screen first, then navigates to the error modal route.
            switchIndex == 9 && value is ErrorEvent -> {
                router.navigate(AppScreen.SearchBus, NavigationCallback(12))
                router.navigateTo(ErrorModalRoute.buildRoute(value.error))
            }
            switchIndex != 9 && value is DialogRequest -> {
                router.navigate(value.destination, value.builder)
            }
            value is ErrorEvent2 -> {
                android.widget.Toast.makeText(context, value.message, android.widget.Toast.LENGTH_LONG).show()
            }
            value is CoroutineScopeHolder -> {
                // The ordinal of the returned value picks the outcome, and any ordinal above 1
                // throws NoWhenBranchMatchedException.
                val result = authRepository.b(value.message, value.actionLabel)
                // The second result runs the event's action
                when (result.ordinal) {
                    0 -> { }
                    1 -> value.onAction()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
