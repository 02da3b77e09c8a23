/*
 * Implements a three-argument function whose body is chosen by the index fixed at construction,
 * with the two values captured at construction cast differently in each branch. Most branches take
 * padding values, a composer and a change bitmask. They either skip, by calling Y, or build a
 * padded modifier and wire view-model callbacks into one screen's content function. The other
 * branches apply a typeface span, forward camera bitmaps to a result lambda, feed drag offsets
 * into a channel, set an outline offset from a progress value, and pick a pager snap offset.
 * Branch 19 returns a Float; the multi-statement branches return Unit, and branches 1 to 4 return
 * what their composable returns.
 */
package app.ui.dialog

import app.compose.runtime.a4_2
import app.compose.runtime.o_2
import app.compose.runtime.p_2
import app.compose.runtime.v1_2
import app.compose.runtime.x_2
import agent.AgentDetailsScreenKt
import agent.ui.AgentDetailsViewModel
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.LayoutWeightElement
import camera.CameraViewModel
import cards.CardsScreenKt
import cards.CardsViewModel
import cards.NavigatorLambda
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.data.local.entities.HelpArticle
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.remote.json.ProviderJson
import com.symelix.qwilihub.ui.sell.mall.CheckoutScreenKt
import com.symelix.qwilihub.ui.sell.mall.Product
import com.symelix.qwilihub.ui.sell.mall.ProductDetailsScreenKt
import com.symelix.qwilihub.ui.sell.mall.ProductsScreenContentKt
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenArgs
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenKt
import com.symelix.qwilihub.ui.sell.services.ServiceType
import commission.CommissionScreenKt
import commission.CommissionUiState
import commission.CommissionViewModel
import common.CommonComponents
import app.ui.compose.ErrorState
import common.InputFormState
import common.LoadingState
import common.ProductsContentState
import app.ui.compose.SuccessState
import common.ToggleComponents
import common.UiState
import eft.EftAmountViewModel
import help.HelpArticleData
import help.HelpArticleScreenKt
import help.HelpArticleViewModel
import imaging.BitmapResultLambda
import n3.n_2
import navigation.Navigator
import navigation.ScreenNavigator
import promo.ApplyPromoCodeScreenKt
import promo.ApplyPromoCodeViewModel
import providers.ProviderServicesScreenKt
import providers.ProviderServicesViewModel
import referral.InvokeLambda
import referral.ReferralCodeScreenKt
import referral.ReferralCodeViewModel
import services.ServicesScreenKt
import shoplist.ShopListKt
import shops.ShopsViewModel
import toggles.StateUpdateLambda
import u1.r0_2

/** Lambda bodies of several screens in one class; [index] selects the body that runs. */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(val index: Int, val first: Any?, val second: Any?) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every branch casts first, second and p1 to p3 to the types it expects. A caller that pairs
     * an index with values of other types gets a ClassCastException at the first cast that fails,
     * or a NullPointerException when null is cast to a non-null type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Indexes 0 to 19 each have their own branch. Any other value, negative ones included,
        // falls to the else branch, which expects a HelpArticleViewModel and a Navigator.
        return when (index) {
            0 -> {
                val viewModel = first as ServicesViewModel
                val navigator = second as Navigator
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                // When bits 1 and 2 of changed (mask 6) are both clear, the paddingValues state is
                // worked out here and ORed in: 4 when f(paddingValues) returns true, else 2.
                // Example: changed 0 with f true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                // V receives bit 0 of changed and whether bits 0x13 differ from 18. Example:
                // changed 0x12 gives (0, false), and changed 4 gives (0, true). When V returns
                // false only Y runs and ServicesContent is not called.
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier comes from n_2.a combined with paddingValues through a.k. The
                    // same line opens each branch of this shape, so the content is always laid out
                    // inside the padding.
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    val serviceType: ServiceType = viewModel.serviceType
                    // The non-short-circuit or makes both f(navigator) and h(viewModel) run on
                    // every pass, even when the first already returned true; replacing it with ||
                    // would skip h in that case.
                    val invalid = composerImpl.f(navigator) or composerImpl.h(viewModel)
                    var onClick = composerImpl.Q()
                    // The value returned by Q is kept only when neither check was true and it is
                    // not the o_2.a marker. Otherwise a new a3.r_2 built from 6, navigator and
                    // viewModel is handed to p0 and used in its place.
                    if (invalid || onClick === o_2.a) {
                        onClick = a3.r_2(6, navigator, viewModel)
                        composerImpl.p0(onClick)
                    }
                    ServicesScreenKt.ServicesContent(
                        modifier,
                        serviceType,
                        onClick as Function0<Unit>,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.Y()
                }
                // Unit is returned whether the content ran or Y was called.
                Unit
            }
            // Branches 1 to 4 pass the two captured values and then p1, p2 and p3 unchanged to a
            // single composable, so the casts must follow that function's parameter order.
            1 -> CheckoutScreenKt.ProductCheckoutSection(
                first as Product,
                second as Function1<Any?, Unit>,
                p1 as u1.u_2,
                p2 as p_2,
                p3 as Int
            )
            2 -> ProductDetailsScreenKt.ProductDetailsContent(
                first as a4_2,
                second as ProductsViewModel,
                p1 as r0_2,
                p2 as p_2,
                p3 as Int
            )
            3 -> ProductsScreenContentKt.ProductGridItem(
                first as ProductsContentState,
                second as Function1<Any?, Unit>,
                p1 as w1.b_2,
                p2 as p_2,
                p3 as Int
            )
            4 -> CollectionPointsInfoScreenKt.CollectionPointsInfoContent(
                first as CollectionPointsInfoScreenArgs,
                second as ScreenNavigator,
                p1 as r0_2,
                p2 as p_2,
                p3 as Int
            )
            5 -> {
                val viewModel = first as ShopsViewModel
                val shopsState = second as a4_2
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // shopsState.value is cast to List<*>, and an empty list is passed through as
                    // is. A value that is not a list throws ClassCastException before any callback
                    // work.
                    val shops = shopsState.value as List<*>
                    val invalid = composerImpl.h(viewModel)
                    var onShopClick = composerImpl.Q()
                    if (invalid || onShopClick === o_2.a) {
                        // A bound reference to viewModel.onShopClick is built only when
                        // h(viewModel) is true or Q returned o_2.a; otherwise the earlier value
                        // from Q is passed on.
                        val reference = viewModel::onShopClick
                        composerImpl.p0(reference)
                        onShopClick = reference
                    }
                    ShopListKt.ShopList(modifier, shops, onShopClick as Function1<Any?, Unit>, composerImpl, 0)
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            6 -> {
                val viewModel = first as ReferralCodeViewModel
                val formState = second as a4_2
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // The form state is read once per pass, so all four callbacks and the content
                    // see the same InputFormState.
                    val value = formState.value as InputFormState
                    // The four callbacks each get their own h(viewModel) check, Q read and p0
                    // write, in the order entered, focus, IME, next. All four compare against the
                    // single o_2.a value read into empty.
                    val enteredInvalid = composerImpl.h(viewModel)
                    var onEntered = composerImpl.Q()
                    val empty = o_2.a
                    if (enteredInvalid || onEntered === empty) {
                        val reference = viewModel::onPromoOrReferralEntered
                        composerImpl.p0(reference)
                        onEntered = reference
                    }
                    val onPromoOrReferralEntered = onEntered as Function1<Any?, Unit>
                    val focusInvalid = composerImpl.h(viewModel)
                    var onFocus = composerImpl.Q()
                    if (focusInvalid || onFocus === empty) {
                        val reference = viewModel::onTextFieldFocusChanged
                        composerImpl.p0(reference)
                        onFocus = reference
                    }
                    // onTextFieldFocusChanged takes two arguments, so this reference is cast to
                    // Function2; the other three bound references are cast to Function1 or
                    // Function0 to match their own argument counts.
                    val onTextFieldFocusChanged = onFocus as Function2<Any?, Any?, Unit>
                    val imeInvalid = composerImpl.h(viewModel)
                    var onIme = composerImpl.Q()
                    if (imeInvalid || onIme === empty) {
                        val reference = viewModel::onImeActionClick
                        composerImpl.p0(reference)
                        onIme = reference
                    }
                    val onImeActionClick = onIme as Function1<Any?, Unit>
                    val nextInvalid = composerImpl.h(viewModel)
                    var onNext = composerImpl.Q()
                    if (nextInvalid || onNext === empty) {
                        val reference = viewModel::onNextClick
                        composerImpl.p0(reference)
                        onNext = reference
                    }
                    // viewModel.events goes straight into the content on every pass. Unlike the
                    // callbacks it is not read through Q or written with p0.
                    ReferralCodeScreenKt.ReferralCodeContent(
                        modifier,
                        value,
                        onPromoOrReferralEntered,
                        onTextFieldFocusChanged,
                        onImeActionClick,
                        onNext as Function0<Unit>,
                        viewModel.events,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            7 -> {
                // Branch 7 has the same steps as branch 6, but binds onPromoCodeEntered and
                // onApplyClick and renders ApplyPromoCodeContent.
                val viewModel = first as ApplyPromoCodeViewModel
                val formState = second as a4_2
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    val value = formState.value as InputFormState
                    val enteredInvalid = composerImpl.h(viewModel)
                    var onEntered = composerImpl.Q()
                    val empty = o_2.a
                    if (enteredInvalid || onEntered === empty) {
                        val reference = viewModel::onPromoCodeEntered
                        composerImpl.p0(reference)
                        onEntered = reference
                    }
                    val onPromoCodeEntered = onEntered as Function1<Any?, Unit>
                    val focusInvalid = composerImpl.h(viewModel)
                    var onFocus = composerImpl.Q()
                    if (focusInvalid || onFocus === empty) {
                        val reference = viewModel::onTextFieldFocusChanged
                        composerImpl.p0(reference)
                        onFocus = reference
                    }
                    val onTextFieldFocusChanged = onFocus as Function2<Any?, Any?, Unit>
                    val imeInvalid = composerImpl.h(viewModel)
                    var onIme = composerImpl.Q()
                    if (imeInvalid || onIme === empty) {
                        val reference = viewModel::onImeActionClick
                        composerImpl.p0(reference)
                        onIme = reference
                    }
                    val onImeActionClick = onIme as Function1<Any?, Unit>
                    val applyInvalid = composerImpl.h(viewModel)
                    var onApply = composerImpl.Q()
                    if (applyInvalid || onApply === empty) {
                        val reference = viewModel::onApplyClick
                        composerImpl.p0(reference)
                        onApply = reference
                    }
                    ApplyPromoCodeScreenKt.ApplyPromoCodeContent(
                        modifier,
                        value,
                        onPromoCodeEntered,
                        onTextFieldFocusChanged,
                        onImeActionClick,
                        onApply as Function0<Unit>,
                        viewModel.events,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            8 -> {
                val viewModel = first as CommissionViewModel
                val uiState = second as a4_2
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // monthlyStats is read from the state value cast to CommissionUiState; each
                    // later property read casts uiState.value again.
                    val monthlyStats = (uiState.value as CommissionUiState).monthlyStats
                    val selectInvalid = composerImpl.h(viewModel)
                    var onMonthSelected = composerImpl.Q()
                    val empty = o_2.a
                    if (selectInvalid || onMonthSelected === empty) {
                        val reference = viewModel::onMonthSelected
                        composerImpl.p0(reference)
                        onMonthSelected = reference
                    }
                    val showInvalid = composerImpl.h(viewModel)
                    var showDropdown = composerImpl.Q()
                    if (showInvalid || showDropdown === empty) {
                        val reference = viewModel::showMonthSelectorDropdownMenu
                        composerImpl.p0(reference)
                        showDropdown = reference
                    }
                    val expanded = (uiState.value as CommissionUiState).isMonthSelectorExpanded
                    val selectedMonth = (uiState.value as CommissionUiState).selectedMonth
                    // A selected month is used as is. Only when selectedMonth is null is xu.e_2.k0
                    // applied to monthlyStats, and its result is cast to a nullable type, so stats
                    // may still be null.
                    val stats: MonthlyCommissionStats? = if (selectedMonth == null) {
                        xu.e_2.k0((uiState.value as CommissionUiState).monthlyStats) as MonthlyCommissionStats?
                    } else {
                        selectedMonth
                    }
                    val dismissInvalid = composerImpl.h(viewModel)
                    var dismissDropdown = composerImpl.Q()
                    if (dismissInvalid || dismissDropdown === empty) {
                        val reference = viewModel::dismissMonthSelectorDropdownMenu
                        composerImpl.p0(reference)
                        dismissDropdown = reference
                    }
                    // CommissionContent is called before the loading and error checks, so it runs
                    // on every pass that V lets through, whatever isLoading and isError hold.
                    CommissionScreenKt.CommissionContent(
                        modifier,
                        monthlyStats,
                        onMonthSelected as Function1<Any?, Unit>,
                        stats,
                        showDropdown as Function0<Unit>,
                        dismissDropdown as Function0<Unit>,
                        expanded,
                        composerImpl,
                        0
                    )
                    // isLoading is tested before isError, so when both are true only the loading
                    // indicator is shown. The loading branch closes its own e0 with q(false),
                    // while the error and neither cases share the q(false) below.
                    if ((uiState.value as CommissionUiState).isLoading) {
                        composerImpl.e0(29004513)
                        CommonComponents.LoadingIndicator(null, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        if ((uiState.value as CommissionUiState).isError) {
                            composerImpl.e0(29087128)
                            CommonComponents.ErrorMessage(
                                null,
                                (uiState.value as CommissionUiState).error,
                                composerImpl,
                                0
                            )
                        } else {
                            // With neither flag set, an e0 with its own key is still opened, so
                            // the shared q(false) that follows always has a matching open call.
                            composerImpl.e0(25608308)
                        }
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            9 -> {
                // Branch 9 is not a composable. It resolves a Typeface for one span style and sets
                // it as a span over start to end on spannable.
                val spannable = first as Spannable
                val resolverHolder = second as ao.p_2
                val spanStyle = p1 as y4.c0_2
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.f
                val weight = spanStyle.c
                // Missing style parts get defaults: a null weight becomes c5.z_2.P, a null style
                // gives 0 and a null synthesis gives 65535. When present, style and synthesis
                // contribute their a field.
                val fontWeight = if (weight == null) c5.z_2.P else weight
                val style = spanStyle.d
                val fontStyle = if (style != null) style.a else 0
                val synthesis = spanStyle.e
                val fontSynthesis = if (synthesis != null) synthesis.a else 65535
                val intrinsics = resolverHolder.b as h5.d_2
                // Family, weight, style and synthesis go to b on intrinsics.e cast to c5.q_2. A
                // c5.l0_2 result supplies its a directly as the Typeface; any other result goes
                // through js.c_2.
                val result = (intrinsics.e as c5.q_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                if (result !is c5.l0_2) {
                    // js.c_2 is built from the result and the current intrinsics.A, stored back
                    // into intrinsics.A, and only then read for its c. The next call therefore
                    // passes this new value in.
                    val tracker = js.c_2(result, intrinsics.A)
                    intrinsics.A = tracker
                    typeface = tracker.c as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                // The span covers start up to end, with 33 passed as the flags argument of
                // setSpan. Its Typeface is the one resolved above, wrapped by b5.b_2 together with
                // 1.
                spannable.setSpan(b5.b_2(typeface, 1), start, end, 33)
                Unit
            }
            10 -> {
                // Branch 10 ignores p1. It builds two nested nodes: an outer one with fillMaxSize
                // and a top arrangement, and an inner one holding the icon button and toggle row.
                val onClick = first as Function1<Any?, Unit>
                val toggleState = second as v1_2
                val composer = p2 as p_2
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val topArrangement = u1.j.c
                val startAlignment = n3.c_2.m
                val outerPolicy = u1.s_2.a(topArrangement, startAlignment, composer, 0)
                val composerImpl = composer as x_2
                val outerHash = composerImpl.T
                // The hash folds T's upper 32 bits into the lower 32 before narrowing. For the
                // Long 0x1_00000002, ushr 32 gives 1, the XOR gives 0x1_00000003 and toInt keeps
                // 3. The inner node repeats this for its own hash.
                val outerKeyHash = (outerHash xor (outerHash ushr 32)).toInt()
                val outerLocals = composerImpl.l()
                val outerModifier = n3.a.c(composer, fillMaxSize)
                val constructor = n4.k_2.b
                // After i0, S decides between k(constructor) and s0. The inner node repeats the
                // same sequence, and the two q(true) calls at the end close both.
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.s0()
                }
                val setMeasurePolicy = n4.k_2.f
                // Measure policy, locals and modifier are each applied with a3.c_2.r and the
                // matching n4.k_2 setter, in that order, once for the outer node and again for the
                // inner one.
                a3.c_2.r(composer, outerPolicy, setMeasurePolicy)
                val setLocals = n4.k_2.e
                a3.c_2.r(composer, outerLocals, setLocals)
                val setKeyHash = n4.k_2.g
                // The key hash is written through hu.s0_2.y only when S is true or Q returns a
                // different value, so an unchanged hash is not written again.
                if (composerImpl.S || composerImpl.Q() != outerKeyHash) {
                    hu.s0_2.y(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                }
                val setModifier = n4.k_2.d
                a3.c_2.r(composer, outerModifier, setModifier)
                if (!(1.0f > 0.0)) {
                    v1.a.a("invalid weight; must be greater than zero")
                }
                // The inner node's modifier carries a layout weight of 1 with fill set to true, so
                // it takes the outer node's remaining space along its main axis.
                val weightElement = LayoutWeightElement(1.0f, true)
                // The inner node uses the arrangement from u1.j.g(16) and the same start alignment
                // as the outer one, with 6 as the last argument where the outer call passed 0.
                val innerPolicy = u1.s_2.a(u1.j.g(16), startAlignment, composer, 6)
                val innerHash = composerImpl.T
                val innerKeyHash = (innerHash xor (innerHash ushr 32)).toInt()
                val innerLocals = composerImpl.l()
                val innerModifier = n3.a.c(composer, weightElement)
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composer, innerPolicy, setMeasurePolicy)
                a3.c_2.r(composer, innerLocals, setLocals)
                if (composerImpl.S || composerImpl.Q() != innerKeyHash) {
                    hu.s0_2.y(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }
                a3.c_2.r(composer, innerModifier, setModifier)
                // The button callback is rebuilt as InvokeLambda(onClick, 10) when f(onClick)
                // returns true or Q gives the o_2.a marker; otherwise the earlier value is used.
                val callbackChanged = composerImpl.f(onClick)
                var onButtonClick = composerImpl.Q()
                val empty = o_2.a
                if (callbackChanged || onButtonClick === empty) {
                    onButtonClick = InvokeLambda(onClick, 10)
                    composerImpl.p0(onButtonClick)
                }
                CommonComponents.IconActionButton(
                    onButtonClick as Function0<Unit>,
                    0,
                    0,
                    false,
                    lc.l_2.q(),
                    composer,
                    3072,
                    6
                )
                // The toggle callback is gated only by the o_2.a comparison. No check is made on
                // toggleState before the earlier value from Q is reused.
                var onToggle = composerImpl.Q()
                if (onToggle === empty) {
                    onToggle = StateUpdateLambda(toggleState, 10)
                    composerImpl.p0(onToggle)
                }
                ToggleComponents.ToggleRow(onToggle as Function1<Any?, Unit>, composer, 6)
                // The two q(true) calls close the inner node and then the outer one. They must
                // stay paired with the two i0 calls above.
                composerImpl.q(true)
                composerImpl.q(true)
                Unit
            }
            11 -> {
                val viewModel = first as CameraViewModel
                // The captured original bitmap is nullable, like the bitmap argument p3, so either
                // or both may be null here.
                val originalBitmap = second as Bitmap?
                val success = p1 as Boolean
                val rotation = p2 as Int
                // No work happens inline. success, rotation, viewModel, both bitmaps and a null go
                // into a BitmapResultLambda, which is passed with viewModel.scope, two nulls and 3
                // to ix.j0_2.s, and Unit is returned straight after.
                val bitmap = p3 as Bitmap?
                ix.j0_2.s(
                    viewModel.scope,
                    null,
                    null,
                    BitmapResultLambda(success, rotation, viewModel, bitmap, originalBitmap, null),
                    3
                )
                Unit
            }
            12 -> {
                // Branch 12 handles one drag event for node, using velocityTracker plus the down
                // change, the current change and a delta.
                val node = first as q1.t0_2
                val velocityTracker = second as i4.d_2
                val down = p1 as h4.t_2
                val change = p2 as h4.t_2
                val delta = p3 as t3.b_2
                // O2 is reset to 0 on every call, before H1 is checked, so it is cleared even when
                // H1 rejects the event.
                node.O2 = 0L
                // When H1 returns false for down, nothing beyond the O2 reset happens: no tracking
                // and no send.
                if (node.H1.invoke(down) as Boolean) {
                    // Only the first accepted event while N2 is false does the setup. N2 is set to
                    // true before the launch call, so later events skip this block while N2 stays
                    // true.
                    if (!node.N2) {
                        if (node.L2 == null) {
                            // L2 is created with oc.f_2.d(Int.MAX_VALUE, 6, null) only when it is
                            // null, so an existing L2 is reused instead of replaced.
                            node.L2 = oc.f_2.d(Int.MAX_VALUE, 6, null)
                        }
                        node.N2 = true
                        ix.j0_2.s(node.p0(), null, null, q1.s0_2(node, null), 3)
                    }
                    // down is added to velocityTracker with 0L before the offset is worked out, on
                    // every accepted event and not only the first.
                    i4.e_2.a(velocityTracker, down, 0L)
                    // The offset is t3.b_2.f applied to change.c and delta.a. It is sent through
                    // L2.j wrapped in q1.d0_2, and the send is skipped when L2 is null.
                    val offset = t3.b_2.f(change.c, delta.a)
                    val channel = node.L2
                    if (channel != null) {
                        channel.j(q1.d0_2(offset))
                    }
                }
                Unit
            }
            13 -> {
                val viewModel = first as AgentDetailsViewModel
                val formState = second as a4_2
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    val agent: AgentData = viewModel.navArgs.agent
                    val value = formState.value as InputFormState
                    val amountInvalid = composerImpl.h(viewModel)
                    var onAmount = composerImpl.Q()
                    val empty = o_2.a
                    if (amountInvalid || onAmount === empty) {
                        val reference = viewModel::onAmountEntered
                        composerImpl.p0(reference)
                        onAmount = reference
                    }
                    val onAmountEntered = onAmount as Function1<Any?, Unit>
                    val focusInvalid = composerImpl.h(viewModel)
                    var onFocus = composerImpl.Q()
                    if (focusInvalid || onFocus === empty) {
                        val reference = viewModel::onTextFieldFocusChanged
                        composerImpl.p0(reference)
                        onFocus = reference
                    }
                    val onTextFieldFocusChanged = onFocus as Function2<Any?, Any?, Unit>
                    val imeInvalid = composerImpl.h(viewModel)
                    var onIme = composerImpl.Q()
                    if (imeInvalid || onIme === empty) {
                        val reference = viewModel::onImeActionClick
                        composerImpl.p0(reference)
                        onIme = reference
                    }
                    val onImeActionClick = onIme as Function1<Any?, Unit>
                    val events = viewModel.events
                    val approveInvalid = composerImpl.h(viewModel)
                    var onApprove = composerImpl.Q()
                    if (approveInvalid || onApprove === empty) {
                        val reference = viewModel::onApproveClick
                        composerImpl.p0(reference)
                        onApprove = reference
                    }
                    val onApproveClick = onApprove as Function0<Unit>
                    val declineInvalid = composerImpl.h(viewModel)
                    var onDecline = composerImpl.Q()
                    if (declineInvalid || onDecline === empty) {
                        val reference = viewModel::onDeclineClick
                        composerImpl.p0(reference)
                        onDecline = reference
                    }
                    AgentDetailsScreenKt.AgentDetailsContent(
                        modifier,
                        agent,
                        value,
                        onAmountEntered,
                        onTextFieldFocusChanged,
                        onImeActionClick,
                        events,
                        onApproveClick,
                        onDecline as Function0<Unit>,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            14 -> {
                // Branch 14 ignores p1. changed is tested against mask 0x11 and 16: changed 0x10
                // gives (0, false), so Y runs; changed 0 gives (0, true), so content is invoked
                // with second, the composer and 0.
                val content = first as Function3<Any?, Any?, Any?, Any?>
                val composer = p2 as p_2
                val changed = p3 as Int
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x11) != 16)) {
                    content.invoke(second, composerImpl, 0)
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            15 -> {
                val viewModel = first as CardsViewModel
                val cardsState = second as a4_2
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // The card list is cast from cardsState.value. onCardClick is cast to
                    // Function2, so the bound viewModel.onCardClick takes two arguments.
                    val cards = cardsState.value as List<*>
                    val invalid = composerImpl.h(viewModel)
                    var onCardClick = composerImpl.Q()
                    if (invalid || onCardClick === o_2.a) {
                        val reference = viewModel::onCardClick
                        composerImpl.p0(reference)
                        onCardClick = reference
                    }
                    CardsScreenKt.CardsContent(
                        modifier,
                        cards,
                        onCardClick as Function2<Any?, Any?, Unit>,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            16 -> {
                // Branch 16 ignores no arguments and writes an offset outline through ra.d_2.c. It
                // starts from the size's a field and an offset that shrinks as progress grows.
                val density = first as m5.c_2
                val progress = second as m1.c_2
                val outline = p1 as u3.l0_2
                val size = p2 as t3.e_2
                // The offset is density.R((1 - progress) * maxOffset). For example, progress 1
                // gives R(0), progress 0.25 gives R(0.75 * maxOffset), and progress above 1 gives
                // a negative input.
                val maxOffset = x2.t4_2.a_2
                // The mask keeps sign extension out of the high half. 1.0f has bits 0x3F800000 and
                // packs to 0x3F8000003F800000, while -1.0f, whose toLong is 0xFFFFFFFFBF800000,
                // packs to 0xBF800000BF800000.
                val offset = density.R((1 - (progress.e() as Number).toFloat()) * maxOffset)
                // The offset is packed into both halves of the second argument.
                ra.d_2.c(
                    outline,
                    fi.l1_2.h(
                        fc.n_2.a(0L, size.a),
                        (offset.toRawBits().toLong() shl 32) or (offset.toRawBits().toLong() and 0xffffffffL)
                    )
                )
                Unit
            }
            17 -> {
                // Branch 17 has the same steps as branch 6, but binds onAmountEntered and
                // onNextClick of EftAmountViewModel and renders through oc.f_2.f.
                val viewModel = first as EftAmountViewModel
                val formState = second as a4_2
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    val value = formState.value as InputFormState
                    val amountInvalid = composerImpl.h(viewModel)
                    var onAmount = composerImpl.Q()
                    val empty = o_2.a
                    if (amountInvalid || onAmount === empty) {
                        val reference = viewModel::onAmountEntered
                        composerImpl.p0(reference)
                        onAmount = reference
                    }
                    val onAmountEntered = onAmount as Function1<Any?, Unit>
                    val focusInvalid = composerImpl.h(viewModel)
                    var onFocus = composerImpl.Q()
                    if (focusInvalid || onFocus === empty) {
                        val reference = viewModel::onTextFieldFocusChanged
                        composerImpl.p0(reference)
                        onFocus = reference
                    }
                    val onTextFieldFocusChanged = onFocus as Function2<Any?, Any?, Unit>
                    val imeInvalid = composerImpl.h(viewModel)
                    var onIme = composerImpl.Q()
                    if (imeInvalid || onIme === empty) {
                        val reference = viewModel::onImeActionClick
                        composerImpl.p0(reference)
                        onIme = reference
                    }
                    val onImeActionClick = onIme as Function1<Any?, Unit>
                    val nextInvalid = composerImpl.h(viewModel)
                    var onNext = composerImpl.Q()
                    if (nextInvalid || onNext === empty) {
                        val reference = viewModel::onNextClick
                        composerImpl.p0(reference)
                        onNext = reference
                    }
                    oc.f_2.f(
                        modifier,
                        value,
                        onAmountEntered,
                        onTextFieldFocusChanged,
                        onImeActionClick,
                        onNext as Function0<Unit>,
                        viewModel.events,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            18 -> {
                val viewModel = first as ProviderServicesViewModel
                val providerState = second as a4_2
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                    // providerState.value is cast to the non-null ProviderJson, so a null value
                    // throws NullPointerException before the callback is built.
                    val provider = providerState.value as ProviderJson
                    val invalid = composerImpl.h(viewModel)
                    var onItemClick = composerImpl.Q()
                    if (invalid || onItemClick === o_2.a) {
                        val reference = viewModel::onItemClick
                        composerImpl.p0(reference)
                        onItemClick = reference
                    }
                    ProviderServicesScreenKt.ProviderServicesContent(
                        modifier,
                        provider,
                        onItemClick as Function1<Any?, Unit>,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            19 -> {
                // Branch 19 chooses where a pager settles. It returns p2 (snapOffset), p3
                // (upperOffset) or 0 from the velocity, the current page offset and the scroll
                // direction.
                val pagerState = first as z1.x_2
                val layoutDirection = second as m5.m_2
                val velocity = p1 as Float
                var snapOffset = p2 as Float
                val upperOffset = p3 as Float
                // isForward comes from er.c_2.y. It is inverted when the orientation is not
                // Vertical and the layout direction is not Ltr, so a horizontal right-to-left
                // pager reads velocity the other way.
                var isForward = er.c_2.y(pagerState, velocity)
                val orientation = pagerState.l().e
                val vertical = q1.o1_2.Vertical
                // 0: below the fling threshold, 1: positive velocity, 2: negative velocity
                var direction = 0
                if (orientation != vertical && layoutDirection != m5.m_2.Ltr) {
                    isForward = !isForward
                }
                val pageSize = pagerState.l().b
                // A page size of 0 makes pageOffset 0 instead of dividing by zero.
                val pageOffset: Float = if (pageSize == 0) {
                    0.0f
                } else {
                    er.c_2.n(pagerState) / pageSize
                }
                // fraction keeps the sign of pageOffset, because toInt truncates toward zero. For
                // example, 2.7 gives about 0.7 and -2.7 gives about -0.7.
                val fraction = pageOffset - pageOffset.toInt()
                val density = pagerState.q
                // A speed equal to or above density.R(r1.m_2.a) counts as a fling. Then a velocity
                // above 0 sets direction 1 and any other velocity sets 2.
                if (!(Math.abs(velocity) < density.R(r1.m_2.a))) {
                    direction = if (velocity > 0.0f) 1 else 2
                }
                // Without a fling, three rules are tried in order: the page fraction, then the
                // distance threshold, then the nearer target.
                if (direction == 0) {
                    // When the fraction's magnitude is above 0.5, isForward alone decides. For
                    // example, fraction 0.7 with isForward true picks upperOffset.
                    val useUpper = if (Math.abs(fraction) > 0.5f) {
                        isForward
                    } else if (Math.abs(pageOffset) >= Math.abs(
                            Math.min(pagerState.q.R(z1.a0_2.a_2), pagerState.n() / 2.0f) / pagerState.n()
                        )
                    ) {
                        !isForward
                    } else {
                        // The last rule keeps the target with the smaller magnitude, and a tie
                        // goes to upperOffset. For example, snap -0.3 and upper 0.6 keep -0.3.
                        !(Math.abs(snapOffset) < Math.abs(upperOffset))
                    }
                    if (useUpper) {
                        snapOffset = upperOffset
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        snapOffset = 0.0f
                    }
                } else {
                    // A positive fling (direction 1) always takes upperOffset, and a direction 2
                    // fling keeps the incoming snapOffset.
                    snapOffset = upperOffset
                }
                // The chosen offset is returned boxed as the result of invoke.
                snapOffset
            }
            else -> {
                // The fallback branch shows a help article from the view model's state and routes
                // related-article clicks through navigator.
                val viewModel = first as HelpArticleViewModel
                val navigator = second as Navigator
                val paddingValues = p1 as r0_2
                val composer = p2 as p_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(paddingValues)) 4 else 2)
                }
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, (changed and 0x13) != 18)) {
                    // The state is read from viewModel.uiState through a3.c_2.f, and then exactly
                    // one of three branches runs.
                    val value = a3.c_2.f(viewModel.uiState, composerImpl).value as UiState
                    // Each state branch opens e0 with its own key and closes it with q(false) once
                    // its content is done.
                    if (value is LoadingState) {
                        composerImpl.e0(-97458149)
                        CommonComponents.LoadingIndicator(null, composerImpl, 0)
                        composerImpl.q(false)
                    } else if (value is SuccessState) {
                        composerImpl.e0(1273828043)
                        val modifier = androidx.compose.foundation.layout.a.k(n_2.a, paddingValues)
                        // value.data is cast to HelpArticleData, which supplies both the article
                        // and its related articles to the content.
                        val data = value.data as HelpArticleData
                        val article: HelpArticle = data.article
                        val relatedArticles = data.relatedArticles
                        val navigatorChanged = composerImpl.f(navigator)
                        var onArticleClick = composerImpl.Q()
                        // The click callback is rebuilt as NavigatorLambda(navigator, 13) when
                        // f(navigator) returns true or Q gives o_2.a. It is cast to Function2 for
                        // HelpArticleContent.
                        if (navigatorChanged || onArticleClick === o_2.a) {
                            onArticleClick = NavigatorLambda(navigator, 13)
                            composerImpl.p0(onArticleClick)
                        }
                        HelpArticleScreenKt.HelpArticleContent(
                            modifier,
                            article,
                            relatedArticles,
                            onArticleClick as Function2<Any?, Any?, Unit>,
                            composerImpl,
                            0
                        )
                        composerImpl.q(false)
                    } else {
                        // A state that is none of LoadingState, SuccessState or ErrorState throws
                        // what org.bouncycastle.jcajce.provider.asymmetric.dh.a.p returns for
                        // composerImpl, -97460713 and false. Only an ErrorState reaches the error
                        // message.
                        if (value !is ErrorState) {
                            throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composerImpl, -97460713, false)
                        }
                        composerImpl.e0(1274185566)
                        CommonComponents.ErrorMessage(null, value.error, composerImpl, 0)
                        composerImpl.q(false)
                    }
                } else {
                    // Y runs in place of all three state branches when V returns false, so no e0
                    // is opened on that path.
                    composerImpl.Y()
                }
                Unit
            }
        }
    }
}
