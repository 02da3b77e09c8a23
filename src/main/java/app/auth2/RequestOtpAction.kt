/*
 * Asks the server to send an OTP to the phone number from the screen arguments. An accepted
 * request marks the screen successful and confirms with a snackbar. A declined request records the
 * server's error text, and a transport failure shows a general error and navigates home.
 */
package app.auth2

import base.ResponseState
import com.symelix.qwilihub.R
import app.navigation2.HomeRoute
import app.ui.compose.PurchaseUiState

class RequestOtpAction(private val viewModel: OtpViewModel) {
	suspend operator fun invoke() {
		val pinState = viewModel.pinState

		// Returning while Loading stops a second tap from sending a duplicate OTP request.
		if (pinState.value == PurchaseUiState.Loading) return

		pinState.value = PurchaseUiState.Loading

		when (val responseState = viewModel.api.sendAuthOtp(viewModel.argsHolder.phoneNumber)) {
			is ResponseState.Success -> {
				val response = responseState.data
				val success = response.success
				if (success) {
					pinState.value = PurchaseUiState.Success(OTPVerificationScreenUiState(2))
					viewModel.showSnackbar(message = viewModel.resources.getString(R.string.otp_sent))
				} else {
					val error = response.error
					// A declined response with a blank error leaves pinState unchanged here.
					if (error.isNotBlank()) pinState.value = PurchaseUiState.Failure(error)
				}
			}

			is ResponseState.Failure -> {
				pinState.value = PurchaseUiState.Failure(error = "")
				viewModel.showSnackbar(message = viewModel.resources.getString(R.string.error_general))
				viewModel.navigateTo(HomeRoute.createRoute())
			}

			else -> return
		}
	}
}
