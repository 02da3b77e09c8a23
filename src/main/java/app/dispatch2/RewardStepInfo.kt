/*
 * Immutable value pairing a reward step's id and title with completion.
 */
package app.dispatch2

data class RewardStepInfo(
    val stepId: ResetFocusContinuation,
    val title: String,
    val completed: Boolean,
)
