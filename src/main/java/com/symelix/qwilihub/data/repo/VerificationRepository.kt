/*
 * Declares the phone and account verification calls, each a suspend function that returns a
 * ResultOf. It can request and verify an OTP for a phone and request a reset code. It can also
 * fetch a reset quiz for a symelixId and submit answers as a map from string to string.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse
import com.symelix.qwilihub.data.remote.json.ResetCodeResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import com.symelix.qwilihub.data.remote.json.VerifyOtpResponse

interface VerificationRepository {
    suspend fun requestOtp(phone: String): ResultOf<StandardResponse>
    suspend fun verifyOtp(phone: String, otp: String): ResultOf<VerifyOtpResponse>
    suspend fun requestResetCode(phone: String): ResultOf<ResetCodeResponse>
    suspend fun requestResetQuiz(symelixId: String): ResultOf<GetResetQuizResponse>
    suspend fun submitResetQuiz(symelixId: String, responses: Map<String, String>): ResultOf<StandardResponse>
}
