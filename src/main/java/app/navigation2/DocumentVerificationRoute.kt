/*
 * Declares the document verification destination, keyed by a plain string userId in the path.
 * restoreState wraps the bundle value in UserIdArgs, and render reads it back from lazyArgs and
 * passes it to the screen with a Boolean result handler.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.holder.DelegatingHolder
import app.biometric2.DocumentVerificationScreen
import navargs.namedArgument
import navspec.ScreenStyles
import navtools.joinRoute
import navtools.rememberDestinationHandler
import navtypes.ArgumentTypes

object DocumentVerificationRoute : NavDestination
{
    override val route: String = joinRoute("document_verification_screen", "/{userId}")

    override val baseRoute: String
        get() = "document_verification_screen"

    override val backStack
        get() = listOf(
            namedArgument("userId") {
                type = ArgumentTypes.StringType
            }
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val presentation
        get() = ScreenStyles.Default

    // Throws when the bundle is null or StringType yields no userId for that key.
    override fun restoreState(bundle: Bundle?): Any? = UserIdArgs(
            userId = bundle?.let { ArgumentTypes.StringType.get(it, "userId") } as String? ?: throw
                    RuntimeException("'userId' argument is mandatory, but was not present!"),
    )
    

    @Composable
    override fun DelegatingHolder.render() {
        // The cast assumes lazyArgs holds the UserIdArgs built by restoreState, so the two must
        // stay in step.
        val userId = (lazyArgs.value as UserIdArgs).userId
        DocumentVerificationScreen(userId, rememberDestinationHandler(this, getNavigator(), Boolean::class.javaObjectType))
    }
}
