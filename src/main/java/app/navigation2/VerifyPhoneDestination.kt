/*
 * Declares the phone verification screen and builds concrete routes for it. invoke fills the
 * phoneNumber path segment and the existingUserFlow query value. getBackStack types these as a
 * string and a Boolean defaulting to false, and restoreState reads them back into
 * VerifyPhoneScreenArgs. render passes AppViewModel, an adapter and three Boolean result handlers
 * to OtpVerificationRoute.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.auth2.OtpVerificationRoute
import app.auth2.VerifyPhoneScreenArgs
import app.biometric.NavRoute
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.core2.CommonUtils
import app.directions.RouteBuilder
import app.encoding.Base64Encoder
import app.holder.DelegatingHolder
import app.viewmodels.AppViewModel

object VerifyPhoneDestination : UiCommand {

    override val route: String = CommonUtils.concat2(
            "verify-phone",
            "/{phoneNumber}?existingUserFlow={existingUserFlow}"
    )

    /**
     * For example, an empty phoneNumber with existingUserFlow false builds
     * "verify-phone/%02%03?existingUserFlow=false"; any other number goes through Base64Encoder
     * first.
     */
    operator fun invoke(phoneNumber: String, existingUserFlow: Boolean): NavRoute {
        // A value equal to its own placeholder is prefixed so it is not read as the placeholder
        val encodedPhone = if ("{phoneNumber}" == phoneNumber) "%02def%03" + Base64Encoder.encode(phoneNumber)
                else if (phoneNumber.isEmpty()) "%02%03" else Base64Encoder.encode(phoneNumber)
        val flow: String? = existingUserFlow.toString()
        return RouteBuilder.build(
                "verify-phone/" + encodedPhone + "?existingUserFlow=" + (flow ?: "%02null%03")
        )
    }

    override fun getTitle(): String = "verify-phone"

    /**
     * Index 24 sets a plain string type; index 25 sets a Boolean that defaults to false.
     */
    override fun getBackStack(): List<NamedNavArgument> = listOf(
            navArgument("phoneNumber", NavArgumentConfigurator(24)),
            navArgument("existingUserFlow", NavArgumentConfigurator(25))
    )

    override fun getRootScreen(): TransitionSpec = TransitionKind.SLIDE

    override fun getHistory(): List<NavDeepLink> = listOf()

    /**
     * existingUserFlow is read with get and a safe cast, so a missing key and a non-Boolean value
     * both throw.
     */
    override fun restoreState(bundle: Bundle?) =
            VerifyPhoneScreenArgs(
                    bundle?.let { NavType.StringType[it, "phoneNumber"] }
                            ?: throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!"),
                    bundle?.get("existingUserFlow") as? Boolean
                            ?: throw RuntimeException("'existingUserFlow' argument is not mandatory and not nullable but was not present!")
            )

    @Composable
    override fun render(holder: DelegatingHolder) {
        // The cast fails if the parent resolves something other than an AppViewModel.
        val pinActivity = holder.rememberHolder()
                .resolve(AppViewModel::class) as AppViewModel

        val viewModel = holder.createAdapter()

        // The arguments are positional: null, the view model, the adapter, handlers keyed by
        // CreatePinDestination and EnterPinRoute, and then one bound to this screen's own back
        // stack entry.
        OtpVerificationRoute(
                null,
                pinActivity,
                viewModel,
                CommonUtils.rememberBackStackEntryHandler(
                        holder,
                        CreatePinDestination::class.java,
                        Boolean::class.javaObjectType
                ),
                CommonUtils.rememberBackStackEntryHandler(
                        holder,
                        EnterPinRoute::class.java,
                        Boolean::class.javaObjectType
                ),
                CommonUtils.rememberDestinationHandler(
                        holder,
                        holder.backStackEntry(),
                        Boolean::class.javaObjectType
                )
        )
    }
}
