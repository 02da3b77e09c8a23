/*
 * Declares a success message destination shown with the bottom-sheet modal style instead of
 * ScreenStyles.Default. Its one string argument travels in the path. restoreState wraps it in
 * SuccessMessageArgs, render hands it to the screen, and buildRoute produces the direction used to
 * open it.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import directions.directionTo
import app.holder.DelegatingHolder
import navargs.namedArgument
import navtypes.ArgumentTypes
import routing.asRouteArgument
import successmodal.ModalStyles
import successmodal.SuccessModalScreen

object SuccessModalRoute : NavDestination
{
    // Written literally instead of through joinRoute, so it must keep the same base as baseRoute
    // and the placeholder name used by backStack and restoreState.
    override val route: String = "success_modal/{successMessage}"
    override val presentation = ModalStyles.BottomSheet

    override val baseRoute: String
        get() = "success_modal"

    override val backStack
        get() = listOf(
            namedArgument("successMessage") {
                type = ArgumentTypes.StringType
            }
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override fun restoreState(bundle: Bundle?): Any? = SuccessMessageArgs(
            successMessage = bundle?.let { ArgumentTypes.StringType.get(it, "successMessage") } as String? ?: throw
                    RuntimeException("'successMessage' argument is mandatory, but was not present!"),
    )
    

    @Composable
    override fun DelegatingHolder.render() {
        SuccessModalScreen((lazyArgs.value as SuccessMessageArgs).successMessage, createAdapter())
    }

    // A value equal to its own placeholder, or an empty one, is written with dedicated markers.
    fun buildRoute(successMessage: String) = directionTo(
            "success_modal/" + when {
                "{successMessage}" == successMessage -> "%02def%03" + successMessage.asRouteArgument()
                // Checked after the placeholder case, so an empty message never reaches
                // asRouteArgument; any other message, such as Saved, is appended as its
                // asRouteArgument form.
                successMessage.isEmpty() -> "%02%03"
                else -> successMessage.asRouteArgument()
            }
    )
}
