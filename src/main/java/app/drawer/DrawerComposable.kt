/*
 * Acts as a four-argument callback in one of two modes, chosen by the constructor that built it.
 * In mode 0 the arguments are an item scope, an index, a composer and a changed mask; it picks the
 * item at that index, wraps the callback in a NavOptionHandler and draws the item with DrawerItem.
 * In mode 1 it decides whether a navigation entry should still be shown and, if so, draws it
 * through f4.c_2.d.
 */
package app.drawer

import app.compose.runtime.a4_2
import app.compose.runtime.o_2
import app.compose.runtime.p_2
import app.compose.runtime.v1_2
import app.compose.runtime.w_2
import app.compose.runtime.x_2
import `in`.TextPosition
import app.coroutine.f0_2
import k3.f_2
import app.payments.j
import app.ui2.c1_2
import x2.d1_2
import x7.i_2

// Kind 0 renders one drawer item, kind 1 renders a navigation entry
class DrawerComposable : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Set by the constructor to 0 or 1; any value other than 0 takes the second branch of invoke.
     */
    @JvmField val kind: Int
    @JvmField val source: Any?
    @JvmField val target: Any?
    @JvmField val holder: Any?
    @JvmField val handler: Any?
    @JvmField val state: v1_2

    constructor(
        list: ArrayList<*>?,
        scope: f0_2,
        drawerState: d1_2,
        onClick: Function1<*, *>,
        selectedState: v1_2,
    ) {
        this.kind = 0
        this.source = list
        this.target = scope
        this.holder = drawerState
        this.handler = onClick
        this.state = selectedState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (this.kind) {
            0 -> {
                val itemScope = p1 as w1.b_2
                val index = (p2 as Number).toInt()
                val composer = p3 as p_2
                val changed = (p4 as Number).toInt()
                val onClick = this.handler as Function1<TextPosition, Unit>
                val drawerState = this.holder as d1_2
                val scope = this.target as f0_2
                var dirty: Int
                // The scope bits 4/2 are computed only when the caller left bits 2 and 4 zero, and
                // the index bits 32/16 likewise; for example, a caller passing changed = 6 keeps
                // its own scope bits.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as x_2).f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as x_2).d(index)) 32 else 16
                }
                val shouldCompose = (dirty and 0x93) != 146
                val composerImpl = composer as x_2
                if (composerImpl.V(dirty and 1, shouldCompose)) {
                    // index must lie within source, and the element must be an AppDrawerItemInfo
                    // or the cast fails.
                    val item = (this.source as ArrayList<*>)[index] as AppDrawerItemInfo
                    composerImpl.e0(-716399167)
                    val selectedState = this.state
                    val selectedOption = selectedState.value as String?
                    val inputsChanged = composerImpl.h(scope) or composerImpl.f(drawerState) or composerImpl.f(onClick)
                    var optionHandler = composerImpl.Q()
                    if (inputsChanged || optionHandler === o_2.a) {
                        optionHandler = NavOptionHandler(scope, onClick, selectedState, drawerState)
                        composerImpl.p0(optionHandler)
                    }
                    // Passing 0 as changed leaves every change decision to DrawerItem's own
                    // checks.
                    DrawerItem(item, selectedOption, optionHandler as Function1<TextPosition, Unit>, composerImpl, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
            }
            else -> {
                val contentScope = p1 as j
                var entry = p2 as i_2?
                val composer = p3 as p_2
                (p4 as Number).toInt()
                val isTargetNode = (this.source as c1_2).d.value == this.target as i_2?
                if (!(this.state.value as Boolean) && !isTargetNode) {
                    // Keep the entry only while it is still in the list
                    val entries = (this.handler as a4_2).value as List<*>
                    // Scans from the end and stops at the first element equal to entry, which
                    // keeps it; if none matches, entry becomes null. For example, with entries [A,
                    // B] and entry C the scan sees B, then A, then ends, so nothing is drawn.
                    val iterator = entries.listIterator(entries.size)
                    while (true) {
                        var candidate: Any?
                        if (iterator.hasPrevious()) {
                            candidate = iterator.previous()
                            if (entry != candidate as i_2?) {
                                continue
                            }
                        } else {
                            candidate = null
                        }
                        entry = candidate as i_2?
                        break
                    }
                }
                val composerImpl = composer as x_2
                if (entry == null) {
                    composerImpl.e0(105930796)
                } else {
                    composerImpl.e0(-1520603531)
                    f4.c_2.d(
                        entry,
                        this.holder as k3.c_2,
                        i3.c_2.e(-1263531443, w_2(22, entry, contentScope), composerImpl),
                        composerImpl,
                        384,
                    )
                }
                composerImpl.q(false)
            }
        }
        return Unit
    }

    /**
     * Unlike the first constructor, this one puts the entry list in handler and the Boolean flag
     * in state.
     */
    constructor(
        transition: c1_2,
        entry: i_2?,
        stateHolder: f_2,
        flagState: v1_2,
        entriesState: a4_2,
    ) {
        this.kind = 1
        this.source = transition
        this.target = entry
        this.holder = stateHolder
        this.state = flagState
        this.handler = entriesState
    }
}
