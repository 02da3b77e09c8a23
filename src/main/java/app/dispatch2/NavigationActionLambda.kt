/*
 * Turns a single result value into a navigation step or a preferences action, with `fnId` choosing
 * the handler. Each branch casts `result` to the type it expects and then acts on `_env`. Several
 * branches serialize a parcelable model with the serializer from `NavTypeRegistry`, Base64-encode
 * it, and append it to a route prefix. Branches that receive an `ActionResult` do nothing on
 * success; on failure they either navigate home or conditionally clear preferences.
 */
package app.dispatch2

import com.symelix.qwilihub.data.local.entities.ActivationData
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.data.local.entities.ReferralData
import com.symelix.qwilihub.ui.sell.services.ServiceType

import app.actions.DataHolder
import app.common.NavigationHelpers
import app.navigation.Base64Encoder
import app.navigation2.AppScreen
import app.navigation2.CampaignDetailsRoute
import app.navigation2.HomeRoute
import app.navigation2.InsuranceDestination
import app.navigation.LambdaRouter
import app.navtypes.NavTypeRegistry
import app.results.ActionResult
import app.results.ActionResultFailure
import app.results.ActionResultSuccess
import app.routing.RouteBuilder
import nav.parcelable.ParcelableNavTypeSerializer

class NavigationActionLambda(
    @JvmField val _env: DataHolder,
    @JvmField val fnId: Int
) : (Any?) -> Unit {
    /**
     * If `result` is not the type the current `fnId` expects, the cast throws a
     * ClassCastException.
     */
    override fun invoke(result: Any?) {
        when (fnId) {
            0 -> {
                val s0 = result as String
                // These two navigations run in this order, so campaign details is always navigated
                // to last.
                NavigationHelpers.navigate(_env, AppScreen.Transactions)
                NavigationHelpers.navigate(_env, CampaignDetailsRoute.buildRoute(s0))
            }
            1 -> {
                val p = result as ServiceType
                // Branches on the ordinal of `typeId`. Only ordinals 0 to 2 are handled, and any
                // other ordinal throws NoWhenBranchMatchedException.
                when (p.typeId.ordinal) {
                    // The whole ServiceType is serialized and encoded into the route, so the
                    // destination receives it from the route text.
                    0 -> NavigationHelpers.navigate(
                        _env,
                        RouteBuilder.build(
                            "service-details/" + Base64Encoder.encode(
                                (NavTypeRegistry.serviceType.serializer as ParcelableNavTypeSerializer).serialize(p)
                            )
                        )
                    )

                    // Ordinals 1 and 2 both go to the insurance destination, each with its own
                    // fixed key string plus the service.
                    1 -> NavigationHelpers.navigate(
                        _env,
                        InsuranceDestination.buildRoute("pineapple_car_insurance", p)
                    )

                    2 -> NavigationHelpers.navigate(
                        _env,
                        InsuranceDestination.buildRoute("old_mutual_funeral_cover", p)
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val action = result as ActionResult
                when (action) {
                    is ActionResultSuccess -> {

                    }
                    is ActionResultFailure -> {
                        // Only a failure navigates, going to the home route with a LambdaRouter
                        // built from 9.
                        _env.navigate(HomeRoute.createRoute(), LambdaRouter(9))
                    }
                }
            }
            3 -> {
                val l = result as ReferralData
                NavigationHelpers.navigate(
                    _env,
                    RouteBuilder.build(
                        "referral-performance/" + Base64Encoder.encode(
                            (NavTypeRegistry.referralData.serializer as ParcelableNavTypeSerializer).serialize(l)
                        )
                    )
                )
            }
            4 -> {
                val l = result as Long
                val str: String? = l.toString()
                // The id is appended in decimal; for example, 42 gives "transaction-details/42".
                NavigationHelpers.navigate(_env, RouteBuilder.build("transaction-details/" + (str ?: "%02null%03")))
            }
            5 -> {
                val r = result as ActionResult
                when (r) {
                    is ActionResultSuccess -> {

                    }
                    is ActionResultFailure -> {
                        // The failure payload is read as a Boolean. Preferences are cleared only
                        // when it is false, and true leaves them unchanged.
                        val suspend = r.value as Boolean
                        if (!suspend) {
                            _env.clearPreferences()
                        }
                    }
                }
            }
            6 -> {
                val a = result as AgentData
                NavigationHelpers.navigate(
                    _env,
                    RouteBuilder.build(
                        "agent-details/" + Base64Encoder.encode(
                            (NavTypeRegistry.agentData.serializer as ParcelableNavTypeSerializer).serialize(a)
                        )
                    )
                )
            }
            else -> {
                // Handles fnId 7 and any other value not matched above.
                val a = result as ActivationData
                NavigationHelpers.navigate(
                    _env,
                    RouteBuilder.build(
                        "activation-details/" + Base64Encoder.encode(
                            (NavTypeRegistry.activationData.serializer as ParcelableNavTypeSerializer).serialize(a)
                        )
                    )
                )
            }
        }
    }
}
