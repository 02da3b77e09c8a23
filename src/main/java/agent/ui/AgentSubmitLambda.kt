/*
 * Submits approval for the agent in the view model's args and reports the outcome to the user.
 */
package agent.ui

import com.symelix.qwilihub.R
import app.navigation2.Routes
import app.events2.Failure
import app.events2.Success

internal suspend fun AgentDetailsViewModel.submitAgent(refresh: Boolean, timeout: Long) {
    val result = agentRepository.approveAgent(
        args.agent.agent_id,
        refresh,
        timeout
    )

    // A Success whose payload has success false shows the payload's error; a true flag shows a
    // success message and navigates to the landing route. Failure shows a general error, and any
    // other result is ignored.
    when(result) {
        is Success -> {
            val result = result.data
            if (!result.success) {
                showSnackbar("Operation failed : ${result.error}")
            } else {
                showSnackbar(navigator.getString(R.string.success))
                navigateTo(Routes.landing())
            }
        }
        is Failure -> showSnackbar(navigator.getString(R.string.error_general))
        else -> {}
    }
}
