/*
 * Runs one of two suspend actions on a ReferralActivationsViewModel, chosen by caseIndex. Case 0
 * loads the referred users and publishes a loading, success or error state to the view model's
 * uiState. Any other index asks the view model to navigate to authentication.
 */
package app.referrals

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.ReferralsResponse
import app.events2.Failure
import app.events2.Success
import text.StringUtils
import timber.log.Timber
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.SuccessState

class ReferralActivationsLambda(
    val viewModel: ReferralActivationsViewModel,
    val caseIndex: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val viewModel = viewModel
        when (caseIndex) {
            0 -> {
                // The state is reset to IdleState before the fetch, so a repeated run shows the
                // idle state until the new result arrives.
                viewModel.uiState.setValue(IdleState)
                when (val result = viewModel.loadActivations.fetchReferredUsers()) {
                    is Success -> {
                        val response = result.value as ReferralsResponse
                        viewModel.uiState.setValue(
                            if (response.success) {
                                SuccessState(ReferralListUiState(response.data))
                            } else {
                                val error = response.error
                                // A blank server error falls back to the general error string, so
                                // ErrorState never shows empty text.
                                val message = if (StringUtils.isBlank(error)) viewModel.resourceProvider.getString(R.string.error_general) else error
                                ErrorState(message)
                            }
                        )
                    }
                    is Failure -> {
                        val error = result.value
                        // A Failure only logs its value, and the user sees the general message
                        // instead of the failure's own text.
                        Timber.d(error, "Error while getting activations")
                        viewModel.uiState.setValue(ErrorState(viewModel.resourceProvider.getString(R.string.error_general)))
                    }
                }
            }
            else -> viewModel.navigateToAuthentication()
        }
    }
}
