/*
 * Runs one of several payout-screen actions, chosen by kind, against a shared
 * BankDetailsViewModel, whose field sources, savedState, loading and submitting states all the
 * actions read or write. Actions chain through the kinds: kind 7 checks the chosen payout method
 * and, for BANK, launches kind 6 on the IO dispatcher. Kind 6 validates the three bank fields and,
 * if all pass, starts kind 5, which runs a BANK SuspendTask and then navigates to a confirmation
 * route that carries the encoded details. The WALLET path sets loading in kind 7, and the else
 * branch later clears it and marks submitting.
 */
package app.payout

import androidx.lifecycle.viewModelScope
import app.address.IntTriple
import app.auth2.NavigationConfigurator
import app.core.FlowSource
import app.coroutine.CoroutineDelay
import app.coroutine.CoroutineLauncher
import app.coroutine.IoDispatchers
import app.coroutines.SuspendTask
import app.destinations.BankDetailsDestination
import app.encoding.Base64Encoder
import app.flow.StateFlows
import app.json.JsonConfig
import app.navigation.RouteBuilder
import app.repository.BackgroundJobRunner
import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.PayoutMethod
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlin.NoWhenBranchMatchedException

/**
 * Kind is fixed per instance; values other than 0 to 7 fall to the else branch.
 */
internal class PayoutActionCoroutine(
    private val kind: Int,
    private val viewModel: BankDetailsViewModel,
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                val navigator = viewModel.navigator
                // Navigation happens only when the navigator reports no authenticated session;
                // otherwise this kind does nothing.
                if (!navigator.isAuthenticated()) {
                    val configurator = NavigationConfigurator(27)
                    viewModel.navigateToAuthentication(configure = configurator)
                }
            }

            1 -> {
                val personalDetails = viewModel.navigator.personalDetails
                // Each emitted PersonalDetails runs PersonalDetailsPayoutCoroutine, which copies
                // its payout method into bankDetailsState.
                StateFlows.collect(
                    FlowSource(personalDetails, 2),
                ) { details: PersonalDetails ->
                    PersonalDetailsPayoutCoroutine(details, viewModel).run()
                }
            }

            2 -> {
                val navigator = viewModel.navigator
                StateFlows.collect(
                    navigator.dataUpdates,
                    DataLoadLambda(viewModel, null, 0),
                )
            }

            3 -> {
                val channel = viewModel.eventChannel
                channel.send(TextFieldKey(viewModel.screen.name))
                CoroutineDelay.delay(250L)
                channel.send(BooleanSpec(true))
            }

            4 -> {
                val navigator = viewModel.navigator
                // withContext suspends this coroutine until BackgroundJobRunner finishes on the
                // navigator's dispatcher.
                CoroutineLauncher.withContext(
                    navigator.dispatcher,
                    BackgroundJobRunner(navigator, null),
                )
            }

            5 -> {
                val navigator = viewModel.navigator
                // Because withContext suspends until the task finishes, the route below is built
                // only after the BANK task completes.
                CoroutineLauncher.withContext(
                    navigator.dispatcher,
                    SuspendTask(navigator, PayoutMethod.BANK, null, 13),
                )
                BankDetailsDestination
                val details = BankDetails(
                    bankName = viewModel.bankField.source.value.selection.id,
                    accountName = viewModel.nameField.source.value.value,
                    accountNumber = viewModel.accountNumberField.source.value.value,
                )
                // The route is "confirm-bank-details/" followed by the Base64 of the details'
                // JSON, so the whole BankDetails travels inside the path.
                val route = RouteBuilder.build(
                    "confirm-bank-details/" +
                        Base64Encoder.encode(JsonConfig.shared.json.encode(details)),
                )
                viewModel.navigateTo(route)
            }

            6 -> {
                // Each validator yields null for a valid value or an error id otherwise.
                val nameError = validateAccountHolder(viewModel.nameField.source.value.value)
                val accountError = validateAccountNumber(viewModel.accountNumberField.source.value.value)
                val bankError = validateBankName(viewModel.bankField.source.value.selection.id)
                // Errors stay null only when all three pass. The triple's order is bank, name,
                // account, which is read back below as first, second and third.
                val errors = if (nameError == null && accountError == null && bankError == null) {
                    null
                } else {
                    IntTriple(bankError, nameError, accountError)
                }
                // Show the field errors instead of continuing when validation fails
                if (errors != null) {
                    // All three fields are rewritten. A null slot clears that field's errorId:
                    // with a valid name and a bad account number, NAME gets errorId null and
                    // ACCOUNT_NUMBER gets the account error.
                    val handle = viewModel.savedState
                    val nameField = viewModel.nameField
                    handle.set(
                        "NAME",
                        nameField.source.value.copy(errorId = errors.second),
                    )
                    viewModel.savedState.set(
                        "ACCOUNT_NUMBER",
                        viewModel.accountNumberField.source.value.copy(errorId = errors.third),
                    )
                    viewModel.savedState.set(
                        "BANK",
                        viewModel.bankField.source.value.copy(errorId = errors.first),
                    )
                    // Returning here skips clearing focus and never starts kind 5.
                    return
                }
                viewModel.clearFocus()
                // Kind 5 runs in a coroutine started through runCoroutine rather than inline here.
                viewModel.runCoroutine {
                    PayoutActionCoroutine(5, viewModel).run()
                }
            }

            7 -> {
                val method = viewModel.bankDetails.value
                if (method == null) {
                    // A null value means no payout method is chosen yet, so the user sees the
                    // required-method message and nothing else runs.
                    val message = viewModel.config.getString(R.string.error_required_payout_method)
                    viewModel.showSnackbar(message)
                } else if (method == PayoutMethod.BANK) {
                    CoroutineLauncher.launch(
                        scope = viewModel.viewModelScope,
                        context = IoDispatchers.io,
                        block = {
                            PayoutActionCoroutine(6, viewModel).run()
                        },
                    )
                } else {
                    // Any PayoutMethod other than BANK or WALLET throws
                    // NoWhenBranchMatchedException.
                    if (method != PayoutMethod.WALLET) {
                        throw NoWhenBranchMatchedException()
                    }
                    val loading = viewModel.loadingState
                    loading.updateState(null, true)
                }
            }

            else -> {
                // Covers kind 8 and every unmatched kind: it clears loading, runs a WALLET
                // SuspendTask to completion, then marks submitting.
                val loading = viewModel.loadingState
                loading.updateState(null, false)
                val navigator = viewModel.navigator
                CoroutineLauncher.withContext(
                    navigator.dispatcher,
                    SuspendTask(navigator, PayoutMethod.WALLET, null, 13),
                )
                // The 250 ms pause falls between the finished WALLET task and the submitting flag.
                CoroutineDelay.delay(250L)
                val submitting = viewModel.submittingState
                submitting.updateState(null, true)
            }
        }
    }
}
