/*
 * Bundles several small callbacks over one mutable state, with selector choosing the body.
 * Selector 0 delegates to searchFieldContent, and 1 computes a menu transform origin from anchor
 * and menu bounds and writes it into the state. Selectors 2 and 3 draw clear-text buttons wired to
 * StateAction, and any other value draws a dropdown arrow rotated by the state's Boolean. The
 * state is the only shared data, and the type its value holds differs by selector.
 */
package com.symelix.qwilihub.ui.sell.mall

import app.compose.runtime.a4_2
import app.compose.runtime.v1_2
import app.compose.runtime.x1_2
import common.clearSearchIcon
import m5.k_2
import app.render.j2_2
import app.render.l2_2
import app.render.u2_2
import stateactions.StateAction
import u3.v0_2
import u3.w0_2

/**
 * Lambda bound to a single mutable state; [selector] picks which body runs.
 */
class SearchFieldLambda(state: v1_2, selector: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Fixed per instance; no value is rejected, and anything outside 0 to 3 falls through to the
     * arrow body.
     */
    @JvmField
    val selector: Int = selector

    @JvmField
    val state: v1_2 = state

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val selector = this.selector
        // empty and modifier are read before the dispatch, even by bodies that never use them.
        val empty: x1_2 = a3.o_2.a
        val modifier = n3.n_2.a
        val state = this.state
        return when (selector) {
            0 -> searchFieldContent(state, p1 as a3.p_2, p2 as Int)
            1 -> {
                // Places the menu's transform origin where it meets its anchor
                val anchorBounds = p1 as k_2
                val menuBounds = p2 as k_2
                val menuMargin = u2_2.a_2
                val menuLeft = menuBounds.a
                val menuBottom = menuBounds.d
                val menuRight = menuBounds.c
                val menuTop = menuBounds.b
                val anchorRight = anchorBounds.c
                val anchorTop = anchorBounds.b
                val anchorBottom = anchorBounds.d
                val anchorLeft = anchorBounds.a
                val pivotX: Float
                // pivotX is 1 when the menu ends at or before the anchor's left edge, and 0 when
                // it starts at or past the anchor's right edge or menuBounds.c() is 0. Otherwise
                // it is the midpoint of the horizontal overlap, offset from menuLeft and divided
                // by menuBounds.c(). For example, menu 100..300 and anchor 151..250 give (250 +
                // 151) / 2 = 200 in integer math, then 200 - 100 = 100.
                if (menuLeft < anchorRight) {
                    if (menuRight <= anchorLeft) {
                        pivotX = 1.0F
                    } else if (menuBounds.c() != 0) {
                        val max = Math.max(anchorLeft, menuLeft)
                        pivotX = ((Math.min(anchorBounds.c, menuRight) + max) / 2 - menuLeft).toFloat() / menuBounds.c()
                    } else {
                        pivotX = 0.0F
                    }
                } else {
                    pivotX = 0.0F
                }
                // pivotY follows the same rules vertically but starts at 0, so the branches that
                // leave it unset keep that default.
                var pivotY = 0.0F
                if (menuTop < anchorBottom) {
                    if (menuBottom <= anchorTop) {
                        pivotY = 1.0F
                    } else if (menuBounds.a() != 0) {
                        val max = Math.max(anchorTop, menuTop)
                        pivotY = ((Math.min(anchorBottom, menuBottom) + max) / 2 - menuTop).toFloat() / menuBounds.a()
                    }
                }
                // The computed origin replaces the state's value, so whatever reads the state sees
                // the latest pivot.
                val origin = u3.o0_2.i(pivotX, pivotY)
                state.value = w0_2(origin)
                Unit
            }
            2 -> {
                val composer = p1 as a3.p_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceFlag, hasChanges)) {
                    // The clear button is only shown while the field holds text
                    if (state.value != e5.y_2("", 0L, 6)) {
                        composerImpl.e0(1872056868)
                        // The handler is cached and rebuilt only when the state object changes or
                        // nothing is stored yet; bodies 2 and 3 pass 14 and 15 respectively to
                        // StateAction as they stand.
                        val stateChanged = composerImpl.f(state)
                        var onClear = composerImpl.Q()
                        if (stateChanged || onClear === empty) {
                            onClear = StateAction(state, 14)
                            composerImpl.p0(onClear)
                        }
                        j2_2.a(onClear as Function0<*>, null, false, clearSearchIcon, composerImpl, 24576, 14)
                    } else {
                        composerImpl.e0(1854188499)
                    }
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            3 -> {
                val composer = p1 as a3.p_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceFlag, hasChanges)) {
                    // Unlike body 2, this body draws the clear icon unconditionally, with "clear
                    // text" as its description and the click handler attached through the
                    // modifier.
                    val clearIcon: a4.g_2 = l9.s_2.o()
                    val stateChanged = composerImpl.f(state)
                    var onClear = composerImpl.Q()
                    if (stateChanged || onClear === empty) {
                        onClear = StateAction(state, 15)
                        composerImpl.p0(onClear)
                    }
                    l2_2.a(
                        clearIcon, "clear text", androidx.compose.foundation.d_2.b(null, onClear as Function0<*>, modifier, 15), 0L,
                        composerImpl, 48, 8
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            else -> {
                val composer = p1 as a3.p_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceFlag, hasChanges)) {
                    // The arrow turns upside down while the dropdown is expanded
                    val rotation: a4_2 = m1.e_2.b(
                        if (state.value as Boolean) 180.0F else 0.0F, null, null, composerImpl, 0,
                        30
                    )
                    // The arrow vector is built once in a 24-unit viewport and kept in hc.c_2.g;
                    // later calls reuse it, so edits to this path take effect only while that
                    // field is still null.
                    var arrowDropDown: a4.g_2? = hc.c_2.g
                    if (arrowDropDown == null) {
                        val builder = a4.f_2("Filled.ArrowDropDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                        val emptyPathData = a4.j0_2.a
                        val fill = v0_2(u3.t_2.b)
                        val pathNodes = ArrayList<Any?>(32)
                        pathNodes.add(a4.p_2(7.0F, 10.0F))
                        pathNodes.add(a4.w_2(5.0F, 5.0F))
                        pathNodes.add(a4.w_2(5.0F, -5.0F))
                        pathNodes.add(a4.l_2.c)
                        a4.f_2.a(builder, pathNodes, fill)
                        arrowDropDown = builder.b()
                        hc.c_2.g = arrowDropDown
                    }
                    // rotation.value is read as a Number and converted to Float, carrying the 0 or
                    // 180 target passed above into the modifier.
                    l2_2.b(
                        a4.b_2.b(arrowDropDown, composerImpl), "Dropdown Arrow",
                        j30.k_2.t(modifier, (rotation.value as Number).toFloat()), 0L, composerImpl, 56, 8
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
        }
    }
}
