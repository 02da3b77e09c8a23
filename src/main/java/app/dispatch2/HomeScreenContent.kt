/*
 * Renders one list entry or one navigation route, choosing the branch by caseId and casting items,
 * state and callback to whatever types that branch needs. In the list branches, invoke receives a
 * scope, an index, a composer and change flags. It folds the flags for the scope and the index
 * into dirty, and reads items[index] only when V returns true; otherwise it calls Y. A click
 * lambda is rebuilt and stored with p0 only when f or h returns true for a captured value or Q
 * returns emptySlot, so otherwise the earlier lambda is reused. Branch 1 instead forwards its
 * arguments to ActionUtils.RouteScreen with remapped flags.
 */
package app.dispatch2

import app.address.DeliveryAddressComponents
import app.address.SelectAddressAction
import app.auth2.AuthScreensKt
import app.biometric.RouteHost
import com.symelix.qwilihub.ui.sell.marketing.CampaignsState
import campaign.CampaignsViewModel
import app.core4.ListRenderer
import app.core2.ComposeWrapper3
import app.core4.ActionUtils
import app.di2.SetupViewModel
import app.limits.Limits
import app.ui.compose.ComposeComponentsFlag
import app.ui.content.OptionClickAction
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.WifiBundle
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption
import com.symelix.qwilihub.data.remote.json.Question
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import wallet.SpendOption
import wallet.WalletOption

/** Item and route content for lists and navigation, chosen by [caseId]. */
class HomeScreenContent(
    val items: Any?,
    val state: Any?,
    val callback: Any?,
    val caseId: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Fixes caseId to 4 and reorders the arguments so that callback lands third; state must then
     * be the a3.v1_2 whose value holds the selected index.
     */
    constructor(items: List<*>, callback: Function1<*, *>, state: a3.v1_2) :
        this(items, state, callback, 4)

    /**
     * Each branch casts p0 to p3 and the fields itself, so a caseId whose expected types do not
     * match fails with ClassCastException; every branch returns Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        // These are read once per call: shape and baseModifier feed the tile modifiers of branches
        // 2, 3 and 5, and emptySlot is compared by identity with Q() in each branch that builds a
        // click lambda.
        val shape = u3.o0_2.a
        val baseModifier = n3.n_2.a
        val emptySlot = a3.o_2.a
        when (caseId) {
            0 -> {
                // Branch 0 and the else branch take an x1.k_2 scope, while branches 2 to 7 take a
                // w1.b_2.
                val item = p0 as x1.k_2
                val index = p1 as Int
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val callback = this.callback as Function1<*, *>
                // Merge the change flags of the item scope and the index
                var dirty = changed
                // f(item) is consulted only when bits 1 and 2 of changed are both clear, adding 4
                // if it returns true and 2 otherwise; the index does the same with bits 4 and 5,
                // adding 32 or 16. Example: changed 0 with f true and d false gives dirty 4 or 16
                // = 20.
                if (changed and 6 == 0) {
                    dirty = changed or if ((composer as a3.x_2).f(item)) 4 else 2
                }
                if (changed and 48 == 0) {
                    dirty = dirty or if ((composer as a3.x_2).d(index)) 32 else 16
                }
                val composerImpl = composer as a3.x_2
                // V gets bit 0 of dirty and whether dirty masked with 147 differs from 146. For
                // dirty 20, 20 and 147 is 16, so the second argument is true; for changed 146 no
                // bits are added, dirty stays 146, and the second argument is false.
                if (composerImpl.V(dirty and 1, dirty and 147 != 146)) {
                    // The index is not range-checked here; it must be below items.size, and the
                    // element must be a SpendOption or the cast throws.
                    val option = (items as List<*>)[index] as SpendOption
                    composerImpl.e0(1494309537)
                    val viewModel = state as SetupViewModel
                    // The lambda captures callback and option, so it is rebuilt when f returns
                    // true for either or when Q returned emptySlot; otherwise the value from Q is
                    // passed on and p0 is not called.
                    val invalid = composerImpl.f(callback) or composerImpl.f(option)
                    var onClick = composerImpl.Q()
                    if (invalid || onClick === emptySlot) {
                        onClick = ItemAction(1, callback, option)
                        composerImpl.p0(onClick)
                    }
                    ComposeUtils.SpendOptionItem(viewModel, option, onClick as Function0<*>, composerImpl, 0)
                    // This q(false) pairs with the e0(1494309537) above; each list branch calls
                    // q(false) once for every e0 opened on its path.
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }

            1 -> {
                val scope = p0 as l1.j
                val backStackEntry = p1 as x7.i_2
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                // The flags keep bits 1 to 3 of changed and move bits 4 to 6 up to bits 10 to 12,
                // dropping the rest; for example, changed 0x76 becomes 0x6 or 0x1c00 = 0x1c06.
                // Here items is used as the RouteHost and callback as an i3.b_2.
                ActionUtils.RouteScreen(
                    scope,
                    items as RouteHost,
                    state as x7.b0_2,
                    backStackEntry,
                    callback as i3.b_2,
                    composer,
                    (changed and 0xe) or ((changed shl 6) and 0x1c00)
                )
                return Unit
            }

            2 -> {
                val item = p0 as w1.b_2
                val index = p1 as Int
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val callback = this.callback as Function1<*, *>
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or if ((composer as a3.x_2).f(item)) 4 else 2
                }
                if (changed and 48 == 0) {
                    dirty = dirty or if ((composer as a3.x_2).d(index)) 32 else 16
                }
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(dirty and 1, dirty and 147 != 146)) {
                    val option = (items as List<*>)[index] as WalletOption
                    composerImpl.e0(-821465954)
                    val iconRes = option.iconRes
                    val value = option.name
                    // Here state must be a String or null naming the selection; the tile's color
                    // is R.color.light_blue when the option's name equals it and
                    // R.color.light_gray otherwise, and the chain applies 104f then 80f.
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.a.b(
                                baseModifier,
                                h0.f_2.g(
                                    composerImpl,
                                    if (value == (state as String?)) R.color.light_blue else R.color.light_gray
                                ),
                                shape
                            ),
                            104f
                        ),
                        80f
                    )
                    val invalid = composerImpl.f(callback) or composerImpl.f(option)
                    var onClick = composerImpl.Q()
                    if (invalid || onClick === emptySlot) {
                        // OptionClickAction gets 0 here and 1 in branch 3, which shares this
                        // layout but takes a WalletOption as state.
                        onClick = OptionClickAction(callback, option, 0)
                        composerImpl.p0(onClick)
                    }
                    ComposeComponentsFlag.OptionTile(
                        value, modifier, iconRes, null, null, null, onClick as Function0<*>, composerImpl, 0, 56
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }

            3 -> {
                val item = p0 as w1.b_2
                val index = p1 as Int
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val callback = this.callback as Function1<*, *>
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or if ((composer as a3.x_2).f(item)) 4 else 2
                }
                if (changed and 48 == 0) {
                    dirty = dirty or if ((composer as a3.x_2).d(index)) 32 else 16
                }
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(dirty and 1, dirty and 147 != 146)) {
                    val wallet = (items as List<*>)[index] as WalletOption
                    composerImpl.e0(109651042)
                    val iconRes = wallet.iconRes
                    val value = wallet.name
                    // This is the same chain as branch 2, except that the selection is the name of
                    // state, which must be a non-null WalletOption; a null state throws at the
                    // cast.
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.a.b(
                                baseModifier,
                                h0.f_2.g(
                                    composerImpl,
                                    if (value == (state as WalletOption).name) R.color.light_blue else R.color.light_gray
                                ),
                                shape
                            ),
                            104f
                        ),
                        80f
                    )
                    val invalid = composerImpl.f(callback) or composerImpl.f(wallet)
                    var onClick = composerImpl.Q()
                    if (invalid || onClick === emptySlot) {
                        onClick = OptionClickAction(callback, wallet, 1)
                        composerImpl.p0(onClick)
                    }
                    ComposeComponentsFlag.OptionTile(
                        value, modifier, iconRes, null, null, null, onClick as Function0<*>, composerImpl, 0, 56
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }

            4 -> {
                val item = p0 as w1.b_2
                val index = p1 as Int
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val callback = this.callback as Function1<*, *>
                // state holds the selected index; its value is read through Number, so any numeric
                // type converts to Int.
                val selectedIndex = state as a3.v1_2
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or if ((composer as a3.x_2).f(item)) 4 else 2
                }
                if (changed and 48 == 0) {
                    dirty = dirty or if ((composer as a3.x_2).d(index)) 32 else 16
                }
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(dirty and 1, dirty and 147 != 146)) {
                    val address = (items as List<*>)[index] as DeliveryAddress
                    composerImpl.e0(655547272)
                    // At most one address is highlighted, the one whose index equals the stored
                    // value: a value of 2 marks only items[2], and an out-of-range value marks
                    // none.
                    val isSelected = index == (selectedIndex.value as Number).toInt()
                    // True when the index parameter is known or found to have changed
                    val indexChanged =
                        if ((((dirty and 112) xor 48) <= 32 || !composerImpl.d(index)) && (dirty and 48) != 32) false else true
                    // indexChanged is true when dirty and 48 equals 32, or when bits 4 to 6 xor 48
                    // exceed 32 and d(index) is true. Example: dirty and 112 equal to 16 gives 16
                    // xor 48 = 32, so the result is false; 64 gives 112, so d(index) decides. The
                    // index joins the rebuild check because the lambda captures it.
                    val invalid = composerImpl.f(callback) or indexChanged or composerImpl.f(address)
                    var onClick = composerImpl.Q()
                    if (invalid || onClick === emptySlot) {
                        // The action captures the index, the callback, the address and the
                        // selectedIndex holder, and that holder is not part of the rebuild check.
                        onClick = SelectAddressAction(
                            index,
                            callback,
                            address,
                            selectedIndex
                        )
                        composerImpl.p0(onClick)
                    }
                    DeliveryAddressComponents.DeliveryAddressItem(
                        address,
                        isSelected,
                        onClick as Function0<*>,
                        composerImpl,
                        0
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }

            5 -> {
                val item = p0 as w1.b_2
                val index = p1 as Int
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val callback = this.callback as Function1<*, *>
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or if ((composer as a3.x_2).f(item)) 4 else 2
                }
                if (changed and 48 == 0) {
                    // The flag folding matches the earlier branches with the condition negated,
                    // and the values added are identical.
                    dirty = dirty or if (!(composer as a3.x_2).d(index)) 16 else 32
                }
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(dirty and 1, dirty and 147 != 146)) {
                    val option = (items as List<*>)[index] as GlobalNetworkOption
                    composerImpl.e0(-1565487011)
                    // The image is built from option.image_url and passed to OptionTile next to an
                    // icon resource of 0, and the trailing integer is 52 rather than 56.
                    val image = com.google.firebase.storage.c_2.a().c(option.image_url)
                    val displayName = option.display_name
                    // displayName and optionName read the same field: the first is shown as text,
                    // the second is compared with the selection.
                    val optionName = option.display_name
                    val selectedOption = state as GlobalNetworkOption?
                    val selectedName = selectedOption?.display_name
                    // A null state leaves selectedName null, and the elvis fallback keeps the
                    // comparison non-null; the chain applies 90f instead of 104f, then 80f.
                    val modifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.a.b(
                                baseModifier,
                                h0.f_2.g(
                                    composerImpl,
                                    if (optionName == (selectedName ?: "")) R.color.light_blue else R.color.light_gray
                                ),
                                shape
                            ),
                            90f
                        ),
                        80f
                    )
                    val invalid = composerImpl.f(callback) or composerImpl.f(option)
                    var onClick = composerImpl.Q()
                    if (invalid || onClick === emptySlot) {
                        // ItemAction receives 8 here, 1 in branch 0 and 9 in branch 7, together
                        // with the two values it captures.
                        onClick = ItemAction(8, callback, option)
                        composerImpl.p0(onClick)
                    }
                    ComposeComponentsFlag.OptionTile(
                        displayName, modifier, 0, image, null, null, onClick as Function0<*>, composerImpl, 0, 52
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }

            6 -> {
                val item = p0 as w1.b_2
                val index = p1 as Int
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or if ((composer as a3.x_2).f(item)) 4 else 2
                }
                if (changed and 48 == 0) {
                    dirty = dirty or if (!(composer as a3.x_2).d(index)) 16 else 32
                }
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(dirty and 1, dirty and 147 != 146)) {
                    // Branch 6 builds no click lambda; the element, the state map and the
                    // Function2 callback go straight to AuthScreensKt.QuestionItem.
                    val question = (items as List<*>)[index] as Question
                    composerImpl.e0(80452459)
                    AuthScreensKt.QuestionItem(
                        question,
                        state as Map<*, *>,
                        callback as Function2<*, *, *>,
                        composerImpl,
                        0
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }

            7 -> {
                val item = p0 as w1.b_2
                val index = p1 as Int
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                // In this branch the callback field holds the selected-tab holder and state holds
                // the view model.
                val selectedState = callback as a3.a4_2
                val viewModel = state as CampaignsViewModel
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or if ((composer as a3.x_2).f(item)) 4 else 2
                }
                if (changed and 48 == 0) {
                    dirty = dirty or if (!(composer as a3.x_2).d(index)) 16 else 32
                }
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(dirty and 1, dirty and 147 != 146)) {
                    // items must be an ArrayList here, not just any List, or the cast fails.
                    val tab = (items as ArrayList<*>)[index] as String
                    composerImpl.e0(-53612245)
                    // h rather than f is applied to the view model when deciding whether to
                    // rebuild the tab lambda.
                    val invalid = composerImpl.h(viewModel) or composerImpl.f(tab)
                    var onClick = composerImpl.Q()
                    if (invalid || onClick === emptySlot) {
                        onClick = ItemAction(9, viewModel, tab)
                        composerImpl.p0(onClick)
                    }
                    val onTabClick = onClick as Function0<*>
                    // A tab counts as selected by string equality with selectedTab in the holder's
                    // CampaignsState and gets Limits.FirstLimit as its first color, while other
                    // tabs get u3.t_2.j_2; u3.t_2.k fills the other three color arguments.
                    val buttonPadding = x2.t_2.a_2
                    val containerColor =
                        if (tab == (selectedState.value as CampaignsState).selectedTab) Limits.FirstLimit else u3.t_2.j_2
                    val otherColor = u3.t_2.k
                    // The content is a ComposeWrapper3 carrying the tab and selectedState, passed
                    // through i3.c_2.e with a fixed key, so the label can read the same selection.
                    x2.v3_2.j(
                        onTabClick,
                        null,
                        false,
                        null,
                        x2.t_2.a(composerImpl.j(x2.i0_2.a) as x2.h0_2).a(containerColor, otherColor, otherColor, otherColor),
                        null,
                        null,
                        i3.c_2.e(-229525358, ComposeWrapper3(3, tab, selectedState), composerImpl),
                        composerImpl,
                        805306368,
                        494
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }

            else -> {
                // This branch handles any other caseId, including negatives and values above 7,
                // and its list element may be null.
                val item = p0 as x1.k_2
                val index = p1 as Int
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or if ((composer as a3.x_2).f(item)) 4 else 2
                }
                if (changed and 48 == 0) {
                    dirty = dirty or if (!(composer as a3.x_2).d(index)) 16 else 32
                }
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(dirty and 1, dirty and 147 != 146)) {
                    val bundle = (items as List<*>)[index] as WifiBundle?
                    composerImpl.e0(-1575518616)
                    // A null bundle renders nothing but still opens its own key, so the null and
                    // non-null paths use different keys, -1575514774 and -1575514773.
                    if (bundle == null) {
                        composerImpl.e0(-1575514774)
                    } else {
                        composerImpl.e0(-1575514773)
                        ListRenderer.WifiBundleItem(
                            bundle,
                            state as WifiBundle?,
                            callback as Function1<*, *>,
                            composerImpl,
                            0
                        )
                    }
                    // Two q(false) calls are needed here, one for the outer e0(-1575518616) and
                    // one for the e0 of whichever inner branch ran.
                    composerImpl.q(false)
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
        }
    }
}
