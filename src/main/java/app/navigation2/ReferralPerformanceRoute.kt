/*
 * Defines the referral performance destination, whose only argument is a ReferralData object
 * carried as a path segment and decoded through a JSON-backed nav type. restoreState produces
 * ReferralPerformanceArgs from the bundle. render reads that same object back from holder.navArgs
 * and passes it to the screen along with null, the resolved BusSearchEvents and a navigator.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.biometric.DefaultTransitionKind
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import app.referrals.ReferralPerformance
import app.referrals.ReferralPerformanceArgs
import com.symelix.qwilihub.data.local.entities.ReferralData
import navtypes.JsonConfig
import shared.BusSearchEvents

/**
 * Referral Performance Destination
 * Path: referral-performance
 */
object ReferralPerformanceRoute : NavDestination {
    override val title: String get() = "referral-performance"

    override val backStack: List<NamedNavArgument> = listOf(
        navArgument("referral", NavArgumentConfigurator(5))
    )

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind = DefaultTransitionKind

    @Composable
    override fun render(holder: DelegatingHolder) {
        val dependencies = holder.rememberHolder()
        // The cast throws ClassCastException unless navArgs is the ReferralPerformanceArgs
        // produced by restoreState.
        val args = holder.navArgs as ReferralPerformanceArgs
        val busSearchEvents = dependencies.resolve(BusSearchEvents::class)
        val navigator = holder.createAdapter()

        ReferralPerformance(
            args,
            null,
            busSearchEvents,
            navigator
        )
    }

    override fun restoreState(bundle: Bundle?): ReferralPerformanceArgs {
        val referral: ReferralData? =
            bundle?.let { JsonConfig.referralDataNavType.get(it, "referral") as ReferralData? }
        if (referral == null) {
            throw RuntimeException("'referral' argument is mandatory, but was not present!")
        }
        return ReferralPerformanceArgs(referral)
    }

    /**
     * The {referral} placeholder must match the argument declared in backStack and the key read in
     * restoreState.
     */
    override val route: String = CommonUtils.concat2("referral-performance", "/{referral}")
}
