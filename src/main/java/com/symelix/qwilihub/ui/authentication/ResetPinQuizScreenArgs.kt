/*
 * Wraps a reset-quiz response so it can be passed as the reset PIN quiz screen's arguments.
 */
package com.symelix.qwilihub.ui.authentication

import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse

data class ResetPinQuizScreenArgs(
    val quizResponse: GetResetQuizResponse
)
