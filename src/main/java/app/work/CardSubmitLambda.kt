/*
 * Wraps one of two suspendable jobs as one function object: a card deposit submission for a view
 * model, or a pass over an array of actions that hands each step to PassengerFormArgs. The
 * constructor chosen sets mode and fills only the fields its job needs, leaving the rest null.
 * invoke ignores its argument, dispatches on mode and always returns Unit. The deposit path first
 * puts the view model into a loading state, then either navigates to a result route or shows a
 * snackbar.
 */
package app.work

import app.core.ApiFailure
import app.core.ApiSuccess
import app.core.AppPreferences
import app.deposit.CardDepositViewModel
import app.deposit.DepositNavOptions
import app.routes.ResultRoutes
import app.secure.SecurePreferencesEditor
import app.viewstate.LoadingState
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.CardDepositResponse
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

class CardDepositState : suspend (Any?) -> Any? {

    /**
     * 0 selects the action pass and 1 the deposit; invoke sends every value other than 0 to the
     * deposit path.
     */
    private val mode: Int
    private val viewModel: CardDepositViewModel?
    private val argument: Any?
    private val actions: Array<ActionKind>?
    private val owner: PassengerFormArgs?

    constructor(viewModel: CardDepositViewModel, depositRequest: String) {
        mode = 1
        this.viewModel = viewModel
        argument = depositRequest
        actions = null
        owner = null
    }

    constructor(actions: Array<ActionKind>, owner: PassengerFormArgs, context: ActionContext) {
        mode = 0
        viewModel = null
        argument = context
        this.actions = actions
        this.owner = owner
    }

    override suspend fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> runActions(actions!!, owner!!, argument as ActionContext)
            else -> submitDeposit(viewModel!!, argument as String)
        }
        return Unit
    }

    private suspend fun runActions(actions: Array<ActionKind>, owner: PassengerFormArgs, context: ActionContext) {
        var position = 0
        for (action in actions) {
            // index is the 0-based array position, so the third action gets index 2; an ordinal-0
            // action is skipped but still advances position.
            val index = position
            position = index + 1
            when (action.ordinal) {
                0 -> {}
                // Suspends only when updateWorkerState returns the suspension marker; any other
                // return value is taken at once and the loop goes on.
                1 -> suspendCoroutineUninterceptedOrReturn<Any?> {
                    PassengerFormArgs.updateWorkerState(owner, context, index, it)
                }
                2 -> suspendCoroutineUninterceptedOrReturn<Any?> {
                    PassengerFormArgs.replace(owner, context, index, it)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    private suspend fun submitDeposit(viewModel: CardDepositViewModel, depositRequest: String) {
        viewModel.updateState(LoadingState)
        val result = viewModel.depositRepository.submitDeposit(depositRequest)
        if (result is ApiSuccess) {
            val response = result.data as CardDepositResponse
            // A successful call can still carry a refusal, which becomes an error route with
            // response.error and a false flag.
            val route = if (!response.success) {
                ResultRoutes.resultRoute(viewModel.strings.getString(R.string.error), response.error, false)
            } else {
                val repository = viewModel.cardRepository
                val card = response.card
                withContext(repository.ioDispatcher) {
                    repository.storeCard(card)
                }
                val cardId = response.card.card_id
                val preferences = viewModel.preferences as AppPreferences
                val storage = preferences.storage
                // With no storage the card id is not saved, but the success route is still built.
                if (storage != null) {
                    val editor = storage.edit() as SecurePreferencesEditor
                    editor.putString("unsaved_card", cardId)
                    editor.apply()
                }
                // The flag is true only when no card is selected and the card is reusable; a null
                // selection with isReuseable true gives true.
                ResultRoutes.resultRoute(
                    viewModel.strings.getString(R.string.success),
                    response.success_message,
                    viewModel.cardState.selectedCard.value == null && response.isReuseable
                )
            }
            viewModel.navigateTo(route, DepositNavOptions(1))
        }
        // A result that is neither success nor failure gets no navigation and no snackbar.
        if (result is ApiFailure) {
            viewModel.showSnackbar(viewModel.strings.getString(R.string.error_general))
        }
    }
}
