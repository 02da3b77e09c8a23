/*
 * Dispatches one of twenty-one composable content bodies: cases 0 to 19 each have one, and every
 * other value of case falls to the default. Every body captures only the nullable text in param.
 * Cases 0 to 6 cast the three arguments and pass them to a per-button content function. Case 7 and
 * the default build a row node by hand and draw the text inside it. Cases 8 to 19 first test the
 * changed flags with V, then either draw content or call Y. Inside each hand-built node the order
 * is fixed: the node is created or reused, then its measure policy, locals, key hash and modifier
 * are applied, and only then is the child content emitted.
 */
package com.melvadex.compose.components

import androidx.compose.foundation.layout.c_2
import com.symelix.qwilihub.R
import app.util3.s0_2
import java.util.Locale
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2
import u1.a1_2
import u1.y0_2
import u3.o0_2
import ui.BottomBorderFactory
import ui.codeDigitCell
import x2.k7_2

/**
 * Composable content lambdas that only capture a text, selected by [case].
 * [p1] is the content receiver, [p2] the composer and [p3] the changed flags.
 */
class ComposeLambdaDispatcher(val param: String?, val case: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Cases 0 to 6 return whatever their content function returns, and every inline branch returns
     * Unit. A cast throws ClassCastException when its argument has another type. Case 7 and the
     * default read only p2, so p1 and p3 are never checked there.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (case) {
            0 -> {
                // The same three casts open cases 0 to 6, which differ only in the content
                // function they call.
                val button = p1 as a1_2
                val composer = p2 as a3.p_2
                val changed = p3 as Int

                return cameraPermissionButtonContent(param, button, composer, changed)
            }
            1 -> {
                val button = p1 as a1_2
                val composer = p2 as a3.p_2
                val changed = p3 as Int

                return continueButtonContent(param, button, composer, changed)
            }
            2 -> {
                val button = p1 as a1_2
                val composer = p2 as a3.p_2
                val changed = p3 as Int

                return imageCaptureConfirmButtonContent(param, button, composer, changed)
            }
            3 -> {
                val button = p1 as a1_2
                val composer = p2 as a3.p_2
                val changed = p3 as Int

                return imageCaptureRetakeButtonContent(param, button, composer, changed)
            }
            4 -> {
                val button = p1 as a1_2
                val composer = p2 as a3.p_2
                val changed = p3 as Int

                return processingContinueButtonContent(param, button, composer, changed)
            }
            5 -> {
                val button = p1 as a1_2
                val composer = p2 as a3.p_2
                val changed = p3 as Int

                return processingRetryButtonContent(param, button, composer, changed)
            }
            6 -> {
                val button = p1 as a1_2
                val composer = p2 as a3.p_2
                val changed = p3 as Int

                return processingCloseButtonContent(param, button, composer, changed)
            }
            7 -> {
                val composer = p2 as a3.p_2
                val baseModifier = n3.n_2.a
                val rowModifier = c_2.d(baseModifier, 1.0f)
                // The measure policy is built from u1.j.a and n3.c_2.j with flag 0. Case 19 builds
                // it with u1.j.e and flag 6 instead.
                val measurePolicy = y0_2.a(u1.j.a, n3.c_2.j, composer, 0)
                val composerImpl = composer as a3.x_2
                val keyHash = composerImpl.T
                // XORs the upper half of the key into the lower half before narrowing, so the high
                // bits still affect the Int. For example, keyHash 0x0000000100000002 gives 1 after
                // the shift, and 0x0000000100000003 after the xor, which narrows to 3.
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composerImpl.l()
                val materializedModifier = n3.a.c(composer, rowModifier)
                val nodeFactory = n4.k_2.b
                // Emit the layout node and apply its measure policy, locals, key hash and modifier
                composerImpl.i0()
                // When S is set, a new node is created from nodeFactory; otherwise s0 is called
                // and the existing node is kept.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composer, measurePolicy, n4.k_2.f)
                a3.c_2.r(composer, localMap, n4.k_2.e)
                val setCompositeKeyHash = n4.k_2.g
                // The key hash is written only when S is set or when Q() holds a different value,
                // so an unchanged hash is not written again.
                if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
                    s0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                a3.c_2.r(composer, materializedModifier, n4.k_2.d)
                val textColor = u3.t_2.b
                val fontWeight = c5.z_2.P
                val textModifier = androidx.compose.foundation.layout.a.l(baseModifier, 16f)
                val localTypography = x6_2.b
                // The text style is read from the composition local x6_2.b and cast to w6_2, and
                // its j field is used. Case 18 takes field g from the same object instead.
                val textStyle = ((composer as a3.x_2).j(localTypography) as w6_2).j
                // param goes to the text call unchanged, so a null text is passed through as null
                // rather than replaced.
                v6_2.b(
                    param, textModifier, textColor, 0L, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 197040, 0, 65496,
                )
                // Comes after the text call, so the text is emitted between the node setup above
                // and this call.
                composerImpl.q(true)
                return Unit
            }
            8 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                // Worked values: changed 16 gives 16 and 0x11 = 16, so shouldRun is false; changed
                // 17 gives 17, so shouldRun is true; changed 0 gives 0, also true. forceRun is
                // just bit 0 of changed.
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                // Only when V returns true is the text drawn with every other argument left at its
                // default. Otherwise Y is called and nothing is drawn.
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            // Identical to case 8, as are cases 10, 11 and 13 to 17: plain text from param with
            // default styling.
            9 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            10 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            11 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            12 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so for
                    // example "continue" always becomes "CONTINUE". param!! throws
                    // NullPointerException when no text was given.
                    val locale = Locale.ROOT
                    val upperText = param!!.uppercase(locale)
                    v6_2.b(
                        upperText, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            13 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            14 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            15 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            16 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            17 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    v6_2.b(
                        param, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            18 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    // Falls back to the "next" string resource when no label is given
                    var label = param
                    // Both branches call e0 with their own constant and then meet at the single
                    // q(false) below. A new branch would need its own e0 call before that point.
                    if (label == null) {
                        composerImpl.e0(-104575475)
                        label = ic.i_2.J(composerImpl, R.string.next)
                    } else {
                        composerImpl.e0(-104576064)
                    }
                    composerImpl.q(false)
                    // The label is drawn with the onboarding_prompt colour, weight c5.z_2.X and
                    // the typography field g. The label is non-null here because of the fallback
                    // above.
                    k7_2.b(
                        label, null, h0.f_2.g(composerImpl, R.color.onboarding_prompt), 0L, c5.z_2.X, 0L, null,
                        null, 0L, 0, false, 0, 0, (composerImpl.j(x6_2.b) as w6_2).g, composerImpl, 1572864, 0,
                        131002,
                    )
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            19 -> {
                val composer = p2 as a3.p_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val forceRun = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(forceRun, shouldRun)) {
                    // The node is built exactly as in case 7, but it uses a different arrangement
                    // and flag and a plain base modifier with no width argument.
                    val measurePolicy = y0_2.a(u1.j.e, n3.c_2.j, composerImpl, 6)
                    val keyHash = composerImpl.T
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composerImpl.l()
                    val baseModifier = n3.n_2.a
                    val materializedModifier = n3.a.c(composerImpl, baseModifier)
                    val nodeFactory = n4.k_2.b
                    // Emit the layout node and apply its measure policy, locals, key hash and modifier
                    composerImpl.i0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.s0()
                    }
                    a3.c_2.r(composerImpl, measurePolicy, n4.k_2.f)
                    a3.c_2.r(composerImpl, localMap, n4.k_2.e)
                    val setCompositeKeyHash = n4.k_2.g
                    if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
                        s0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    a3.c_2.r(composerImpl, materializedModifier, n4.k_2.d)
                    // The e0 call here is paired with the q(false) after the loop. The q(true)
                    // that follows it is paired with the node emitted above.
                    composerImpl.e0(-1274047679)
                    // Six digit cells, each followed by a spacer
                    for (index in 0 until 6) {
                        codeDigitCell(index, param, composerImpl, 0)
                        u1.f_2.b(composerImpl, c_2.s(baseModifier, 8f))
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }

            else -> {
                // This row is built like case 7, but its modifier first adds a white background
                // with shape o0_2.a, and then a bottom border.
                val composer = p2 as a3.p_2
                val backgroundColor = h0.f_2.g(composer, R.color.white)
                val shape = o0_2.a
                val baseModifier = n3.n_2.a
                val rowModifier = c_2.d(androidx.compose.foundation.a.b(baseModifier, backgroundColor, shape), 1.0f)
                val borderColor = h0.f_2.g(composer, R.color.black)
                // The border is drawn in black through BottomBorderFactory with both integer
                // arguments set to 1.
                val borderedModifier = n3.a.a(rowModifier, BottomBorderFactory(1, 1, borderColor))
                val measurePolicy = y0_2.a(u1.j.a, n3.c_2.j, composer, 0)
                val composerImpl = composer as a3.x_2
                val keyHash = composerImpl.T
                val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composerImpl.l()
                val materializedModifier = n3.a.c(composer, borderedModifier)
                val nodeFactory = n4.k_2.b
                // Emit the layout node and apply its measure policy, locals, key hash and modifier
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composer, measurePolicy, n4.k_2.f)
                a3.c_2.r(composer, localMap, n4.k_2.e)
                val setCompositeKeyHash = n4.k_2.g
                if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
                    s0_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                a3.c_2.r(composer, materializedModifier, n4.k_2.d)
                val textColor = u3.t_2.b
                val fontWeight = c5.z_2.P
                // Unlike case 7, which pads the text uniformly with 16f, this text gets 0.0f and
                // 8f through a.n.
                val textModifier = androidx.compose.foundation.layout.a.n(baseModifier, 0.0f, 8f, 1)
                val localTypography = x6_2.b
                val textStyle = ((composer as a3.x_2).j(localTypography) as w6_2).j
                v6_2.b(
                    param, textModifier, textColor, 0L, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 197040, 0, 65496,
                )
                composerImpl.q(true)
                return Unit
            }
        }
    }
}
