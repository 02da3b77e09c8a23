/*
 * Dispatches one two-argument callback to one of four bodies chosen by selector: 0 delegates to
 * productsScreenContent, 1 draws the referrals screen, 2 forwards to l1_2.a, and any other value
 * forwards to IdVerificationRouteStub. The primary constructor stores seven untyped slots, and
 * each body casts them back to the types it expects, so the slot order used at construction must
 * match the casts in invoke. The referrals body reads the login flag, the view model's uiState and
 * the refreshing flag, and builds a box whose content depends on them. Its click handlers are
 * cached and rebuilt only when their inputs change.
 */
package com.symelix.qwilihub.ui.sell.mall

import app.compose.runtime.a4_2
import app.compose.runtime.o2_2
import app.compose.runtime.v1_2
import app.compose.runtime.x1_2
import actions.NavigatorAction
import actions.NavigatorItemAction
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.auth2.IdScreenViewModel
import auth.IdVerificationRouteStub
import com.symelix.qwilihub.R
import common.ErrorMessage
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import com.symelix.qwilihub.common.compose.LoadingIndicator
import app.ui.compose.SuccessState
import common.UiState
import rollouts.encoding.l1_2
import app.util3.s0_2
import n3.q_2
import n4.j
import n4.k_2
import navigation.AppNavigator
import app.render.v6_2
import referrals.ReferralsComposableSingletons
import referrals.ReferralsData
import referrals.ReferralsList
import referrals.ReferralsViewModel
import referrals.RetryReferralsAction
import app.di2.z_2
import x2.v5_2

/**
 * Composable lambda shared by several screens; [selector] picks which body runs.
 */
class ProductsScreenLambda(
    target: Any?,
    state: Any?,
    callbacks: Any?,
    pending: Any?,
    holder: Any?,
    extra: Any?,
    flag: Any?,
    @Suppress("UNUSED_PARAMETER") ignored: Int,
    selector: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction; the two secondary constructors supply 0 and 1, while 2 or any higher
     * value must come through the primary constructor with slots of the matching types.
     */
    @JvmField
    val selector: Int = selector

    @JvmField
    val state: Any? = state

    @JvmField
    val target: Any? = target

    @JvmField
    val callbacks: Any? = callbacks

    @JvmField
    val pending: Any? = pending

    @JvmField
    val holder: Any? = holder

    @JvmField
    val extra: Any? = extra

    @JvmField
    val flag: Any? = flag

    /**
     * Passes pullRefreshState as target and loggedIn as state, swapping the first two arguments;
     * the selector 1 branch of invoke reads them back in that swapped order, and the trailing 0
     * and 1 fill the ignored slot and the selector.
     */
    constructor(
        loggedIn: a4_2,
        pullRefreshState: v2.i_2,
        viewModel: ReferralsViewModel,
        listState: v1_2,
        navigator: AppNavigator,
        scope: ix.f0_2,
        refreshing: v1_2
    ) : this(pullRefreshState, loggedIn, viewModel, listState, navigator, scope, refreshing, 0, 1)

    /**
     * Stores the products view model and six a4_2 values in parameter order and selects body 0,
     * which casts each slot back in the same order.
     */
    constructor(
        target: ProductsViewModel,
        state: a4_2,
        callbacks: a4_2,
        pending: a4_2,
        holder: a4_2,
        extra: a4_2,
        flag: a4_2
    ) : this(target, state, callbacks, pending, holder, extra, flag, 0, 0)

    /**
     * Selectors 0 and 1 read p2 as the Int change mask; selector 2 and the fallback ignore p2 and
     * pass fixed masks built by a3.c_2.v instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> productsScreenContent(
                target as ProductsViewModel, state as a4_2, callbacks as a4_2, pending as a4_2,
                holder as a4_2, extra as a4_2, flag as a4_2, p1 as a3.p_2, p2 as Int
            )
            1 -> {
                val loggedIn = state as a4_2
                val pullRefreshState = target as v2.i_2
                val viewModel = callbacks as ReferralsViewModel
                val listState = pending as v1_2
                val navigator = holder as AppNavigator
                val scope = extra as ix.f0_2
                val refreshing = flag as v1_2
                val composer = p1 as a3.p_2
                val changed = p2 as Int
                // hasChanges is false only when the low two bits of changed equal 2; for example
                // changed = 6 (binary 110) gives 2 and so false, while changed = 7 gives 3 and so
                // true. forceFlag keeps just the lowest bit.
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as a3.x_2
                // When this check returns false, the whole body is skipped and only the else
                // branch at the end runs.
                if (composerImpl.V(forceFlag, hasChanges)) {
                    val isLoggedIn = loggedIn.value as Boolean
                    // center, topStart, boxScope and modifier are read once here and reused by
                    // both the signed-out and the signed-in branch.
                    val center: n3.i_2 = n3.c_2.e
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val topStart: n3.i_2 = n3.c_2.a
                    val modifier = n3.n_2.a
                    // empty is compared by identity with each value read back through Q(); if it
                    // matches, or an input changed, a new handler is built and handed to p0.
                    val empty: x1_2 = a3.o_2.a
                    if (!isLoggedIn) {
                        // Signed-out users get a login button and a hint instead of the referrals list
                        composerImpl.e0(1481609187)
                        val boxPolicy: l4.o0_2 = u1.n_2.d(topStart, false)
                        val boxKey = composerImpl.T
                        // Folds the 64-bit key into an Int by XOR-ing its high half into its low
                        // half; for example, a key of 0x0000000100000002 gives 1 xor 2 = 3.
                        val boxKeyHash = (boxKey xor (boxKey ushr 32)).toInt()
                        val boxLocals: o2_2 = composerImpl.l()
                        val boxModifier: q_2 = n3.a.c(composerImpl, modifier)
                        val nodeFactory: j = k_2.b
                        composerImpl.i0()
                        // The same node sequence repeats for the box, the column and later the
                        // loader: take the nodeFactory path when S is true and the s0 path
                        // otherwise, then set the measure policy, the locals, the key hash and the
                        // modifier in that order.
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.s0()
                        }
                        val setMeasurePolicy: n4.i_2 = k_2.f
                        a3.c_2.r(composerImpl, boxPolicy, setMeasurePolicy)
                        val setLocalMap: n4.i_2 = k_2.e
                        a3.c_2.r(composerImpl, boxLocals, setLocalMap)
                        val setKeyHash: n4.i_2 = k_2.g
                        // The key hash is written only when S is true or when the value read back
                        // differs from the newly computed hash.
                        if (composerImpl.S || composerImpl.Q() != boxKeyHash) {
                            s0_2.y(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        val setModifier: n4.i_2 = k_2.d
                        a3.c_2.r(composerImpl, boxModifier, setModifier)
                        // The column is aligned to center inside the box through boxScope, while
                        // the box itself is measured with the topStart policy.
                        val columnModifier: q_2 = boxScope.a(modifier, center)
                        val columnPolicy: u1.t_2 = u1.s_2.a(u1.j.c, n3.c_2.m, composerImpl, 0)
                        val columnKey = composerImpl.T
                        val columnKeyHash = (columnKey xor (columnKey ushr 32)).toInt()
                        val columnLocals: o2_2 = composerImpl.l()
                        val materializedColumn: q_2 = n3.a.c(composerImpl, columnModifier)
                        composerImpl.i0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.s0()
                        }
                        a3.c_2.r(composerImpl, columnPolicy, setMeasurePolicy)
                        a3.c_2.r(composerImpl, columnLocals, setLocalMap)
                        if (composerImpl.S || composerImpl.Q() != columnKeyHash) {
                            s0_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                        }
                        a3.c_2.r(composerImpl, materializedColumn, setModifier)
                        // The login handler is a reference to viewModel.onLoginClick, so
                        // recompositions with the same view model reuse one stored instance.
                        val viewModelChanged = composerImpl.h(viewModel)
                        var onLoginClick = composerImpl.Q()
                        if (viewModelChanged || onLoginClick === empty) {
                            val reference = viewModel::onLoginClick
                            composerImpl.p0(reference)
                            onLoginClick = reference
                        }
                        // The button is centered horizontally through HorizontalAlignElement and
                        // takes its label content from ReferralsComposableSingletons.
                        l9.s_2.b(
                            onLoginClick as Function0<*>, HorizontalAlignElement(n3.c_2.n), false, null, null, null,
                            null, null, ReferralsComposableSingletons.loginButtonContent, composerImpl, 805306368, 508
                        )
                        u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                        v6_2.b(
                            ic.i_2.J(composerImpl, R.string.login_to_view_referrals), null, 0L, 0L,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                        )
                        // These closing calls balance what was opened above: two with true for the
                        // column and the box, then one with false for the group started by
                        // e0(1481609187). Adding or removing a level requires changing them to
                        // match.
                        composerImpl.q(true)
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        composerImpl.e0(1482407344)
                        // Both wrap the members named onPull and onRelease on pullRefreshState and
                        // are passed together to v2.g_2. Its result feeds the nested-scroll
                        // modifier, which the box then fills to full size.
                        val onPull = no.h_2(1, pullRefreshState, v2.i_2::class.java, "onPull", "onPull\$material(F)F", 0, 23)
                        val onRelease = dp.g_2(2, pullRefreshState, v2.i_2::class.java, "onRelease", "onRelease\$material(F)F", 4, 9)
                        val nestedScrollModifier: q_2 =
                            androidx.compose.ui.input.nestedscroll.a.a(modifier, v2.g_2(onPull, onRelease), null)
                        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                        val boxModifier: q_2 = nestedScrollModifier.k(fillMaxSize)
                        val boxPolicy: l4.o0_2 = u1.n_2.d(topStart, false)
                        val boxKey = composerImpl.T
                        val boxKeyHash = (boxKey xor (boxKey ushr 32)).toInt()
                        val boxLocals: o2_2 = composerImpl.l()
                        val materializedBox: q_2 = n3.a.c(composerImpl, boxModifier)
                        val nodeFactory: j = k_2.b
                        composerImpl.i0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.s0()
                        }
                        val setMeasurePolicy: n4.i_2 = k_2.f
                        a3.c_2.r(composerImpl, boxPolicy, setMeasurePolicy)
                        val setLocalMap: n4.i_2 = k_2.e
                        a3.c_2.r(composerImpl, boxLocals, setLocalMap)
                        val setKeyHash: n4.i_2 = k_2.g
                        if (composerImpl.S || composerImpl.Q() != boxKeyHash) {
                            s0_2.y(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        val setModifier: n4.i_2 = k_2.d
                        a3.c_2.r(composerImpl, materializedBox, setModifier)
                        // uiState is read once per pass; IdleState is matched by equality, while
                        // the success and error cases are matched by type.
                        val uiState = viewModel.uiState.value as UiState
                        if (uiState == IdleState) {
                            composerImpl.e0(-1381313381)
                            // The pull-refresh indicator already shows progress while refreshing
                            if (!(refreshing.value as Boolean)) {
                                composerImpl.e0(-1381265300)
                                // The loader gets its own full-size box with a center policy, so
                                // LoadingIndicator sits in the middle; q(true) closes that node.
                                val loaderPolicy: l4.o0_2 = u1.n_2.d(center, false)
                                val loaderKey = composerImpl.T
                                val loaderKeyHash = (loaderKey xor (loaderKey ushr 32)).toInt()
                                val loaderLocals: o2_2 = composerImpl.l()
                                val materializedLoader: q_2 = n3.a.c(composerImpl, fillMaxSize)
                                composerImpl.i0()
                                if (composerImpl.S) {
                                    composerImpl.k(nodeFactory)
                                } else {
                                    composerImpl.s0()
                                }
                                a3.c_2.r(composerImpl, loaderPolicy, setMeasurePolicy)
                                a3.c_2.r(composerImpl, loaderLocals, setLocalMap)
                                if (composerImpl.S || composerImpl.Q() != loaderKeyHash) {
                                    s0_2.y(loaderKeyHash, composerImpl, loaderKeyHash, setKeyHash)
                                }
                                a3.c_2.r(composerImpl, materializedLoader, setModifier)
                                LoadingIndicator(null, composerImpl, 0)
                                composerImpl.q(true)
                            } else {
                                // An empty group with its own key stands in for the loader while
                                // refreshing, so the q(false) after the if closes whichever branch
                                // ran.
                                composerImpl.e0(-1386652263)
                            }
                            composerImpl.q(false)
                            composerImpl.q(false)
                        } else if (uiState is SuccessState) {
                            composerImpl.e0(-1380783312)
                            val referrals = (uiState.data as ReferralsData).referrals
                            // Both navigation handlers depend only on navigator, so each is
                            // rebuilt only when navigator changes or its slot still holds empty; 3
                            // and 19 are passed to NavigatorItemAction and NavigatorAction as they
                            // stand.
                            val navigatorChanged = composerImpl.f(navigator)
                            var onItemSelected = composerImpl.Q()
                            if (navigatorChanged || onItemSelected === empty) {
                                onItemSelected = NavigatorItemAction(navigator, 3)
                                composerImpl.p0(onItemSelected)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val itemCallback = onItemSelected as Function1<Any?, Unit>
                            val navigatorChangedForAction = composerImpl.f(navigator)
                            var onAction = composerImpl.Q()
                            if (navigatorChangedForAction || onAction === empty) {
                                onAction = NavigatorAction(navigator, 19)
                                composerImpl.p0(onAction)
                            }
                            @Suppress("UNCHECKED_CAST")
                            ReferralsList(referrals, listState, itemCallback, onAction as Function0<Unit>, composerImpl, 48)
                            composerImpl.q(false)
                        } else {
                            if (uiState !is ErrorState) {
                                // Any state that is not Idle, Success or Error ends here with a
                                // thrown value built from the composer and a fixed key.
                                throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composerImpl, -875843899, false)
                            }
                            composerImpl.e0(-1379826063)
                            val message = uiState.message
                            // The retry handler is rebuilt when scope or viewModel changes;
                            // refreshing is captured but not checked, so a new refreshing holder
                            // alone keeps the cached handler.
                            val retryInputsChanged = composerImpl.h(scope) or composerImpl.h(viewModel)
                            var onRetry = composerImpl.Q()
                            if (retryInputsChanged || onRetry === empty) {
                                onRetry = RetryReferralsAction(scope, viewModel, refreshing)
                                composerImpl.p0(onRetry)
                            }
                            @Suppress("UNCHECKED_CAST")
                            ErrorMessage(0, composerImpl, message, onRetry as Function0<Unit>, null)
                            composerImpl.q(false)
                        }
                        // Drawn after the state-specific content in every signed-in state, using
                        // the current refreshing value and the same pullRefreshState that receives
                        // the scroll callbacks.
                        v2.e_2.b(
                            refreshing.value as Boolean, pullRefreshState, boxScope.a(modifier, n3.c_2.b), 0L, 0L,
                            composerImpl, 64
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            2 -> {
                // Slots are cast to the types l1_2.a takes and forwarded with a fixed mask from
                // a3.c_2.v(196609).
                val target = this.target as z_2
                val state = this.state as q_2
                val callbacks = this.callbacks as aq.l_2
                val pending = this.pending as pp.a
                val holder = this.holder as x7.b0_2
                val extra = this.extra as i3.b_2
                val flag = this.flag as Function1<*, *>
                val composer = p1 as a3.p_2
                l1_2.a(target, state, callbacks, pending, holder, extra, flag, composer, a3.c_2.v(196609))
                Unit
            }
            else -> {
                // Any selector other than 0, 1 or 2 lands here, so an instance whose slots hold
                // other types fails with ClassCastException on these casts.
                val viewModel = target as IdScreenViewModel
                val state = this.state as io.u_2
                val callbacks = this.callbacks as v5_2
                val navigator = pending as AppNavigator
                val holder = this.holder as yp.g_2
                val extra = this.extra as yp.g_2
                val flag = this.flag as yp.f_2
                val composer = p1 as a3.p_2
                IdVerificationRouteStub(viewModel, state, callbacks, navigator, holder, extra, flag, composer, a3.c_2.v(1))
                Unit
            }
        }
    }
}
