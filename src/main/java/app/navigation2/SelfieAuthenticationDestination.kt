/*
 * Defines the selfie authentication destination with a single userId path argument, restored into
 * SelfieAuthArgs. render unwraps userId from the holder value and passes it, a resolved
 * ProfileViewModel and an optional Boolean result handler to the loading screen.
 */
package app.navigation2

import app.holder.DelegatingHolder
import app.biometric.TransitionKind
import app.navigation.ext.rememberDestinationHandler
import app.navtype.NavArgType
import app.biometric2.SmartSelfieAuthScreens
import app.biometric2.ProfileViewModel
import android.os.Bundle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.compose.runtime.Composable

object SelfieAuthenticationDestination : NavDestination {
    private const val ROUTE = "selfie_authentication_screen"

    override val title = ROUTE

    override val backStack = listOf(
        navArgument("userId"){type = NavArgType.stringType}
    )

    override val history = emptyList<NavDeepLink>()
    override val rootScreen = TransitionKind.SLIDE
    override val route = "$ROUTE/{userId}"

    /**
     * A null Bundle or a missing userId throws; an empty string counts as present, because only
     * null triggers the exception.
     */
    override fun restoreState(savedInstanceState: Bundle?): Any {
        return SelfieAuthArgs(
            userId = savedInstanceState?.let { NavType.StringType.get(it, "userId") } ?: throw RuntimeException(
                "'userId' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DelegatingHolder.render() {
        val holderState0 = rememberHolder()
        SmartSelfieAuthScreens.ShowSmartSelfieLoading(
            userId = (delegate.value as SelfieAuthArgs).userId,
            viewModel = holderState0.resolve(ProfileViewModel::class),
            onBackEvent = rememberDestinationHandler<Boolean>(
                navController = navController(),
                topLevelDest = this,
                isMandatory = false
            )
        )
    }
}
