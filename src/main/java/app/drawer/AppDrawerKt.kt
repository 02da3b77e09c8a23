/*
 * Draws an app drawer with three composable functions that share one pattern: fold each argument's
 * change check into a dirty mask, run the body only when composerImpl.V returns true and otherwise
 * call Y, then hand the restart object a value built from the original arguments. DrawerContent
 * keeps a selected-option holder and a coroutine scope in slots and passes them, with the list and
 * callback, into the sheet content built from DrawerSheetContent. DrawerItem lays out one
 * clickable row of icon, title and optional trailing image. DrawerHeader draws a coloured row
 * holding a logo and a column of two labels.
 */
package app.drawer

import app.compose.runtime.o_2
import app.compose.runtime.p_2
import app.compose.runtime.r_2
import app.compose.runtime.v1_2
import app.compose.runtime.x0_2
import app.compose.runtime.x_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.dispatch2.ComposeContentLambda
import app.compose.runtime.ComposeLambdaRef
import c5.z_2
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.sell.mall.collection.DrawerSheetContent
import d.ExecutorFactory2
import app.ticketing.ProviderLogoOptions
import app.util3.s0_2
import `in`.TextPosition
import app.coroutine.f0_2
import app.auth.ComposableContent
import kotlin.coroutines.EmptyCoroutineContext
import app.trip.ui.ProviderImageKt
import n3.n_2
import n4.k_2
import u1.f_2
import u1.j
import u1.s_2
import u1.y0_2
import u3.o0_2
import u3.t_2
import x2.d1_2
import x2.d8_2
import x2.e8_2
import x2.k7_2
import x2.r1_2
import x2.z2_2

/**
 * Built once as a top-level field, so every reader shares the same instance with the fixed key
 * 1638110031.
 */
@JvmField
val composableLambda: i3.b_2 = i3.b_2(false, 1638110031, ComposableContent(3))

fun DrawerContent(
    drawerState: d1_2,
    list: ArrayList<AppDrawerItemInfo>?,
    item: String?,
    onClick: Function1<TextPosition, Unit>,
    composer: p_2?,
    changed: Int,
) {
    val composerImpl = composer as x_2
    composerImpl.g0(604291496)
    // Each argument adds one of two bits in its own slot: 4/2 for drawerState, 32/16 for list,
    // 256/128 for item and 2048/1024 for onClick, the higher bit when composerImpl reports a
    // difference. With changed = 0 and no differences, dirty = 2|16|128|1024 = 1170.
    val dirty = changed or (
            if (composerImpl.f(drawerState)) {
                4
            } else {
                2
            }
            ) or (
            if (composerImpl.h(list)) {
                32
            } else {
                16
            }
            ) or (
            if (composerImpl.f(item)) {
                256
            } else {
                128
            }
            ) or (
            if (composerImpl.h(onClick)) {
                2048
            } else {
                1024
            }
            )
    // 1171 keeps bit 1 plus the four lower bits, so the test is false only when every argument
    // took its lower bit and bit 1 is clear; for example, dirty 1170 gives 1170 & 1171 = 1170.
    if (composerImpl.V(dirty and 1, (dirty and 1171) != 1170)) {
        var cachedState = composerImpl.Q()
        val empty = o_2.a
        // The holder is seeded from item only on the pass that finds o_2.a in the slot, and later
        // passes reuse the stored holder, so a new item value does not reseed it.
        if (cachedState === empty) {
            cachedState = a3.c_2.n(item)
            composerImpl.p0(cachedState)
        }
        val selectedState = cachedState as v1_2
        var cachedScope = composerImpl.Q()
        // The coroutine scope is likewise created once and kept, so the sheet content gets the
        // same scope on every pass.
        if (cachedScope === empty) {
            cachedScope = x0_2.h(EmptyCoroutineContext, composerImpl)
            composerImpl.p0(cachedScope)
        }
        val coroutineScope = cachedScope as f0_2
        z2_2.b(
            androidx.compose.foundation.layout.a.p(n_2.a, 0.0F, 0.0F, 96f, 0.0F, 11),
            null,
            0L,
            0L,
            0.0F,
            null,
            i3.c_2.e(
                -418612860,
                DrawerSheetContent(list, coroutineScope, drawerState, onClick, selectedState, 5),
                composerImpl,
            ),
            composerImpl,
            1572870,
        )
    } else {
        composerImpl.Y()
    }
    // The restart object gets the caller's changed value rather than dirty, together with all four
    // arguments.
    val recomposeScope = composerImpl.u()
    if (recomposeScope != null) {
        recomposeScope.d = ComposeLambdaRef(changed, 14, drawerState, list, item, onClick)
    }
}

/**
 * Draws one full-width clickable row: the primary icon at size 24, a gap of 16, the title, and,
 * only when secondaryImage is set, a weighted element followed by the secondary icon at size 24.
 */
@Suppress("UNCHECKED_CAST")
fun DrawerItem(
    item: AppDrawerItemInfo,
    selectedOption: String?,
    onClick: Function1<TextPosition, Unit>,
    composer: p_2?,
    changed: Int,
) {
    val composerImpl = composer as x_2
    composerImpl.g0(799516671)
    val dirty = changed or (
            if (composerImpl.f(item)) {
                4
            } else {
                2
            }
            ) or (
            if (composerImpl.f(selectedOption)) {
                32
            } else {
                16
            }
            ) or (
            if (composerImpl.h(onClick)) {
                256
            } else {
                128
            }
            )
    // The slots here are 4/2 for item, 32/16 for selectedOption and 256/128 for onClick; 147 and
    // 146 play the role that 1171 and 1170 play in DrawerContent.
    if (composerImpl.V(dirty and 1, (dirty and 147) != 146)) {
        item.drawerOption.text.equals(selectedOption)
        val horizontalArrangement = j.a
        val modifier = n_2.a
        val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F)
        // The click action captures only onClick and item, so it is rebuilt when either slot holds
        // its higher bit or the slot still holds o_2.a. For example, dirty = 2|16|256 = 274 gives
        // 274 & 14 = 2 and 274 & 896 = 256, so a changed onClick alone forces a rebuild.
        val inputsChanged = ((dirty and 14) == 4) or ((dirty and 896) == 256)
        var clickAction = composerImpl.Q()
        if (inputsChanged || clickAction === o_2.a) {
            clickAction = r_2(21, onClick, item)
            composerImpl.p0(clickAction)
        }
        val clickable = androidx.compose.foundation.d_2.b(null, clickAction as Function0<Unit>, fullWidth, 15)
        val horizontalPadding = 16f
        val smallPadding = 4f
        val rowModifier = androidx.compose.foundation.layout.a.m(
            androidx.compose.foundation.a.b(
                androidx.compose.foundation.layout.a.m(clickable, horizontalPadding, smallPadding),
                t_2.j_2,
                c2.j.a(smallPadding),
            ),
            smallPadding,
            8f,
        )
        val rowPolicy = y0_2.a(horizontalArrangement, n3.c_2.k, composerImpl, 54)
        val compositeKey = composerImpl.T
        // Folds the key's upper 32 bits onto the lower ones before narrowing to Int; a key of
        // 0x0000000100000002 becomes a value whose low 32 bits are 3.
        val keyHash = ((compositeKey ushr 32) xor compositeKey).toInt()
        val localMap = composerImpl.l()
        val materialized = n3.a.c(composerImpl, rowModifier)
        val factory = k_2.b
        // Each i0 in this file is matched by a later q(true) and each e0 by a q(false), so these
        // calls must stay paired and in this order.
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, rowPolicy, k_2.f)
        a3.c_2.r(composerImpl, localMap, k_2.e)
        val setKeyHash = k_2.g
        // The hash is written only on an S pass or when the slot holds a different value; for
        // example, keyHash 3 against a stored 3 skips the write.
        if (composerImpl.S || composerImpl.Q() != keyHash) {
            s0_2.y(keyHash, composerImpl, keyHash, setKeyHash)
        }
        a3.c_2.r(composerImpl, materialized, k_2.d)
        val primaryImage = item.primaryImage
        val description = ic.i_2.J(composerImpl, item.descriptionId)
        val iconSize = 24f
        r1_2.a(primaryImage, description, androidx.compose.foundation.layout.c_2.o(modifier, iconSize), 0L, composerImpl, 384, 8)
        f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.s(modifier, horizontalPadding))
        val title = ic.i_2.J(composerImpl, item.title)
        val textStyle = (composerImpl.j(e8_2.a) as d8_2).k
        k7_2.b(
            title,
            null,
            0L,
            0L,
            z_2.P,
            0L,
            null,
            k5.k_2(3),
            0L,
            0,
            false,
            0,
            0,
            textStyle,
            composerImpl,
            1572864,
            0,
            129982,
        )
        // Each branch opens its own group key, 829355258 or 827162783, and the q(false) after the
        // if closes whichever one was opened.
        if (item.secondaryImage != null) {
            composerImpl.e0(829355258)
            if (!(1.0F > 0.0)) {
                v1.a.a("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill set lets this element take the row's leftover width, which
            // places the secondary icon after it at the far end.
            f_2.b(composerImpl, LayoutWeightElement(1.0F, true))
            r1_2.a(
                item.secondaryImage,
                null,
                androidx.compose.foundation.layout.c_2.o(modifier, iconSize),
                t_2.g,
                composerImpl,
                3504,
                0,
            )
        } else {
            composerImpl.e0(827162783)
        }
        composerImpl.q(false)
        composerImpl.q(true)
    } else {
        composerImpl.Y()
    }
    val recomposeScope = composerImpl.u()
    if (recomposeScope != null) {
        recomposeScope.d = ComposeContentLambda(item, selectedOption, onClick, changed, 19)
    }
}

@Suppress("UNCHECKED_CAST")
fun DrawerHeader(composer: p_2?, changed: Int) {
    val composerImpl = composer as x_2
    composerImpl.g0(2085776449)
    // No arguments contribute bits, so changed alone decides, and any nonzero changed passes true
    // as the second argument.
    if (composerImpl.V(changed and 1, changed != 0)) {
        val modifier = n_2.a
        val background = androidx.compose.foundation.a.b(
            androidx.compose.foundation.layout.c_2.d(modifier, 1.0F),
            h0.f_2.g(composerImpl, R.color.blue_primary),
            o0_2.a,
        )
        val spacing = 8f
        val rowModifier = androidx.compose.foundation.layout.a.m(background, 16f, spacing)
        val rowPolicy = y0_2.a(j.g(spacing), n3.c_2.k, composerImpl, 54)
        val rowKey = composerImpl.T
        val rowKeyHash = (rowKey xor (rowKey ushr 32)).toInt()
        val rowLocalMap = composerImpl.l()
        val rowMaterialized = n3.a.c(composerImpl, rowModifier)
        val factory = k_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.s0()
        }
        val setPolicy = k_2.f
        a3.c_2.r(composerImpl, rowPolicy, setPolicy)
        val setLocalMap = k_2.e
        a3.c_2.r(composerImpl, rowLocalMap, setLocalMap)
        val setKeyHash = k_2.g
        if (composerImpl.S || composerImpl.Q() != rowKeyHash) {
            s0_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        val setModifier = k_2.d
        a3.c_2.r(composerImpl, rowMaterialized, setModifier)
        val logoOptions = ProviderLogoOptions(null, 125)
        val logoModifier = androidx.compose.foundation.layout.c_2.o(ig.b_2.N(modifier, c2.j.a), 96f)
        // No inputs are checked, so the click object is built once and reused on every later pass.
        var logoClick = composerImpl.Q()
        if (logoClick === o_2.a) {
            logoClick = ExecutorFactory2(21)
            composerImpl.p0(logoClick)
        }
        ProviderImageKt.ProviderImage(
            logoClick as Function0<Unit>,
            logoModifier,
            null,
            null,
            null,
            null,
            logoOptions,
            null,
            null,
            null,
            composerImpl,
            12582918,
            0,
            16252,
        )
        // The column is a second node nested inside the row, and it reuses the row's factory and
        // the same setters through the same i0, S-branch and hash steps.
        val columnPolicy = s_2.a(j.c, n3.c_2.m, composerImpl, 0)
        val columnKey = composerImpl.T
        val columnKeyHash = (columnKey xor (columnKey ushr 32)).toInt()
        val columnLocalMap = composerImpl.l()
        val columnMaterialized = n3.a.c(composerImpl, modifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.s0()
        }
        a3.c_2.r(composerImpl, columnPolicy, setPolicy)
        a3.c_2.r(composerImpl, columnLocalMap, setLocalMap)
        if (composerImpl.S || composerImpl.Q() != columnKeyHash) {
            s0_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        a3.c_2.r(composerImpl, columnMaterialized, setModifier)
        val appName = ic.i_2.J(composerImpl, R.string.app_name)
        val textColor = t_2.f
        k7_2.b(
            appName,
            null,
            textColor,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composerImpl,
            384,
            0,
            262138,
        )
        f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
        k7_2.b(
            ic.i_2.J(composerImpl, R.string.menu),
            null,
            textColor,
            0L,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composerImpl,
            384,
            0,
            262138,
        )
        // The first q(true) closes the column and the second closes the row, in reverse order of
        // their i0 calls.
        composerImpl.q(true)
        composerImpl.q(true)
    } else {
        composerImpl.Y()
    }
    // With no arguments to capture, the restart object is built from changed alone.
    val recomposeScope = composerImpl.u()
    if (recomposeScope != null) {
        recomposeScope.d = com.melvadex.metadata.a(changed, 23)
    }
}
