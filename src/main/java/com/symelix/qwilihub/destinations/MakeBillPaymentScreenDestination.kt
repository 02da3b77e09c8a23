/*
 * Describes the bill payment screen as a navigation destination with five required string
 * arguments carried as path segments of one route. Callers build a Direction through invoke, which
 * encodes the five values into the segments in the same order as the route template. The
 * navigation host matches that route, and argsFrom later rebuilds MakeBillPaymentScreenArgs from
 * either a Bundle or a SavedStateHandle under the same argument names. Content renders the screen
 * with a drawer and snackbar state pulled from the destination's dependencies, plus result
 * recipients for two other destinations.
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
import com.symelix.qwilihub.ui.sell.bills.MakeBillPaymentScreen
import com.symelix.qwilihub.ui.sell.bills.MakeBillPaymentScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object MakeBillPaymentScreenDestination : TypedDestination<MakeBillPaymentScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "make-bill-payment"

    /**
     * Every placeholder is a required path segment, so a navigation request only matches when all
     * five values are present. The placeholder names must equal the names used in arguments,
     * invoke and both argsFrom overloads, since they are the lookup keys.
     */
    override val route = "$baseRoute/{billerId}/{dataReferenceNumber}/{accountDetails}/{analyticsEventId}/{recipient}"

    /**
     * The getter builds a new list on each read. Each entry gives one placeholder of route the
     * string nav type, and none sets a default or nullability, so all five stay mandatory.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("billerId") {
                applyBillerIdArgType(this)
            },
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
     * The five apply helpers below are identical apart from the argument they serve. Changing one
     * argument's type means changing it here as well as in the matching serializeValue and get
     * calls.
     */
    private fun applyBillerIdArgType(builder: NavArgumentBuilder) {
        with(builder) {
            type = DestinationsStringNavType
        }
    }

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
     * Builds the Direction for navigating here from raw strings. The parameter order, the
     * serialization order and the segment order in the returned string all follow route, and a
     * swap would hand values to the wrong names on the receiving side.
     */
    operator fun invoke(
        billerId: String,
        dataReferenceNumber: String,
        accountDetails: String,
        analyticsEventId: String,
        recipient: String,
    ): Direction {
        val serializedBillerId = DestinationsStringNavType.serializeValue("billerId", billerId)
        val serializedDataReferenceNumber = DestinationsStringNavType.serializeValue("dataReferenceNumber", dataReferenceNumber)
        val serializedAccountDetails = DestinationsStringNavType.serializeValue("accountDetails", accountDetails)
        val serializedAnalyticsEventId = DestinationsStringNavType.serializeValue("analyticsEventId", analyticsEventId)
        val serializedRecipient = DestinationsStringNavType.serializeValue("recipient", recipient)
        // For example, billerId B1, dataReferenceNumber R9, accountDetails acct, analyticsEventId
        // ev and recipient rec, none of which need encoding, give
        // make-bill-payment/B1/R9/acct/ev/rec.
        return Direction(
            "$baseRoute/$serializedBillerId/$serializedDataReferenceNumber/$serializedAccountDetails/$serializedAnalyticsEventId/$serializedRecipient"
        )
    }

    /**
     * The typed entry point required by TypedDestination unpacks the args object field by field
     * into the string overload, so both entry points produce the same route.
     */
    override operator fun invoke(navArgs: MakeBillPaymentScreenArgs): Direction =
        invoke(
            navArgs.billerId,
            navArgs.dataReferenceNumber,
            navArgs.accountDetails,
            navArgs.analyticsEventId,
            navArgs.recipient
        )

    @Composable
    override fun DestinationScope<MakeBillPaymentScreenArgs>.Content() {
        // DrawerState and SnackbarHostState are not created here. require fetches them from the
        // dependencies supplied to the navigation host, so any host showing this destination has
        // to provide both.
        val dependencies = buildDependencies()
        // The two resultRecipient calls let the screen receive a Boolean result sent back from
        // IdScreenDestination or SpendConfirmationModalDestination.
        MakeBillPaymentScreen(
            drawerState = dependencies.require<DrawerState>(),
            snackbarHostState = dependencies.require<SnackbarHostState>(),
            destinationsNavigator = destinationsNavigator,
            scopeDestinationRecipientResultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
            scopeDestinationAuthResultRecipient = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        )
    }

    /**
     * Rebuilds the arguments from a nullable Bundle. safeGet reads each key, and any key that
     * yields null ends in a RuntimeException naming that argument rather than an args object with
     * missing fields.
     */
    override fun argsFrom(
        bundle: Bundle?
    ): MakeBillPaymentScreenArgs {
        return MakeBillPaymentScreenArgs(
            billerId = DestinationsStringNavType.safeGet(bundle, "billerId") ?: throw RuntimeException("'billerId' argument is mandatory, but was not present!"),
            dataReferenceNumber = DestinationsStringNavType.safeGet(bundle, "dataReferenceNumber") ?: throw RuntimeException("'dataReferenceNumber' argument is mandatory, but was not present!"),
            accountDetails = DestinationsStringNavType.safeGet(bundle, "accountDetails") ?: throw RuntimeException("'accountDetails' argument is mandatory, but was not present!"),
            analyticsEventId = DestinationsStringNavType.safeGet(bundle, "analyticsEventId") ?: throw RuntimeException("'analyticsEventId' argument is mandatory, but was not present!"),
            recipient = DestinationsStringNavType.safeGet(bundle, "recipient") ?: throw RuntimeException("'recipient' argument is mandatory, but was not present!")
        )
    }

    /**
     * Does the same rebuild as the Bundle overload, but reads from a SavedStateHandle. The names
     * and the throw-on-missing rule must stay in step with the Bundle version.
     */
    override fun argsFrom(
        savedStateHandle: SavedStateHandle
    ): MakeBillPaymentScreenArgs {
        return MakeBillPaymentScreenArgs(
            billerId = DestinationsStringNavType.get(savedStateHandle, "billerId") ?: throw RuntimeException("'billerId' argument is mandatory, but was not present!"),
            dataReferenceNumber = DestinationsStringNavType.get(savedStateHandle, "dataReferenceNumber") ?: throw RuntimeException("'dataReferenceNumber' argument is mandatory, but was not present!"),
            accountDetails = DestinationsStringNavType.get(savedStateHandle, "accountDetails") ?: throw RuntimeException("'accountDetails' argument is mandatory, but was not present!"),
            analyticsEventId = DestinationsStringNavType.get(savedStateHandle, "analyticsEventId") ?: throw RuntimeException("'analyticsEventId' argument is mandatory, but was not present!"),
            recipient = DestinationsStringNavType.get(savedStateHandle, "recipient") ?: throw RuntimeException("'recipient' argument is mandatory, but was not present!")
        )
    }
}
