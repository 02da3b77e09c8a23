/*
 * Maps the campaign details screen onto a route that carries one mandatory MarketingCampaignJson,
 * which the custom marketingCampaignJsonNavType turns into route text. Navigation starts from
 * invoke, which serializes the campaign into the {campaign} slot. argsFrom later rebuilds
 * CampaignDetailsNavArgs from a Bundle or a SavedStateHandle using the same nav type. Content
 * passes only the shared DrawerState and the navigator to the screen, not the parsed args.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson
import com.symelix.qwilihub.navtype.marketingCampaignJsonNavType
import com.symelix.qwilihub.ui.sell.marketing.CampaignDetailsNavArgs
import com.symelix.qwilihub.ui.sell.marketing.CampaignDetailsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the [CampaignDetailsScreen], which takes the selected [MarketingCampaignJson]
 * as a mandatory nav argument.
 */
object CampaignDetailsScreenDestination : TypedDestination<CampaignDetailsNavArgs> {

    /**
     * Unpacks the args type so that both entry points produce the same route string.
     */
    override fun invoke(navArgs: CampaignDetailsNavArgs): Direction = with(navArgs) {
        invoke(campaign)
    }

    operator fun invoke(campaign: MarketingCampaignJson): Direction {
        return Direction(
            "$baseRoute/${marketingCampaignJsonNavType.serializeValue(campaign)}"
        )
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "campaign-details"

    override val route = "$baseRoute/{campaign}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("campaign") {
                // The same nav type serializes in invoke and parses in argsFrom, so the text
                // written into the route is the text read back.
                type = marketingCampaignJsonNavType
            }
        )

    @Composable
    override fun DestinationScope<CampaignDetailsNavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        CampaignDetailsScreen(
            drawerState = dependenciesContainer.require<DrawerState>(),
            navigator = destinationsNavigator,
        )
    }

    /**
     * Throws when no campaign is found under the key, so the args object never holds a null
     * campaign.
     */
    override fun argsFrom(bundle: Bundle?): CampaignDetailsNavArgs {
        return CampaignDetailsNavArgs(
            marketingCampaignJsonNavType.safeGet(bundle, "campaign")
                ?: throw RuntimeException("'campaign' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): CampaignDetailsNavArgs {
        return CampaignDetailsNavArgs(
            marketingCampaignJsonNavType.get(savedStateHandle, "campaign")
                ?: throw RuntimeException("'campaign' argument is mandatory, but was not present!")
        )
    }
}
