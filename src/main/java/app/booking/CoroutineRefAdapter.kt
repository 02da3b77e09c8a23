/*
 * Turns a bound method reference into a one-argument function. On each call it casts the argument
 * and the stored receiver to the types that caseId picks. It then either passes a new
 * coroutine-body object to the receiver's runCoroutine or calls onToggle directly. The reference
 * metadata goes to AdaptedFunctionReference, while only caseId decides the branch. Many cases
 * build the same body class and differ only in the trailing integer, so the class and that integer
 * together select the operation.
 */
package app.booking

import app.address.AddressSearchLambda
import app.address.AddressSearchViewModel
import app.address.FetchPlaceLambda
import app.address.FieldValidationLambda as AddressFieldValidationLambda
import app.airtime2.GlobalQuoteViewModel
import app.airtime2.InputValidationLambda
import app.auth.ViewModelActionLambda
import app.auth2.FieldValidationLambda
import app.auth2.IdScreenViewModel
import app.auth2.PersonalDetailsViewModel
import app.auth2.PinSetupViewModel
import app.auth2.PinSubmitCoroutine
import app.auth2.SetStateLambda
import app.bundles.ui.DataPageViewModel
import app.coroutines2.SuspendTask
import app.ticketing.TicketFlowCoroutine
import agent.ui.AgentDetailsViewModel
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.data.local.entities.bus.Choice
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption
import dstv.DstvPaymentViewModel
import dstv.DstvPaymentsViewModel
import dstv.ValidateInputLambda
import kotlin.jvm.internal.AdaptedFunctionReference
import wallet.WalletCommand

// Bound function reference; caseId selects which receiver method is invoked.
class CoroutineRefAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * If caseId does not match the real receiver or argument type, the cast throws
     * ClassCastException. Any caseId outside 0 to 28, negative ones included, reaches the else
     * branch, which expects a PersonalDetailsViewModel and a String.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Cases 0 and 3 both build PhoneFieldSubmitter for ChoiceViewModel from the same
            // String. They differ only in the trailing integer, 9 versus 1.
            0 -> { val s = p1 as String; val viewModel = receiver as ChoiceViewModel
                viewModel.runCoroutine(PhoneFieldSubmitter(s, viewModel, null, 9)) }
            // Cases 1 and 2 give the same Choice to ChoiceFieldSubmitter and differ only by the
            // trailing 2 versus 0.
            1 -> { val choice = p1 as Choice; val viewModel = receiver as ChoiceViewModel
                viewModel.runCoroutine(ChoiceFieldSubmitter(choice, viewModel, null, 2)) }
            2 -> { val choice = p1 as Choice; val viewModel = receiver as ChoiceViewModel
                viewModel.runCoroutine(ChoiceFieldSubmitter(choice, viewModel, null, 0)) }
            3 -> { val s = p1 as String; val viewModel = receiver as ChoiceViewModel
                viewModel.runCoroutine(PhoneFieldSubmitter(s, viewModel, null, 1)) }
            4 -> { val trip = p1 as OutboundTrip; val viewModel = receiver as BusSearchViewModel
                viewModel.runCoroutine(TicketFlowCoroutine(viewModel, trip, null, 23)) }
            5 -> { val bool = p1 as Boolean; val viewModel = receiver as BusSearchFormViewModel
                viewModel.runCoroutine(ViewModelActionLambda(viewModel, bool, null, 1)) }
            // SuspendTask takes its first two arguments in either order. The view model comes
            // first when the payload is an object (cases 6, 9 and 20) and second when it is a
            // String (cases 8, 18 and 19).
            6 -> { val e = p1 as WalletCommand; val viewModel = receiver as DataPageViewModel
                viewModel.runCoroutine(SuspendTask(viewModel, e, null, 14)) }
            // Cases 7 and 17 call onToggle at once on the calling thread instead of starting a
            // coroutine.
            7 -> { val bool = p1 as Boolean; (receiver as DataPageViewModel).onToggle(bool) }
            8 -> { val s = p1 as String; val viewModel = receiver as DataPageViewModel
                viewModel.runCoroutine(SuspendTask(s, viewModel, null, 15)) }
            9 -> { val dp = p1 as DataPackage; val viewModel = receiver as DataPageViewModel
                viewModel.runCoroutine(SuspendTask(viewModel, dp, null, 13)) }
            10 -> { val s = p1 as String; val viewModel = receiver as AddressSearchViewModel
                viewModel.runCoroutine(FetchPlaceLambda(viewModel, s, null)) }
            11 -> { val s = p1 as String; val viewModel = receiver as AddressSearchViewModel
                viewModel.runCoroutine(AddressFieldValidationLambda(s, viewModel, null, 0)) }
            12 -> { val s = p1 as String; val viewModel = receiver as AddressSearchViewModel
                viewModel.runCoroutine(AddressFieldValidationLambda(s, viewModel, null, 1)) }
            13 -> { val s = p1 as String; val viewModel = receiver as AddressSearchViewModel
                // Each call makes a new AutocompleteSessionToken, so every invocation of cases 13
                // and 14 begins its own Places autocomplete session. The two cases differ only in
                // the order in which the String and the view model go to AddressSearchLambda.
                val token = AutocompleteSessionToken.newInstance()
                viewModel.runCoroutine(AddressSearchLambda(s, viewModel, token, null)) }
            14 -> { val s = p1 as String; val viewModel = receiver as AddressSearchViewModel
                val token = AutocompleteSessionToken.newInstance()
                viewModel.runCoroutine(AddressSearchLambda(viewModel, s, token, null)) }
            // Cases 15 and 16 both validate DSTV input through ValidateInputLambda, using trailing
            // integers 1 and 0.
            15 -> { val s = p1 as String; val viewModel = receiver as DstvPaymentViewModel
                viewModel.runCoroutine(ValidateInputLambda(s, viewModel, null, 1)) }
            16 -> { val s = p1 as String; val viewModel = receiver as DstvPaymentViewModel
                viewModel.runCoroutine(ValidateInputLambda(s, viewModel, null, 0)) }
            17 -> { val bool = p1 as Boolean; (receiver as DstvPaymentsViewModel).onToggle(bool) }
            18 -> { val s = p1 as String; val viewModel = receiver as DstvPaymentsViewModel
                viewModel.runCoroutine(SuspendTask(s, viewModel, null, 20)) }
            19 -> { val s = p1 as String; val viewModel = receiver as AgentDetailsViewModel
                viewModel.runCoroutine(SuspendTask(s, viewModel, null, 21)) }
            // Case 20 takes a GlobalNetworkOption, while cases 21 and 22 validate String input
            // with InputValidationLambda using 1 and 0.
            20 -> { val option = p1 as GlobalNetworkOption; val viewModel = receiver as GlobalQuoteViewModel
                viewModel.runCoroutine(SuspendTask(viewModel, option, null, 23)) }
            21 -> { val s = p1 as String; val viewModel = receiver as GlobalQuoteViewModel
                viewModel.runCoroutine(InputValidationLambda(s, viewModel, null, 1)) }
            22 -> { val s = p1 as String; val viewModel = receiver as GlobalQuoteViewModel
                viewModel.runCoroutine(InputValidationLambda(s, viewModel, null, 0)) }
            // Cases 23 and 24 send the String to SetStateLambda with 1 and 0. Case 25 instead
            // sends it to PinSubmitCoroutine for IdScreenViewModel.
            23 -> { val s = p1 as String; val viewModel = receiver as PinSetupViewModel
                viewModel.runCoroutine(SetStateLambda(viewModel, s, null, 1)) }
            24 -> { val s = p1 as String; val viewModel = receiver as PinSetupViewModel
                viewModel.runCoroutine(SetStateLambda(viewModel, s, null, 0)) }
            25 -> { val s = p1 as String; val viewModel = receiver as IdScreenViewModel
                viewModel.runCoroutine(PinSubmitCoroutine(viewModel, s, null, 0)) }
            // Cases 26, 27 and 28 and the else branch all use FieldValidationLambda, with trailing
            // integers 2, 3, 1 and 4 in that order.
            26 -> { val s = p1 as String; val viewModel = receiver as PersonalDetailsViewModel
                viewModel.runCoroutine(FieldValidationLambda(s, viewModel, null, 2)) }
            27 -> { val s = p1 as String; val viewModel = receiver as PersonalDetailsViewModel
                viewModel.runCoroutine(FieldValidationLambda(s, viewModel, null, 3)) }
            28 -> { val s = p1 as String; val viewModel = receiver as PersonalDetailsViewModel
                viewModel.runCoroutine(FieldValidationLambda(s, viewModel, null, 1)) }
            else -> { val s = p1 as String; val viewModel = receiver as PersonalDetailsViewModel
                viewModel.runCoroutine(FieldValidationLambda(s, viewModel, null, 4)) }
        }
        // Every branch ends here, so the function returns Unit no matter which work it started.
        return Unit
    }
}
