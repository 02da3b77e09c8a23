/*
 * Packs seventeen unrelated callbacks into one three-argument function object whose single invoke
 * method picks a body by the integer branch and casts the captured value and the arguments to the
 * types that body needs. Many bodies treat the second argument as a composer and the third as an
 * int bitmask: they draw referral rows, a commission header, an input label, tab indicators or a
 * start screen when the mask test passes, and call composer.Y() otherwise. Other bodies pass a
 * Throwable on, update a text selection, release a bitmap, notify a PDF viewer, forward a
 * position, or act on a lock. The only shared state is the two constructor fields, and both are
 * fixed when the object is created.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import app.compose.runtime.o_2
import app.compose.runtime.p_2
import app.compose.runtime.r1_2
import app.compose.runtime.v1_2
import app.compose.runtime.x_2
import android.graphics.Bitmap
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import c5.z_2
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.ReferralData
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.PdfViewerActivity
import com.melvadex.viewmodel.SmartSelfieEnhancedViewModel
import app.commission.CommissionScreens
import app.commission.CommissionState
import app.core2.e2_2
import app.core2.f1_2
import app.core2.f2_2
import app.core2.g0_2
import e5.y_2
import app.ui.strings.i_2
import app.ui.compose.InputWrapper
import kotlin.jvm.internal.Ref
import app.ui.state.m0_2
import app.ui.state.q0_2
import login.LoginUsingPhoneViewModel
import app.core3.e_2
import app.money.CurrencyFormatter
import n3.n_2
import n4.k_2
import app.render.m5_2
import app.render.q5_2
import app.render.s0_2
import app.render.t0_2
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2
import reference.BoundFunctionReference
import start.StartScreen
import app.auth2.StartViewModel
import u1.j
import u1.r0_2
import u1.s_2
import x2.d8_2
import x2.e8_2
import x2.k7_2
import x2.v3_2
import x2.v5_2
import app.db.query.b0_2

/**
 * [branch] selects which body runs; [captured] is the value it was created with.
 */
class LambdaHandler(
    @JvmField val captured: Any?,
    @JvmField val branch: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Secondary constructor that fixes the branch at 13, so invoking this object runs the body
     * that clears the captured mutex; the owner argument is not stored.
     */
    constructor(mutex: rx.c_2, owner: rx.b_2) : this(mutex, 13)

    /**
     * Every body casts its inputs with as, so a value of the wrong type makes that body throw
     * ClassCastException. Bodies 0 and 1 return the result of the call they make, body 7 returns a
     * Boolean, and the rest return Unit.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            0 -> return collectionPointOperatorItem(
                captured as v1_2,
                p1 as w1.b_2, p2 as p_2, p3 as Int
            )

            // Passes the three arguments, cast to Float, to the view model's static h together
            // with the captured view model, and returns h's result.
            1 -> return SmartSelfieEnhancedViewModel.h(
                captured as SmartSelfieEnhancedViewModel,
                p1 as Float, p2 as Float, p3 as Float
            )

            // Measures the child at the size stored in the node, clamped to the limits of the
            // incoming constraints, then lays it out through the measure scope.
            2 -> {
                val node = captured as e2_2
                val measureScope = p1 as q0_2
                val measurable = p2 as m0_2
                val constraints = p3 as m5.a
                // Packed width/height of the node, clamped into the incoming constraints
                val size = node.f
                val packed = constraints.a
                val minWidth = m5.a.k(packed)
                // The upper 32 bits of size are clamped between m5.a.k and m5.a.i of the packed
                // constraints, and the lower 32 bits between m5.a.j and m5.a.h. For example, an
                // upper half of 300 with bounds 0..200 becomes 200.
                val placeable = measurable.o(
                    m5.a.b(
                        packed,
                        (size shr 32).toInt().coerceIn(minWidth, m5.a.i(packed)),
                        0,
                        (size and 0xffffffffL).toInt().coerceIn(m5.a.j(packed), m5.a.h(packed)),
                        0,
                        10
                    )
                )
                // Passes the width and height of the placeable to r, with a f2_2 wrapping that
                // placeable.
                return measureScope.r(placeable.a_2, placeable.b, xu.f_2.a, f2_2(placeable, 0))
            }

            // Draws one line of text with 16 of padding that gives the size of the referral list
            // held in the ref.
            3 -> {
                val ref = captured as Ref.ObjectRef<*>
                val composer = p2 as x_2
                val changed = p3 as Int
                // Mask test used by several bodies: for changed = 16, changed and 0x11 is 16, so
                // the second argument is false; for changed = 17 it is 17, so the argument is
                // true.
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // The list size serves both as the plural quantity and as the format argument
                    // of num_referrals_found, so three referrals give the "3" form. If the ref
                    // does not hold a List, the cast throws.
                    k7_2.b(
                        i_2.E(
                            R.plurals.num_referrals_found,
                            (ref.element as List<*>).size, arrayOf<Any?>((ref.element as List<*>).size),
                            composer
                        ),
                        PaddingKt.l(n_2.a, 16f),
                        0L,
                        0L,
                        null,
                        0L, null, null, 0L,
                        0, false, 0,
                        0, null, composer, 48, 0, 262140
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            // Draws one referral as a column spaced by 8, showing the full name, the phone number
            // and the join date.
            4 -> {
                val data = captured as ReferralData
                val composer = p2 as x_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 8f
                    val modifier = PaddingKt.l(n_2.a, spacing)
                    val measurePolicy = s_2.a(
                        j.g(spacing), n3.c_2.m, composer,
                        6
                    )
                    // Emit the layout node and set its policy, locals, key hash and modifier
                    val keyHash = composer.T
                    // Folds the 64-bit T into 32 bits by xoring its two halves. With T =
                    // 0x0000000100000002, the low 32 bits of the result are 2 xor 1 = 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.l()
                    val materialized = n3.a.c(composer, modifier)
                    val factory = k_2.b
                    composer.i0()
                    // When composer.S is true the node is created from the factory; otherwise s0()
                    // is called.
                    if (composer.S) {
                        composer.k(factory)
                    } else composer.s0()
                    a3.c_2.r(composer, measurePolicy, k_2.f)
                    a3.c_2.r(composer, localMap, k_2.e)
                    val setKeyHash = k_2.g
                    // The key hash setter runs only for a new node or when the slot read by Q()
                    // differs from the computed hash.
                    if (composer.S || composer.Q() != compositeKeyHash) hu.s0_2.y(
                        compositeKeyHash,
                        composer,
                        compositeKeyHash, setKeyHash
                    )
                    a3.c_2.r(composer, materialized, k_2.d)
                    // The first and last names are joined with a single space, so an empty last
                    // name leaves a trailing space.
                    k7_2.b(
                        g0_2.D(
                            data.firstName,
                            " ",
                            data.lastName
                        ),
                        null, 0L, 0L, z_2.Y, 0L, null, null, 0L,
                        0, false, 0, 0
                        , (composer.j(e8_2.a) as d8_2).j, composer, 1572864, 0,
                        131006
                    )
                    // A null phone number is shown as an empty string, so the row keeps three
                    // lines.
                    k7_2.b(
                        data.phoneNumber ?: "",
                        null, 0L, 0L, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                    k7_2.b(
                        data.joinDate,
                        null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142
                    )
                    // Closes the node started above, after all three texts; it must pair with the
                    // earlier i0() call.
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            5 -> {
                val currentEntry = captured as v5_2
                val composer = p2 as x_2
                val changed = p3 as Int
                // Draws the captured entry with v3_2.n when the mask test passes; otherwise Y() is
                // called.
                if (composer.V(changed and 1, (changed and 0x11) != 16)) v3_2.n(currentEntry, null, null, composer, 6)
                else composer.Y()
                return Unit
            }
            // Passes the Throwable given as the first argument to the captured callback; the other
            // two arguments are ignored.
            6 -> {
                val onStateChanged = captured as p5.a
                val cause = p1 as Throwable
                onStateChanged.invoke(cause)
                return Unit
            }
            // Moves the selection to start..end and reports whether a new value was emitted.
            7 -> {
                val textFieldState = captured as e_2
                val start = p1 as Int
                val end = p2 as Int
                val relativeToOriginal = p3 as Boolean
                // When relativeToOriginal is false, each index is first mapped through M2.g; when
                // it is true, the indices are used as given.
                val mappedStart = if (relativeToOriginal) {
                    start
                } else textFieldState.M2.g(start)
                val mappedEnd = if (relativeToOriginal) {
                    end
                } else textFieldState.M2.g(end)
                var updated = false
                // Nothing changes while L2 is false, and the body returns false.
                if (textFieldState.L2) {
                    val textRange = textFieldState.H1.b
                    // H1.b packs the current range, with the start in the upper 32 bits and the
                    // end in the lower 32. A request equal to that range is ignored and returns
                    // false.
                    if (mappedStart != (textRange shr 32).toInt() || mappedEnd != (textRange and 0xffffffffL).toInt()) {
                        // Verify indices
                        if (Math.min(mappedStart, mappedEnd) >= 0 &&
                            Math.max(mappedStart, mappedEnd) <= textFieldState.H1.a.b.length
                        ) {
                            // Both indices must lie within 0 and the text length, in either order.
                            // With a length of 5, the pair 2..7 fails and only resets the
                            // selection manager.
                            if (relativeToOriginal || mappedStart == mappedEnd) {
                                val selectionManager = textFieldState.N2
                                // For a collapsed range or indices used as given, the selection
                                // manager gets s(false) and p(None). A true range with mapped
                                // indices gets h(true) instead.
                                selectionManager.s(false)
                                selectionManager.p(d2.q0_2.None)
                            } else {
                                val selectionManager = textFieldState.N2
                                selectionManager.h(true)
                            }
                            val selection = b0_2.b(mappedStart, mappedEnd)
                            // Builds a new value from the existing text and the new selection, and
                            // hands it to H2.v. Only this path sets updated to true.
                            val newValue = y_2(
                                textFieldState.H1.a,
                                selection, null
                            )
                            textFieldState.H2.v.invoke(newValue)
                            updated = true
                        } else {
                            val selectionManager = textFieldState.N2
                            selectionManager.s(false)
                            selectionManager.p(d2.q0_2.None)
                        }
                    }
                }
                return updated
            }
            // Draws the tab indicator under the selected tab, with a height of 4.
            8 -> {
                val viewModel = captured as LoginUsingPhoneViewModel
                val tabPositions = p1 as List<*>
                val composer = p2 as p_2
                // The selected tab must be a valid index into tabPositions; if it is not, List.get
                // throws IndexOutOfBoundsException.
                val tabPosition = tabPositions.get(viewModel.selectedTab) as m5_2
                val offset = r1_2(tabPosition, 5)
                q5_2.a_2.b(n3.l_2(offset), 4f, u3.t_2.f, composer, 432, 0)
                return Unit
            }
            9 -> {
                val currentBitmap = captured as Bitmap?
                val keep = p1 as Boolean
                // Passes the captured bitmap, which may be null, to op.e_2.b only when keep is
                // false. When keep is true, nothing happens.
                if (!keep) {
                    op.e_2.b(currentBitmap)
                }
                return Unit
            }
            10 -> {
                val view = captured as PdfRendererView
                // When K2 is null nothing happens. Otherwise its b field must be a
                // PdfViewerActivity, which is passed to i with true.
                val callback = view.K2
                if (callback != null) {
                    PdfViewerActivity.i((callback as k9.a).b as PdfViewerActivity, true)
                }
                return Unit
            }
            11 -> {
                // Reads c from the change given as the second argument and passes it to b on the
                // observer's handler.
                val observer = captured as f1_2
                val change = p2 as h4.t_2
                val position = change.c
                val handler = observer.b
                handler.b(position)
                return Unit
            }
            12 -> {
                val viewModel = captured as StartViewModel
                val paddingValues = p1 as r0_2
                val composer = p2 as x_2
                var changed = p3 as Int
                // When bits 1 and 2 of changed are both clear, the body adds 4 if composer.f
                // accepts the padding and 2 if it does not. For example, changed = 0 with a false
                // result becomes 2; then 2 and 0x13 is 2, which is not 18, so the content is
                // drawn.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.f(paddingValues)) 2 else 4)
                }
                if (composer.V(changed and 1, (changed and 0x13) != 18)) {
                    val padding1Dimension = PaddingKt.k(n_2.a, paddingValues)
                    // Remembered references to the view model's actions
                    val viewModelChanged = composer.h(viewModel)
                    var onAlreadyHaveAnAccount = composer.Q()
                    val empty = o_2.a
                    // A new bound reference to onAlreadyHaveAnAccount is built and stored with p0
                    // only when h reports the view model changed or the slot holds o_2.a.
                    // Otherwise the stored reference is reused.
                    if (viewModelChanged || onAlreadyHaveAnAccount == empty) {
                        val reference = BoundFunctionReference(
                            0, viewModel, StartViewModel::class.java, "onAlreadyHaveAnAccount",
                            "onAlreadyHaveAnAccount()Lkotlinx/coroutines/Job;", 8, 23
                        )
                        composer.p0(reference)
                        onAlreadyHaveAnAccount = reference
                    }
                    val onAlreadyHaveAnAccountAction = onAlreadyHaveAnAccount as () -> Unit
                    val viewModelChangedAgain = composer.h(viewModel)
                    var onFirstTimeUsing = composer.Q()
                    // The same test guards the onFirstTimeUsingSymelix reference, which is read
                    // and stored after the first one.
                    if (viewModelChangedAgain || onFirstTimeUsing == empty) {
                        val reference = BoundFunctionReference(
                            0, viewModel, StartViewModel::class.java, "onFirstTimeUsingSymelix",
                            "onFirstTimeUsingSymelix()Lkotlinx/coroutines/Job;", 8, 24
                        )
                        composer.p0(reference)
                        onFirstTimeUsing = reference
                    }
                    // StartContent takes the first-time-use action before the
                    // already-have-an-account action, which is the reverse of the order in which
                    // they are built above.
                    StartScreen.StartContent(
                        padding1Dimension,
                        onFirstTimeUsing as () -> Unit,
                        onAlreadyHaveAnAccountAction,
                        composer,
                        0
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            13 -> {
                val mutex = captured as rx.c_2
                // Sets the mutex's field to null through the static updater x before calling
                // i(null), so i runs only after the field has been cleared.
                rx.c_2.x.set(mutex, null)
                mutex.i(null)
                return Unit
            }
            14 -> {
                // Calls b() on the captured object; all three arguments are ignored.
                val semaphore = captured as rx.g_2
                semaphore.b()
                return Unit
            }
            // Draws the commission header with the calculated commission text below it, inside a
            // box that has 16 of top padding.
            15 -> {
                val commission = captured as CommissionState
                val composer = p2 as x_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val base = n_2.a
                    val modifier =
                        PaddingKt.p(base, 0.0f, 16f, 0.0f, 0.0f, 13)
                    val measurePolicy = u1.n_2.d(n3.c_2.a, false)
                    // Emit the box node and set its policy, locals, key hash and modifier
                    val keyHash = composer.T
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.l()
                    val materialized = n3.a.c(composer, modifier)
                    val factory = k_2.b
                    composer.i0()
                    if (composer.S) {
                        composer.k(factory)
                    } else composer.s0()
                    a3.c_2.r(composer, measurePolicy, k_2.f)
                    a3.c_2.r(composer, localMap, k_2.e)
                    val setKeyHash = k_2.g
                    if (composer.S || composer.Q() != compositeKeyHash) {
                        hu.s0_2.y(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    a3.c_2.r(composer, materialized, k_2.d)
                    CommissionScreens.CommissionHeader(
                        commission,
                        composer, 0
                    )
                    // The commission amount is converted to Long and formatted with
                    // CurrencyFormatter before it fills calculated_commission.
                    val string2 = i_2.I(
                        R.string.calculated_commission,
                        arrayOf<Any?>(CurrencyFormatter.format(commission.amount.toLong())),
                        composer
                    )
                    val textStyle = (composer.j(x6_2.b) as w6_2).f
                    val fontWeight = z_2.Y
                    val textAlignment = n3.c_2.e
                    // The text is bold, coloured blue_primary and placed in the box with alignment
                    // n3.c_2.e; k5.k_2(3) sets its text alignment.
                    v6_2.b(
                        string2,
                        BoxScopeInstance.INSTANCE.align(base, textAlignment),
                        h0.f_2.g(composer, R.color.blue_primary),
                        0L,
                        null,
                        fontWeight,
                        0L,
                        null,
                        k5.k_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        196608,
                        0,
                        64984
                    )
                    // Closes the box opened above; it has to come after both the header and the
                    // text.
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            else -> {
                // Every branch value not matched above, negative values included, draws the
                // wrapper's label text with 16 of start padding.
                val header = captured as InputWrapper
                val composer = p2 as x_2
                val changed = p3 as Int
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val text = i_2.J(composer, header.labelRes)
                    val textColor = (composer.j(t0_2.a) as s0_2).b()
                    val textStyle = (composer.j(x6_2.b) as w6_2).l
                    v6_2.b(
                        text,
                        PaddingKt.p(n_2.a, 16f, 0.0f, 0.0f, 0.0f, 14),
                        textColor,
                        0L,
                        null,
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
                        textStyle,
                        composer,
                        48,
                        0,
                        65528
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
        }
    }
}
