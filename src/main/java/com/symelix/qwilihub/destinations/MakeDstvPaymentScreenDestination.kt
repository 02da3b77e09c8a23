/*
 * Describes the DStv payment screen as a navigation destination whose four required string
 * arguments travel as path segments of one route. invoke encodes the values into the route in
 * template order to give a Direction, and the navigation host matches it. The argsFrom overloads
 * then read the same four names back out of a Bundle or SavedStateHandle into
 * MakeDstvPaymentScreenArgs. Content shows the screen with drawer and snackbar state from the
 * destination's dependencies, plus Boolean result recipients for IdScreenDestination and
 * SpendConfirmationModalDestination.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.sell.dstv.MakeDstvPaymentScreen
import com.symelix.qwilihub.ui.sell.dstv.MakeDstvPaymentScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object MakeDstvPaymentScreenDestination : TypedDestination<MakeDstvPaymentScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "make-dstv-payment"

    /**
     * Same shape as the bill payment route, without a billerId segment. The placeholder names
     * double as the keys in arguments, invoke and argsFrom, so renaming one means renaming all.
     */
    override val route = "$baseRoute/{dataReferenceNumber}/{accountDetails}/{analyticsEventId}/{recipient}"

    /**
     * Recomputed on each read. Every argument is a string with no default, so a route missing a
     * segment does not match.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("dataReferenceNumber") {
                applyDataReferenceNumberArgType(this)
            },
            navArgument("accountDetails") {
                applyAccountDetailsArgType(this)
            },
            navArgument("analyticsEventId") {
                applyAnalyticsEventIdArgType(this)
            },
            navArgument("recipient") {
                applyRecipientArgType(this)
            }
        )

    /**
     * Each helper only sets the string nav type. Keeping the type here in step with serializeValue
     * and get keeps encoding and decoding symmetric.
     */
    private fun applyDataReferenceNumberArgType(builder: NavArgumentBuilder) {
        with(builder) {
            type = DestinationsStringNavType
        }
    }

    private fun applyAccountDetailsArgType(builder: NavArgumentBuilder) {
        with(builder) {
            type = DestinationsStringNavType
        }
    }

    private fun applyAnalyticsEventIdArgType(builder: NavArgumentBuilder) {
        with(builder) {
            type = DestinationsStringNavType
        }
    }

    private fun applyRecipientArgType(builder: NavArgumentBuilder) {
        with(builder) {
            type = DestinationsStringNavType
        }
    }

    /**
     * Parameter order matches the segment order in route, and the string built below must keep it.
     */
    operator fun invoke(
        dataReferenceNumber: String,
        accountDetails: String,
        analyticsEventId: String,
        recipient: String,
    ): Direction {
        val serializedDataReferenceNumber = DestinationsStringNavType.serializeValue("dataReferenceNumber", dataReferenceNumber)
        val serializedAccountDetails = DestinationsStringNavType.serializeValue("accountDetails", accountDetails)
        val serializedAnalyticsEventId = DestinationsStringNavType.serializeValue("analyticsEventId", analyticsEventId)
        val serializedRecipient = DestinationsStringNavType.serializeValue("recipient", recipient)
        // With dataReferenceNumber R9, accountDetails acct, analyticsEventId ev and recipient rec,
        // none needing encoding, the result is make-dstv-payment/R9/acct/ev/rec.
        return Direction(
            "$baseRoute/$serializedDataReferenceNumber/$serializedAccountDetails/$serializedAnalyticsEventId/$serializedRecipient"
        )
    }

    /**
     * Delegates to the string overload, so typed and untyped callers build identical routes.
     */
    override operator fun invoke(navArgs: MakeDstvPaymentScreenArgs): Direction =
        invoke(
            navArgs.dataReferenceNumber,
            navArgs.accountDetails,
            navArgs.analyticsEventId,
            navArgs.recipient
        )

    @Composable
    override fun DestinationScope<MakeDstvPaymentScreenArgs>.Content() {
        // The destination's dependencies must supply DrawerState and SnackbarHostState, since
        // require fetches them rather than creating them.
        val dependencies = buildDependencies()
        MakeDstvPaymentScreen(
            drawerState = dependencies.require<DrawerState>(),
            snackbarHostState = dependencies.require<SnackbarHostState>(),
            destinationsNavigator = destinationsNavigator,
            scopeDestinationRecipientResultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
            scopeDestinationAuthResultRecipient = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        )
    }

    /**
     * The Bundle parameter is nullable. Any key for which safeGet returns null ends in a
     * RuntimeException naming that argument.
     */
    override fun argsFrom(
        bundle: Bundle?
    ): MakeDstvPaymentScreenArgs {
        return MakeDstvPaymentScreenArgs(
            dataReferenceNumber = DestinationsStringNavType.safeGet(bundle, "dataReferenceNumber") ?: throw RuntimeException("'dataReferenceNumber' argument is mandatory, but was not present!"),
            accountDetails = DestinationsStringNavType.safeGet(bundle, "accountDetails") ?: throw RuntimeException("'accountDetails' argument is mandatory, but was not present!"),
            analyticsEventId = DestinationsStringNavType.safeGet(bundle, "analyticsEventId") ?: throw RuntimeException("'analyticsEventId' argument is mandatory, but was not present!"),
            recipient = DestinationsStringNavType.safeGet(bundle, "recipient") ?: throw RuntimeException("'recipient' argument is mandatory, but was not present!")
        )
    }

    /**
     * SavedStateHandle counterpart of the Bundle overload, with the same keys and the same
     * throw-on-missing rule. The two must change together.
     */
    override fun argsFrom(
        savedStateHandle: SavedStateHandle
    ): MakeDstvPaymentScreenArgs {
        return MakeDstvPaymentScreenArgs(
            dataReferenceNumber = DestinationsStringNavType.get(savedStateHandle, "dataReferenceNumber") ?: throw RuntimeException("'dataReferenceNumber' argument is mandatory, but was not present!"),
            accountDetails = DestinationsStringNavType.get(savedStateHandle, "accountDetails") ?: throw RuntimeException("'accountDetails' argument is mandatory, but was not present!"),
            analyticsEventId = DestinationsStringNavType.get(savedStateHandle, "analyticsEventId") ?: throw RuntimeException("'analyticsEventId' argument is mandatory, but was not present!"),
            recipient = DestinationsStringNavType.get(savedStateHandle, "recipient") ?: throw RuntimeException("'recipient' argument is mandatory, but was not present!")
        )
    }
}
