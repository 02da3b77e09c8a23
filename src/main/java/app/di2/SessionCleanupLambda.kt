/*
 * Cancels the given onboarding step on the view model, if there is one, then passes v0_2.Default
 * to the store's c.
 */
package app.di2

import o1.v0_2
import x2.y7_2

class SessionCleanupLambda(
    private val kind: Int,
    private val callback: OnboardingStep?,
    private val store: y7_2,
    private val viewModel: SetupViewModel,
) {
    suspend fun invoke() {
        if (callback != null) {
            viewModel.cancelStep(callback)
        }
        store.c(v0_2.Default)
    }
}
