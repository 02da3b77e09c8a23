/*
 * Supplies many small three-argument content bodies from one class: the constructor's slotIndex
 * picks which branch of invoke runs, and every call returns Unit or whatever the delegated
 * function returns. Most branches cast param2 to x_2, read an Int of changed flags from param3 and
 * pass a flag and a computed Boolean to V. If V returns true, they emit text through v6_2.b or
 * k7_2.b; otherwise they call Y. Labels come from string resources through ic.i_2.J, and colors
 * and text styles are read through the composer before the text call. Slots 16 to 20 hand all
 * three arguments on to functions of the consent screen singleton objects.
 */
package app.auth

import app.compose.runtime.b4_2
import app.compose.runtime.o2_2
import app.compose.runtime.p_2
import app.compose.runtime.x_2
import c5.z_2
import com.symelix.qwilihub.data.local.entities.bus.Choice
import com.melvadex.compose.consent.`ComposableSingletons$ConsentDeniedScreenKt`
import com.melvadex.compose.consent.`ComposableSingletons$ConsentScreenKt`
import java.util.Locale
import app.drawer.DrawerHeader
import app.payments.y_2
import app.render.l2_2
import app.render.t0_2
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2
import u1.a1_2
import u1.u_2
import u1.y0_2
import u1.z0_2
import app.events2.LabeledValue
import x2.k7_2
import app.db.query.k0

/**
 * Holds only slotIndex, fixed at construction, so one instance always runs the same branch. An
 * index outside 0 to 28 runs the else branch, which shows the resend label.
 */
class ComposeSlotLambda(val slotIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        // Argument types differ per branch. Callers must pass values of the types that branch
        // casts to, or the cast throws ClassCastException before anything is emitted.
        return when (slotIndex) {
            0 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                // Content is skipped when the changed flags show nothing to redraw
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                // V receives bit 1 of changed together with shouldCompose. When it returns false,
                // the else branch calls Y and none of the row steps below run.
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Row of the share icon and the upper-cased label, spaced by 8 and centred vertically
                    val rowPolicy: z0_2 = y0_2.a(u1.j.g(8f), n3.c_2.k, composerImpl, 54)
                    val compoundKey = composerImpl.T
                    // Folds the high 32 bits of compoundKey into the low 32 before narrowing to
                    // Int. For a Long key 0x1_00000002 that gives 1 xor 2 = 3.
                    val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                    val locals: o2_2 = composerImpl.l()
                    val modifier: n3.q_2 = n3.a.c(composerImpl, n3.n_2.a)
                    val factory: n4.j = n4.k_2.b
                    // i0 opens the step that q(true) closes at the end of this branch. Every write
                    // between them belongs to the same row, so the two calls must stay paired and
                    // in this order.
                    composerImpl.i0()
                    // Exactly one of k(factory) and s0() runs, chosen by S.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.s0()
                    }
                    // Row policy, locals and modifier are each written through a3.c_2.r with a
                    // different n4.k_2 target (f, e and d). The key hash goes through setKeyHash
                    // between the second and third writes.
                    a3.c_2.r(composerImpl, rowPolicy, n4.k_2.f)
                    a3.c_2.r(composerImpl, locals, n4.k_2.e)
                    val setKeyHash: n4.i_2 = n4.k_2.g
                    // The hash is written only when S is true or Q() returns a different value.
                    // Passes that read back the same hash skip the call.
                    if (composerImpl.S || composerImpl.Q() != keyHash) {
                        hu.s0_2.y(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    a3.c_2.r(composerImpl, modifier, n4.k_2.d)
                    // The icon call comes before the label call, so the icon is emitted first in
                    // the row.
                    l2_2.b(
                        hc.c_2.m(com.symelix.qwilihub.R.drawable.ic_share, composerImpl, 0),
                        "", null, 0L, composerImpl, 48, 12
                    )
                    val label = ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.share)
                        .uppercase(Locale.ROOT)
                    v6_2.b(
                        label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070
                    )
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            1 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                // Same gate as slot 0, but the body emits only the login label with no row around
                // it.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.login), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            2 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    val text = ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.retry)
                    // Style comes from field j of the w6_2 value read through x6_2.b. Slots 7, 26
                    // and 27 read fields l and k of that same value instead.
                    val textStyle: k0 = (composerImpl.j(x6_2.b) as w6_2).j
                    // The third argument u3.t_2.f is set here, and the numeric arguments become
                    // 384, 0 and 65530 instead of the 0, 0 and 131070 used by plain labels.
                    v6_2.b(
                        text, null, u3.t_2.f, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composerImpl, 384, 0, 65530
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            3 -> {
                val scope = param1 as w1.b_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Draws DrawerHeader, passing composerImpl and 0, instead of a text call.
                    DrawerHeader(composerImpl, 0)
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            4 -> {
                val scope = param1 as iq.a
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                // Slot 4 emits nothing of its own: when V returns true the branch ends at once,
                // and only the false path calls Y.
                if (!composerImpl.V(changed and 1, shouldCompose)) {
                    composerImpl.Y()
                }
                Unit
            }
            5 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Plain label slot with the add string. Slots 1, 5 and 6 differ only in the
                    // string resource.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.add), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            6 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Same shape as slot 5, with the save string.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.save), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            7 -> {
                val scope = param1 as y_2
                val composer = param2 as p_2
                // Slot 7 reads no changed flags and never calls V, so it emits the error text on
                // every call. param3 is neither cast nor read, and param1 is cast to y_2 only.
                val text = ic.i_2.J(composer, com.symelix.qwilihub.R.string.error_passenger_details)
                val colorsLocal: b4_2 = t0_2.a
                val composerImpl = composer as x_2
                // Color is b() of the p2.s0_2 value that the composer reads through t0_2.a.
                val color = (composerImpl.j(colorsLocal) as p2.s0_2).b()
                val textStyle: k0 = (composerImpl.j(x6_2.b) as w6_2).l
                // inset is passed twice to the layout call below, with zeros for the two floats
                // between and 6 as the last argument.
                val inset = 16f
                v6_2.b(
                    text, androidx.compose.foundation.layout.a.p(n3.n_2.a, inset, 0.0f, 0.0f, inset, 6), color,
                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528
                )
                Unit
            }
            8 -> {
                // Slots 8, 9 and 10 share this body. param1 must be a Choice, and its label is
                // shown with no V check and no use of param3.
                val choice = param1 as Choice
                val composer = param2 as p_2
                v6_2.b(
                    choice.label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
                Unit
            }
            9 -> {
                // Identical to slot 8.
                val choice = param1 as Choice
                val composer = param2 as p_2
                v6_2.b(
                    choice.label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
                Unit
            }
            10 -> {
                // Identical to slot 8.
                val choice = param1 as Choice
                val composer = param2 as p_2
                v6_2.b(
                    choice.label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
                Unit
            }
            11 -> {
                val text = param1 as String
                val composer = param2 as p_2
                var changed = param3 as Int
                // When the bits with values 2 and 4 are both clear, f(text) fills them in: true
                // sets 4, false sets 2. If either bit is already set, the caller's value stands
                // and f is not called.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as x_2).f(text)) 4 else 2)
                }
                // Worked numbers: changed 16 with f true becomes 20, 20 and 0x13 = 16, not 18, so
                // compose. Changed 18 stays 18, which equals 18, so skip unless V sees bit 1
                // otherwise.
                val shouldCompose = (changed and 0x13) != 18
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // changed and 0xe forwards only the bits with values 2, 4 and 8 to v6_2.b. For
                    // example, 20 and 0xe = 4.
                    v6_2.b(
                        text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, changed and 0xe, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            12 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Slots 12 and 13 differ only in the label. Both color the text with
                    // blue_primary via h0.f_2.g and pass 131066 as the last argument where plain
                    // labels pass 131070.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.cancel), null,
                        h0.f_2.g(composerImpl, com.symelix.qwilihub.R.color.blue_primary), 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131066
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            13 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Same as slot 12, with the done string.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.done), null,
                        h0.f_2.g(composerImpl, com.symelix.qwilihub.R.color.blue_primary), 0L, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131066
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            14 -> {
                val item = param1 as LabeledValue
                val composer = param2 as p_2
                var changed = param3 as Int
                // Bit 8 selects the check: when it is clear, f(item) is used; when it is set,
                // h(item) is used. Either result sets 4 on true and 2 on false, as in slot 11.
                if ((changed and 6) == 0) {
                    val itemChanged =
                        if ((changed and 8) == 0) (composer as x_2).f(item) else (composer as x_2).h(item)
                    changed = changed or (if (itemChanged) 4 else 2)
                }
                // Same rule as slot 11: flags 18 skip and 20 compose. Unlike slot 11, the flags
                // are not forwarded; v6_2.b gets 0.
                val shouldCompose = (changed and 0x13) != 18
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    v6_2.b(
                        item.label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            15 -> {
                // Same body as slots 14 and 22: param1 must be a LabeledValue, and its label is
                // shown.
                val item = param1 as LabeledValue
                val composer = param2 as p_2
                var changed = param3 as Int
                if ((changed and 6) == 0) {
                    val itemChanged =
                        if ((changed and 8) == 0) (composer as x_2).f(item) else (composer as x_2).h(item)
                    changed = changed or (if (itemChanged) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    v6_2.b(
                        item.label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            // Slots 16 to 20 forward param1, param2 and param3 after casting them. Slot 16 alone
            // casts param1 to u_2; the others cast it to a1_2. The callee's return value becomes
            // invoke's result.
            16 -> `ComposableSingletons$ConsentDeniedScreenKt`.c(param1 as u_2, param2 as p_2, param3 as Int)
            17 -> `ComposableSingletons$ConsentDeniedScreenKt`.d(param1 as a1_2, param2 as p_2, param3 as Int)
            18 -> `ComposableSingletons$ConsentDeniedScreenKt`.a(param1 as a1_2, param2 as p_2, param3 as Int)
            19 -> `ComposableSingletons$ConsentScreenKt`.a(param1 as a1_2, param2 as p_2, param3 as Int)
            20 -> `ComposableSingletons$ConsentScreenKt`.b(param1 as a1_2, param2 as p_2, param3 as Int)
            21 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Slots 21 and 23 have identical bodies showing the text_continue label.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.text_continue), null, 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            22 -> {
                // Same flag handling and output as slot 14.
                val item = param1 as LabeledValue
                val composer = param2 as p_2
                var changed = param3 as Int
                if ((changed and 6) == 0) {
                    val itemChanged =
                        if ((changed and 8) == 0) (composer as x_2).f(item) else (composer as x_2).h(item)
                    changed = changed or (if (itemChanged) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    v6_2.b(
                        item.label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            23 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Same as slot 21.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.text_continue), null, 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            24 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Slots 24, 25, 28 and the else branch share this styling: blue_primary color,
                    // k5.l_2.c in the eighth position, and 100663296, 0 and 130810 as the numeric
                    // arguments. Only the string differs between them.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.fogot_pin), null,
                        h0.f_2.g(composerImpl, com.symelix.qwilihub.R.color.blue_primary), 0L, null, null, 0L,
                        k5.l_2.c, null, 0L, 0, false, 0, 0, null, null, composerImpl, 100663296, 0, 130810
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            25 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Same styling as slot 24, with the verify_later string.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.verify_later), null,
                        h0.f_2.g(composerImpl, com.symelix.qwilihub.R.color.blue_primary), 0L, null, null, 0L,
                        k5.l_2.c, null, 0L, 0, false, 0, 0, null, null, composerImpl, 100663296, 0, 130810
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            26 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Upper-cased with Locale.ROOT, as in slot 0.
                    val text = ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.i_want_to_join_symelix)
                        .uppercase(Locale.ROOT)
                    // Uses k7_2.b rather than v6_2.b, with white color, z_2.Y in the fifth
                    // position and style field k. Slot 27 repeats this with a different string.
                    k7_2.b(
                        text, null, h0.f_2.g(composerImpl, com.symelix.qwilihub.R.color.white), 0L, z_2.Y, 0L,
                        null, null, 0L, 0, false, 0, 0, (composerImpl.j(x6_2.b) as w6_2).k, composerImpl,
                        1572864, 0, 131002
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            27 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Same call as slot 26, differing only in the string resource.
                    val text = ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.i_already_have_a_symelix_account)
                        .uppercase(Locale.ROOT)
                    k7_2.b(
                        text, null, h0.f_2.g(composerImpl, com.symelix.qwilihub.R.color.white), 0L, z_2.Y, 0L,
                        null, null, 0L, 0, false, 0, 0, (composerImpl.j(x6_2.b) as w6_2).k, composerImpl,
                        1572864, 0, 131002
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            28 -> {
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    // Same styling as slot 24, with the skip string.
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.skip), null,
                        h0.f_2.g(composerImpl, com.symelix.qwilihub.R.color.blue_primary), 0L, null, null, 0L,
                        k5.l_2.c, null, 0L, 0, false, 0, 0, null, null, composerImpl, 100663296, 0, 130810
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
            else -> {
                // Reached for slot 29 and for every index outside 0 to 28, including negatives. It
                // shows the resend label with the same styling as slots 24, 25 and 28.
                val scope = param1 as a1_2
                val composer = param2 as p_2
                val changed = param3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as x_2
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    v6_2.b(
                        ic.i_2.J(composerImpl, com.symelix.qwilihub.R.string.resend), null,
                        h0.f_2.g(composerImpl, com.symelix.qwilihub.R.color.blue_primary), 0L, null, null, 0L,
                        k5.l_2.c, null, 0L, 0, false, 0, 0, null, null, composerImpl, 100663296, 0, 130810
                    )
                } else {
                    composerImpl.Y()
                }
                Unit
            }
        }
    }
}
