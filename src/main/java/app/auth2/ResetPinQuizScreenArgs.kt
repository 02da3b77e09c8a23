/*
 * Data holder for a reset-quiz response; being a data class, it gets value-based equals, hashCode
 * and copy.
 */
package app.auth2

import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse

internal data class ResetPinQuizScreenArgs(
    internal val quizResponse: GetResetQuizResponse
) {}
