/*
 * Verifies the entered code for the phone number in the screen arguments. It checks connectivity
 * first and then uses the same Loading guard as RequestOtpAction. For an accepted code,
 * login_action decides the path. "existing" saves the returned user details locally and goes to
 * PIN entry. Any other value stores uid and token, then either raises existingUserResult or opens
 * PIN creation. Rejected codes send an ErrorEvent, and transport failures only show a general
 * error without navigating.
 */
package app.auth2

import app.events2.ErrorEvent
import base.ResponseState
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.tiktok.TikTokBusinessSdk
import app.navigation2.CreatePinDestination
import app.navigation2.EnterPinRoute
import app.coroutines3.ConnectedState
import app.ui.compose.PurchaseUiState

class VerifyOtpAction(
	private val viewModel: OtpViewModel,
	private val otp: String
) {
	suspend operator fun invoke() {
		// The offline check comes before the Loading guard, so an offline attempt shows a snackbar
		// without changing pinState.
		if (viewModel.networkStateFlow.value == ConnectedState.NotConnected) {
			viewModel.showSnackbar(
				viewModel.resources.getString(R.string.please_connect_to_data)
			)
			return
		}

		val pinState = viewModel.pinState
		if (pinState.value == PurchaseUiState.Loading) return
		pinState.value = PurchaseUiState.Loading

		when (val result =
			viewModel.api.verifyAuthOtp(viewModel.argsHolder.phoneNumber, otp)) {
			is ResponseState.Success -> {
				val data = result.data
				if (data.success) {
					// Only the exact string "existing" takes the login branch; any other value,
					// empty included, takes this one.
					if (data.login_action != "existing") {
						pinState.value = PurchaseUiState.Success(OTPVerificationScreenUiState(1))
						viewModel.uid = data.uid
						viewModel.token = data.token

						// In the existing-user flow no route is built; navigation is left to
						// whatever observes existingUserResult.
						if (viewModel.argsHolder.existingUserFlow) {
							viewModel._existingUserResult.value = true
						} else {
							val route = CreatePinDestination.createRoute(
								viewModel.resources.getString(R.string.create_pin_heading),
								viewModel.uid,
								viewModel.token
							)
							viewModel.navigateTo(route)
						}
						viewModel.showSnackbar("Code is correct")
					} else {
						val user = data.user_details
						// With null user_details, the local save and identify calls are skipped,
						// but the screen still goes to PIN entry.
						if (user != null) {
							viewModel.userApi.updatePersonalDetails(
								PersonalDetails(
									symelix_id = user.symelix_id,
									login_pin = user.login_pin,
									referral_code = user.referral_code,
									referral_link = user.referral_link,
									biometric_id = user.biometric_id,
									is_biometric_enrolled = user.is_biometric_enrolled,
									name = user.name,
									surname = user.surname,
									id_number = user.id_number,
									id_type = user.id_type,
									phone = user.phone,
									current_points = user.current_points,
									reset_code = user.reset_code,
									wallet_id = user.wallet_id,
									wallet_balance = user.wallet_balance,
									fcm_token = user.fcm_token,
									language = user.language,
									payout_method = user.payout_method,
									country_code = user.country_code,
									is_blacklisted = user.is_blacklisted
								)
							)
							TikTokBusinessSdk.identify(user.symelix_id, null, null, null)
						}

						pinState.value = PurchaseUiState.Success(OTPVerificationScreenUiState(1))
						// The route uses the token from the response; viewModel.token is not
						// updated on this branch.
						val route = EnterPinRoute.buildPinRoute(data.token)
						viewModel.navigateTo(route)

						viewModel.showSnackbar(
							message = "Code is correct"
						)
					}
				} else if (data.error.isNotBlank()) {
					pinState.value = PurchaseUiState.Failure(data.error)
					viewModel.sendEvent(ErrorEvent(data.error))
				}
			}

			is ResponseState.Failure -> {
				// Unlike RequestOtpAction, a transport failure here stays on the screen instead of
				// navigating home.
				pinState.value = PurchaseUiState.Failure(error = "")
				viewModel.showSnackbar(message = viewModel.resources.getString(R.string.error_general))
			}

			else -> return
		}
	}
}
