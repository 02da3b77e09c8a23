/*
 * Declares the selfie enrolment screen, keyed by a userId string in a path segment. buildRoute
 * encodes a user id into a route that can be navigated to, and argsFrom reads the id back into
 * SelfieEnrolmentArgs. Content passes that id, a ProfileViewModel and a back navigator that
 * reports a Boolean result to SmartSelfieEnrollScreens.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.BiometricResult
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.biometric2.ProfileViewModel
import app.biometric2.SmartSelfieEnrollScreens
import app.core2.CommonUtils
import app.encoding.Base64Encoder
import app.holder.DelegatingHolder
import app.routes.RouteBuilder

internal object SelfieEnrolmentDestination : NavDestination {
    override val title: String
        get() = "selfie_enrolment_screen"

    override val backStack: List<NamedNavArgument>
        get() = listOf(navArgument("userId") { type = NavType.StringType })

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    override val route: String
        get() = "$title/{userId}"

    override fun argsFrom(bundle: Bundle?): Any {
        val userId = (if (bundle != null) NavType.StringType.get(bundle, "userId") else null)
            ?: throw RuntimeException("'userId' argument is mandatory, but was not present!")
        return SelfieEnrolmentArgs(userId)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        val dependencies = buildDependencies()
        SmartSelfieEnrollScreens(
            (navArgs as SelfieEnrolmentArgs).userId,
            dependencies.get(ProfileViewModel::class),
            CommonUtils.resultBackNavigator(this, destination, Boolean::class.javaObjectType),
        )
    }

    /**
     * The checks run in order, so the placeholder case is decided before the empty check. Any
     * other id, such as abc, becomes selfie_enrolment_screen/ followed by Base64Encoder.encode of
     * abc.
     */
    fun buildRoute(userId: String) : BiometricResult {
        // The literal placeholder and an empty value are wrapped in marker sequences
        return RouteBuilder.of(
            "selfie_enrolment_screen/" + (if ("{userId}" == userId) {
                "%02def%03" + Base64Encoder.encode(userId)
            } else if (userId.isEmpty()) {
                "%02%03"
            } else {
                Base64Encoder.encode(userId)
            })
        )
    }

}
