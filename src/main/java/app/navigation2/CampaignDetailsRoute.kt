/*
 * Defines the campaign details destination, which carries one mandatory campaignId as a path
 * segment. buildRoute encodes an id into that path, and the declared argument and route template
 * describe it to the navigation host. restoreState turns the bundle back into
 * CampaignDetailsNavArgs. render does not read holder.navArgs; it only resolves BusSearchEvents
 * from the remembered dependencies and hands them, with a navigator, to the screen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransitionKind
import app.biometric.RouteHost
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import campaign.CampaignDetailsNavArgs
import campaigndetails.CampaignDetailsScreen
import encoding.ArgEncoder
import navargs.NavArgumentSetup
import routing.RouteBuilder
import shared.BusSearchEvents

/**
 * Campaign Details Destination - View campaign details
 */
object CampaignDetailsRoute : NavDestination {
    override val title: String get() = "campaign-details"

    override val backStack: List<NamedNavArgument> = listOf(
        navArgument("campaignId", NavArgumentSetup(14))
    )

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind = DefaultTransitionKind

    @Composable
    override fun render(holder: DelegatingHolder) {
        val dependencies = holder.rememberHolder()
        val busSearchEvents = dependencies.resolve(BusSearchEvents::class)
        val navigator = holder.createAdapter()

        CampaignDetailsScreen(
            null,
            busSearchEvents,
            navigator
        )
    }

    override fun restoreState(bundle: Bundle?): CampaignDetailsNavArgs {
        // A null bundle and a missing key both yield null and throw, so a restored entry always
        // has a non-null id.
        val campaignId: String? = bundle?.let { NavType.StringType[it, "campaignId"] }
        if (campaignId == null) {
            throw RuntimeException("'campaignId' argument is mandatory, but was not present!")
        }
        return CampaignDetailsNavArgs(campaignId)
    }

    /**
     * The {campaignId} placeholder must match the argument name declared above and the key read in
     * restoreState.
     */
    override val route: String = CommonUtils.concat2("campaign-details", "/{campaignId}")

    /**
     * Build route for CampaignDetails
     */
    fun buildRoute(campaignId: String): RouteHost {
        // The placeholder itself and an empty value get marker-wrapped encodings
        val encodedCampaignId = when {
            // Only an exact match of the placeholder text takes this branch; "x{campaignId}", for
            // example, is encoded plainly.
            campaignId == "{campaignId}" -> "%02def%03" + ArgEncoder.encode(campaignId)
            // An empty id is replaced with a fixed token, so the path segment after
            // campaign-details/ is never blank.
            campaignId.isEmpty() -> "%02%03"
            else -> ArgEncoder.encode(campaignId)
        }
        return RouteBuilder.build("campaign-details/$encodedCampaignId")
    }
}
