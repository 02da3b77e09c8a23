/*
 * Turns a tapped item into a navigation or a view-model state change, and is used as a
 * one-argument function whose branch is fixed by the mode given at construction. Mode 0 takes a
 * BillerInfo and opens the bill-details route with the biller serialized and Base64-encoded into
 * the path. Mode 1 takes a SpendTypeId and maps it to a route or a visibility flag. Any other mode
 * takes a LocationInfo and opens the shop route. The caller must pass the type that matches the
 * mode, or the cast at the top of the branch fails.
 */
package app.dispatch2

import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.symelix.qwilihub.ui.sell.vouchers.VoucherTypeId
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.local.entities.LocationInfo
import app.navigation2.ServiceRoute
import app.navigation2.UtilityRoute
import app.navigation2.VouchersDestination
import app.navigation2.AppScreen
import app.actions.DataHolder
import app.navigator.navigateToRoute
import app.routing.RouteBuilder
import app.encoding.Base64Encoder
import app.serialization.JsonConfig
import nav.parcelable.ParcelableNavTypeSerializer

/**
 * mode picks the branch in invoke: 0 for a biller, 1 for a spend type, and any other value for a
 * location.
 */
class NavActionHandler(
    private val viewModel: SpendViewModel,
    private val navigator: DataHolder,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * Fixes mode to 1, so instances built this way only handle SpendTypeId actions; the arguments
     * come in the opposite order to the primary constructor.
     */
    constructor(navigator: DataHolder, viewModel: SpendViewModel) : this(viewModel, navigator, 1)

    override fun invoke(action: Any?) {
        when (mode) {
            0 -> {
                val biller = action as BillerInfo
                // Clears the marketing flag before navigating; ordinal 12 in mode 1 is what sets
                // it back to true.
                viewModel.setMarketingVisible(false)
                // The biller goes through the nav type's serializer, then Base64, and is appended
                // after "enter-bill-details/"; the cast fails if billerInfoNavType is not a
                // ParcelableNavTypeSerializer.
                navigator.navigateToRoute(
                    RouteBuilder.build(
                        "enter-bill-details/" + Base64Encoder.encode(
                            (JsonConfig.navTypes.billerInfoNavType as ParcelableNavTypeSerializer).serializeValue(biller)
                        )
                    )
                )
            }

            1 -> {
                // The mapping depends on declaration order, so reordering or inserting SpendTypeId
                // constants changes which screen each one opens.
                val spendTypeId = action as SpendTypeId
                // Branches by SpendTypeId ordinal.
                when (spendTypeId.ordinal) {
                    1 -> navigator.navigateToRoute(ServiceRoute.DATA)
                    2 -> navigator.navigateToRoute(AppScreen.Airtime)
                    3 -> navigator.navigateToRoute(ServiceRoute.GLOBAL_AIRTIME_AND_DATA)
                    // Ordinals 4 and 8 share the utility route and differ only in the boolean
                    // passed to buildUtilityRoute.
                    4 -> navigator.navigateToRoute(UtilityRoute.buildUtilityRoute(false))
                    5 -> navigator.navigateToRoute(ServiceRoute.ENTER_DSTV_DETAILS)
                    7 -> navigator.navigateToRoute(ServiceRoute.REFERRALS)
                    8 -> navigator.navigateToRoute(UtilityRoute.buildUtilityRoute(true))
                    9 -> navigator.navigateToRoute(VouchersDestination.buildRoute(VoucherTypeId.WIFI, false))
                    10 -> navigator.navigateToRoute(ServiceRoute.AGENT_REQUESTS)
                    // Ordinals 11, 12 and 17 change view-model state instead of navigating.
                    11 -> viewModel.notificationsVisible.value = true
                    12 -> viewModel.setMarketingVisible(true)
                    13 -> navigator.navigateToRoute(AppScreen.SearchBus)
                    14 -> navigator.navigateToRoute(ServiceRoute.SERVICE_TYPES)
                    16 -> navigator.navigateToRoute(AppScreen.Campaigns)
                    17 -> viewModel.setBalanceVisible(true)
                    // Ordinals without a branch, such as 0, 6, 15 and anything above 18, reach
                    // else and do nothing.
                    18 -> navigator.navigateToRoute(ServiceRoute.MUKURU_GENERATE_ORDER)
                    else -> Unit
                }
            }

            else -> {
                val location = action as LocationInfo
                // Hides notifications before opening the shop.
                viewModel.notificationsVisible.value = false
                val locationId = location.location_id
                // Values equal to the placeholder and empty values are sent with marker prefixes.
                navigator.navigateToRoute(
                    RouteBuilder.build(
                        "shop/" + if ("{locationId}" == locationId) {
                            "%02def%03" + Base64Encoder.encode(locationId)
                        } else if (locationId.isEmpty()) {
                            "%02%03"
                        } else {
                            // For example, an ordinary id "abc" gives "shop/" plus the Base64 of
                            // "abc" with no prefix, and an empty id gives "shop/%02%03".
                            Base64Encoder.encode(locationId)
                        }
                    )
                )
            }
        }
    }
}
