/*
 * Defines the spend confirmation modal, which takes one required text argument, and builds routes
 * to it. buildRoute encodes the text into the single path segment, and restoreState turns the
 * matching Bundle entry back into SpendConfirmationArgs. render reads that text from the holder
 * and passes it to DefaultStyle.spendConfirmation, together with the SpendRecorder dependency and
 * Boolean-typed result effects.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.Presentation
import app.biometric.Route
import app.core2.CommonUtils
import app.encoding.Base64Encoder
import app.events2.SpendRecorder
import app.holder.DelegatingHolder
import app.modal.ModalPresentation
import app.navtype.NavArgType
import app.route.RouteBuilder
import wallet.DefaultStyle

/**
 * Spend confirmation modal destination; its result is a Boolean.
 */
object SpendConfirmationDestination : NavDestination {

    override val title: String get() = "spend_confirmation_modal"
    override val backStack: List<NamedNavArgument> get() = listOf(
        navArgument("confirmationText") {
            type = NavArgType.stringType
        },
    )
    override val history: List<Any> get() = listOf()
    override val rootScreen: Presentation get() = presentation

    override fun restoreState(args: Bundle?): SpendConfirmationArgs {
        // Only a null Bundle or a missing key throws; an empty string is accepted as the text.
        val confirmationText = args?.let { NavType.StringType.get(it, "confirmationText") }
            ?: throw RuntimeException("'confirmationText' argument is mandatory, but was not present!")
        return SpendConfirmationArgs(
            confirmationText = confirmationText,
        )
    }

    private const val routePattern: String = "spend_confirmation_modal/{confirmationText}"
    private val presentation: Presentation = ModalPresentation

    // The placeholder text itself and the empty string get marked forms, anything else is encoded as is.
    fun buildRoute(
        confirmationText: String,
    ): Route = RouteBuilder.build(
        "spend_confirmation_modal/" + (
            if ("{confirmationText}" == confirmationText) {
                "%02def%03" + Base64Encoder.encode(confirmationText)
            } else if (confirmationText.isEmpty()) {
                "%02%03"
            } else {
                // For example, "Pay 5?" yields "spend_confirmation_modal/" followed by
                // Base64Encoder.encode("Pay 5?").
                Base64Encoder.encode(confirmationText)
            }
            )
    )

    override val route: String = routePattern

    @Composable
    override fun render(holder: DelegatingHolder<*>) {
        val dependencies = holder.buildDependencies()
        val confirmationText = (holder.args.value as SpendConfirmationArgs).confirmationText
        // SpendRecorder comes from this entry's dependencies. The result effects use
        // Boolean::class.javaObjectType, which is java.lang.Boolean, not the primitive boolean
        // class.
        val spendRecorder: SpendRecorder = dependencies.require(SpendRecorder::class)
        val dataHolder = holder.dataHolder

        DefaultStyle.spendConfirmation(
            confirmationText = confirmationText,
            spendRecorder = spendRecorder,
            dataHolder = dataHolder,
            effects = CommonUtils.resultEffects(holder, holder.destination, Boolean::class.javaObjectType),
        )
    }
}
