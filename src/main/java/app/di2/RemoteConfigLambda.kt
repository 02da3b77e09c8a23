/*
 * Applies one remote config map to SetupViewModel, storing the minimum version code and showing
 * onboarding prompts only when both the session and the flag are true.
 */
package app.di2

import kotlinx.coroutines.flow.first

class RemoteConfigLambda(
    private val viewModel: SetupViewModel,
) {
    suspend fun invoke(config: Map<String, String>) {
        // A missing key yields 0; non-numeric text throws NumberFormatException.
        val minVersion = Integer.parseInt(config.getOrDefault("min_version_code", "0"))
        val viewModel = viewModel
        viewModel.pendingCount = minVersion
        val liveData = viewModel.loadingState
        val session = viewModel.repository.sessionFlow.first()
        liveData.value = (session == true && config.getOrDefault("show_onboarding_prompts", "false")
            .toBoolean())
    }
}
