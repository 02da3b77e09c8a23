/*
 * Sends the user on from their authentication state. A fully authenticated user opens the
 * commissions chooser. A logged-out or unverified account is passed back to the view model's
 * authentication flow with that same state. KYC verification picks a selfie or document screen
 * from the required_kyc value in the view model's personal details. The operator is suspend, so it
 * is called as instance() from a coroutine.
 */
package app.dispatch2

import app.encoding.Base64Encoder
import app.navigation2.ChooseCommissionsModalDestination
import app.navigation2.SelfieEnrolmentDestination
import app.routing.RouteBuilder
import com.symelix.qwilihub.data.local.entities.RequiredKyc

class NavigateByKycState(private val status: AuthDestination, private val viewModel: SpendViewModel) {

    suspend operator fun invoke() {
        when (status) {
            AuthDestination.FULLY_AUTHENTICATED -> viewModel.navigateTo(ChooseCommissionsModalDestination)
            AuthDestination.LOGGED_OUT -> viewModel.navigateToAuthentication(
                AuthDestination.LOGGED_OUT
            )

            AuthDestination.ACCOUNT_VERIFICATION -> viewModel.navigateToAuthentication(
                AuthDestination.ACCOUNT_VERIFICATION
            )

            AuthDestination.KYC_VERIFICATION -> {
                // If personalDetails is null, fromValue receives null; a result other than the
                // three handled values reaches else, and nothing happens.
                val kycState = RequiredKyc.fromValue(viewModel.personalDetails?.required_kyc)
                when (kycState) {
                    RequiredKyc.SELFIE_ONLY -> {
                        // A missing biometric_id becomes an empty string, which is passed to
                        // buildRoute as is, with none of the encoding the document branch uses.
                        viewModel.navigateTo(
                            route = SelfieEnrolmentDestination.buildRoute(
                                viewModel.personalDetails?.biometric_id ?: ""
                            )
                        )
                    }

                    // Both the combined and the document-only requirement open the document
                    // screen; this branch never starts the selfie route.
                    RequiredKyc.SELFIE_AND_DOCUMENT, RequiredKyc.DOCUMENT_ONLY -> {
                        // The biometric_id fills the userId path value; it is an empty string when
                        // details or the id are missing.
                        val userId = viewModel.personalDetails?.biometric_id ?: ""
                        // Values equal to the placeholder and empty values are sent with marker prefixes.
                        viewModel.navigateTo(
                            RouteBuilder.build(
                                "document_verification_screen/" + if ("{userId}" == userId) {
                                    "%02def%03" + Base64Encoder.encode(userId)
                                } else if (userId.isEmpty()) {
                                    "%02%03"
                                } else {
                                    // For example, missing details give userId "" and the path
                                    // "document_verification_screen/%02%03".
                                    Base64Encoder.encode(userId)
                                }
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
