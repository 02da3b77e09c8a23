/*
 * Gathers several unrelated suspend actions into one callable type, where kind picks the branch
 * and each branch casts receiver to the type it needs. Pairing a kind with the wrong receiver
 * therefore throws ClassCastException. Kinds 0 and 3 also cast value to Boolean, so a null or
 * non-Boolean value throws too.
 */
package app.auth

import app.booking.BusSearchFormViewModel
import app.compose.bounds.ScreenView
import app.di2.SetupViewModel
import app.ui.compose.IdleState
import app.view.ScreenViews
import com.symelix.qwilihub.R
import app.core2.q0_2
import rollouts.encoding.l1_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import app.compat.v0_2
import o4.h_2
import t1.b_2
import app.db.query.b0_2
import app.db.query.j0_2

/** Suspend actions run for several receivers; [kind] selects the action. */
class ViewModelActionLambda(
    val kind: Int,
    val receiver: Any,
    val flag: Boolean,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = receiver as AuthViewModel
                // Under collectLatest, a newer login value cancels this call if it is still
                // suspended.
                val loggedIn = value as Boolean
                if (!loggedIn) {
                    viewModel.navigateToAuthentication()
                } else {
                    viewModel.runCoroutine(ViewModelLaunchLambda(1, viewModel))
                }
            }
            1 -> {
                val viewModel = receiver as BusSearchFormViewModel
                // While certificateState is IdleState, the form is left untouched. When no cities
                // are loaded, only an error snackbar is shown.
                if (viewModel.certificateState.value == IdleState) {
                    return
                }
                if (viewModel.cities.value.isEmpty()) {
                    viewModel.showSnackbar(viewModel.stringProvider.getString(R.string.no_cities_error))
                    return
                }
                // The reset clears the origin text, sets isLoading to flag and forces the form to
                // valid.
                viewModel.originCityView.value = ""
                viewModel.isLoading.update { flag }
                viewModel.isFormValid.update { true }
            }
            2 -> {
                // Copies the selected text; with flag set, the selection then collapses to its end.
                val manager = receiver as v0_2
                if (j0_2.c(manager.m().b)) {
                    return
                }
                val clipboard = manager.g
                // Without a clipboard nothing is copied, but the collapse below still runs when
                // flag is true.
                if (clipboard != null) {
                    (clipboard as h_2).a(b_2.a(l1_2.B(manager.m())))
                }
                if (flag) {
                    val end = j0_2.e(manager.m().b)
                    val newValue = v0_2.e(manager.m().a, b0_2.b(end, end))
                    manager.c.invoke(newValue)
                    manager.v = j0_2(newValue.b)
                    manager.p(q0_2.None)
                }
            }
            3 -> {
                val viewModel = receiver as SetupViewModel
                // A false value does nothing.
                if (value as Boolean) {
                    viewModel.userRepository.refresh()
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here. With flag false nothing happens.
                // Otherwise the refresh waits 100 ms, and a cancellation during that delay skips
                // it.
                val view = receiver as ScreenView
                if (flag) {
                    delay(100L)
                    ScreenViews.refresh(view)
                }
            }
        }
    }
}
