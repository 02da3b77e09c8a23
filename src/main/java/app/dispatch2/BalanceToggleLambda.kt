/*
 * Implements a two-mode composable body for a balance row, chosen by kind. Kind 0 emits a
 * clickable padded column holding a row with a label and an icon, then an animated details block.
 * Kind 1 calls BalanceCards.balanceCard again with the captured arguments. The balanceHidden flag
 * selects the label text and icon and also drives the animated block. The onClick callback is
 * reached from two places: a remembered wrapper on the column, and the icon directly.
 */
package app.dispatch2

import app.compose.runtime.o2_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import com.symelix.qwilihub.R
import kotlin.Unit
import app.render.l2_2
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2

/**
 * Composable lambda for the balance row: kind 0 draws the row, kind 1 restarts
 * [BalanceCards.balanceCard] with the captured arguments.
 */
class BalanceToggleLambda private constructor(
    val kind: Int,
    val title: String,
    val message: String,
    val balanceHidden: Boolean,
    val values: Map<String?, String?>,
    val onClick: Function0<Unit>,
    val onRefresh: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val onChange: Function1<Any?, Unit>,
) : Function2<a3.p_2, Int, Unit> {

    // The restart flags are not kept; invoke recomputes them.
    constructor(
        title: String,
        message: String,
        balanceHidden: Boolean,
        values: Map<String?, String?>,
        onClick: Function0<Unit>,
        onRefresh: Function0<Unit>,
        onDismiss: Function0<Unit>,
        onChange: Function1<Any?, Unit>,
        changed: Int,
    ) : this(1, title, message, balanceHidden, values, onClick, onRefresh, onDismiss, onChange)

    /**
     * This builds kind 0 (drawing), while the constructor above builds kind 1, and its argument
     * order differs from the primary constructor, so callers must match names rather than
     * positions.
     */
    constructor(
        onClick: Function0<Unit>,
        balanceHidden: Boolean,
        title: String,
        onRefresh: Function0<Unit>,
        onChange: Function1<Any?, Unit>,
        values: Map<String?, String?>,
        message: String,
        onDismiss: Function0<Unit>,
    ) : this(0, title, message, balanceHidden, values, onClick, onRefresh, onDismiss, onChange)

    /**
     * Branches on the kind fixed at construction and returns Unit from both branches; the changed
     * bits are read only in kind 0.
     */
    override fun invoke(composer: a3.p_2, changed: Int): Unit {
        when (kind) {
            0 -> {
                // Only the low two bits count here: changed = 2 gives false, while 0, 1 or 3 give
                // true.
                val changedParams = (changed and 3) != 2
                val forceFlag = changed and 1
                val impl = composer as a3.x_2
                // The whole layout is emitted only when V returns true for these two values;
                // otherwise the else branch runs.
                if (impl.V(forceFlag, changedParams)) {
                    val root = n3.n_2.a
                    val padded = androidx.compose.foundation.layout.a.l(root, 16f)
                    val onClick = this.onClick
                    val onClickChanged = impl.f(onClick)
                    var clickAction = impl.Q()
                    // The remembered OnClickLambda is reused unless onClick changed or the slot
                    // still holds the a3.o_2.a marker; only then is a new wrapper built and stored
                    // with p0.
                    if (onClickChanged || clickAction === a3.o_2.a) {
                        clickAction = OnClickLambda(0, onClick)
                        impl.p0(clickAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickableModifier =
                        androidx.compose.foundation.d_2.b(null, clickAction as Function0<Unit>, padded, 15)

                    // Column
                    val columnPolicy = u1.s_2.a(u1.j.c, n3.c_2.m, impl, 0)
                    val columnKey = impl.T
                    // XOR with the value shifted right by 32 mixes the key's upper bits into the
                    // lower ones before toInt keeps the low 32 bits.
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals: o2_2 = impl.l()
                    val columnModifier = n3.a.c(impl, clickableModifier)
                    val nodeConstructor = n4.k_2.b
                    impl.i0()
                    // When S is true a node is created from nodeConstructor; otherwise s0 runs
                    // instead.
                    if (impl.S) {
                        impl.k(nodeConstructor)
                    } else {
                        impl.s0()
                    }
                    val setMeasurePolicy = n4.k_2.f
                    a3.c_2.r(impl, columnPolicy, setMeasurePolicy)
                    val setLocals = n4.k_2.e
                    a3.c_2.r(impl, columnLocals, setLocals)
                    val setKeyHash = n4.k_2.g
                    // The key hash setter runs only when S is true or the stored value differs
                    // from columnHash, which avoids rewriting an equal hash.
                    if (impl.S || impl.Q() != columnHash) {
                        hu.s0_2.y(columnHash, impl, columnHash, setKeyHash)
                    }
                    val setModifier = n4.k_2.d
                    a3.c_2.r(impl, columnModifier, setModifier)

                    // Row
                    val rowSize = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    // The row repeats the column's node steps and reuses the same nodeConstructor
                    // and setters, but with a u1.j.a and n3.c_2.j policy and a full-width size.
                    val rowPolicy = u1.y0_2.a(u1.j.a, n3.c_2.j, impl, 0)
                    val rowKey = impl.T
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals: o2_2 = impl.l()
                    val rowModifier = n3.a.c(impl, rowSize)
                    impl.i0()
                    if (impl.S) {
                        impl.k(nodeConstructor)
                    } else {
                        impl.s0()
                    }
                    a3.c_2.r(impl, rowPolicy, setMeasurePolicy)
                    a3.c_2.r(impl, rowLocals, setLocals)
                    if (impl.S || impl.Q() != rowHash) {
                        hu.s0_2.y(rowHash, impl, rowHash, setKeyHash)
                    }
                    a3.c_2.r(impl, rowModifier, setModifier)

                    // The same flag picks both texts: true gives hide_my_balance and the x9 icon,
                    // false gives show_my_balance and the ue icon.
                    val balanceHidden = this.balanceHidden
                    val label = ic.i_2.J(
                        impl,
                        if (balanceHidden) R.string.hide_my_balance else R.string.show_my_balance
                    )
                    if (!(1.0f > 0.0)) {
                        v1.a.a("invalid weight; must be greater than zero")
                    }
                    // The label takes weight 1.0 with fill true, so it fills the row's spare width
                    // and pushes the 24-unit icon to the end.
                    v6_2.b(
                        label,
                        LayoutWeightElement(1.0f, true),
                        h0.f_2.g(impl, R.color.blue_primary),
                        0L,
                        null,
                        c5.z_2.X,
                        0L,
                        null,
                        null,
                        0L, 0, false, 0, 0,
                        null,
                        (impl.j(x6_2.b) as w6_2).g,
                        impl,
                        196608, 0, 65496
                    )
                    val icon = if (balanceHidden) x9.a.B() else ue.c_2.v()
                    val iconTint = h0.f_2.g(impl, R.color.blue_primary)
                    // The icon's clickable gets the raw onClick rather than the remembered
                    // wrapper, so a tap on the icon and a tap on the column call the same
                    // callback.
                    l2_2.a(
                        icon,
                        "",
                        androidx.compose.foundation.d_2.b(
                            null,
                            onClick,
                            androidx.compose.foundation.layout.c_2.o(root, 24f)
                                .k(VerticalAlignElement(n3.c_2.k)),
                            15
                        ),
                        iconTint,
                        impl,
                        48,
                        0
                    )
                    // This q(true) and the one after the animated block match the two i0 calls
                    // above; the details therefore sit in the column below the row.
                    impl.q(true)
                    // The visibility flag is balanceHidden, and only the top padding of 8 is
                    // nonzero. The content lambda under key 833428602 captures title, message,
                    // values and the refresh, change and dismiss callbacks.
                    androidx.compose.animation.b_2.c(
                        balanceHidden,
                        androidx.compose.foundation.layout.a.p(
                            HorizontalAlignElement(n3.c_2.n),
                            0.0f, 8f, 0.0f, 0.0f,
                            13
                        ),
                        null,
                        null,
                        null,
                        i3.c_2.e(
                            833428602,
                            BalanceDetailsLambda(title, onRefresh, onChange, values, message, onDismiss),
                            impl
                        ),
                        impl,
                        1572870,
                        28
                    )
                    impl.q(true)
                } else {
                    // No layout is emitted on this pass.
                    impl.Y()
                }
                return Unit
            }
            else -> {
                // Fresh flags from v(1) are used, because the incoming changed value is not stored
                // by the constructor.
                val restartFlags = a3.c_2.v(1)
                BalanceCards.balanceCard(
                    title, message, balanceHidden, values, onClick, onRefresh, onDismiss, onChange,
                    composer, restartFlags
                )
                return Unit
            }
        }
    }
}
