/*
 * Emits a column holding the toggle row, the recipient phone field, the amount field and a row of
 * network chips, all fed from constructor values. Each field callback and the chip content is
 * taken from Q. It is rebuilt and passed to p0 only when f or h returns true for its inputs or Q
 * returns the o_2.a marker. All of this runs only when V returns true; otherwise only Y is called.
 */
package app.airtime

import app.compose.runtime.o_2
import app.compose.runtime.p_2
import app.compose.runtime.x_2
import app.dispatch2.ChipRowContent
import app.callbacks.FocusChangeHandler
import com.symelix.qwilihub.R
import app.core2.b1_2
import app.form.CallbackAdapter
import app.util3.s0_2
import s3.r_2
import app.ui.compose.FormFields
import app.ui.compose.InputWrapper
import w1.b0_2

/**
 * Needed because callbacks read back from the composer are cast to generic function types such as
 * (Any?) -> Unit, which cannot be checked at run time.
 */
@Suppress("UNCHECKED_CAST")
class RecipientItem(
    val onColor: Long,
    val offColor: Long,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val recipientFocus: r_2,
    val onFocusChanged: Function2<*, *, *>,
    val recipientInput: InputWrapper,
    val onRecipientChange: (String) -> Unit,
    val onNext: Function1<*, *>,
    val amountFocus: r_2,
    val amountInput: InputWrapper,
    val onAmountChange: (String) -> Unit,
    val networks: List<*>,
    val selectedNetwork: String,
    val onNetworkSelected: Function1<*, *>
) : Function3<w1.b_2, p_2, Int, Unit> {
    override fun invoke(
        itemScope: w1.b_2,
        composer: p_2,
        changed: Int
    ) {
        // True unless the two bits in 0x11 read exactly 16. For example, changed = 16 gives false,
        // while 17 or 0 give true.
        val shouldRender = (changed and 0x11) != 16
        // The cast is needed because every composer member used below is called on x_2, not p_2.
        val composerImpl = composer as x_2
        if (composerImpl.V(changed and 1, shouldRender)) {
            // Column layout node
            val measurePolicy = u1.s_2.a(u1.j.c, n3.c_2.m, composerImpl, 0)
            val compoundKey = composerImpl.T
            // Folds the high 32 bits of the key into the low ones before truncating. For
            // 0x1_0000_0002, ushr 32 gives 1, xor gives 0x1_0000_0003, and toInt keeps 3.
            val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
            val localMap = composerImpl.l()
            val modifier = n3.n_2.a
            val materialized = n3.a.c(composerImpl, modifier)
            val nodeFactory = n4.k_2.b
            composerImpl.i0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.s0()
            }
            a3.c_2.r(composerImpl, measurePolicy, n4.k_2.f)
            a3.c_2.r(composerImpl, localMap, n4.k_2.e)
            val setKeyHash = n4.k_2.g
            // s0_2.y runs only when S is set or Q holds a value different from keyHash, so an
            // equal stored hash skips the call.
            if (composerImpl.S || composerImpl.Q() != keyHash) {
                s0_2.y(keyHash, composerImpl, keyHash, setKeyHash)
            }
            a3.c_2.r(composerImpl, materialized, n4.k_2.d)

            FormFields.ToggleRow(onColor, offColor, checked, onCheckedChange, composerImpl, 0)
            u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
            // The same 16f is passed to a.n for both fields, sets the gap after the recipient
            // field and fills all four values of the chip row's u1.s0_2.
            val padding = 16f

            // Recipient field
            val recipientFocused = androidx.compose.ui.focus.a.a(
                androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a.n(modifier, padding, 0f, 2),
                    1.0f
                ),
                recipientFocus
            )
            val focusHandler = onFocusChanged
            val recipientFocusChanged = composerImpl.f(focusHandler)
            var recipientFocusCallback = composerImpl.Q()
            val empty = o_2.a
            // A new FocusChangeHandler is built and handed to p0 only when f returns true for the
            // handler or Q returns the o_2.a marker. Otherwise the object from Q is reused.
            if (recipientFocusChanged || recipientFocusCallback === empty) {
                recipientFocusCallback = FocusChangeHandler(28, focusHandler)
                composerImpl.p0(recipientFocusCallback)
            }
            val recipientModifier =
                androidx.compose.ui.focus.a.b(recipientFocused, recipientFocusCallback as (Any?) -> Unit)
            val nextAction = onNext
            val recipientNextChanged = composerImpl.f(nextAction)
            var recipientNext = composerImpl.Q()
            if (recipientNextChanged || recipientNext === empty) {
                recipientNext = CallbackAdapter(nextAction, 13)
                composerImpl.p0(recipientNext)
            }
            FormFields.PhoneNumberField(
                null, null,
                recipientModifier, R.string.recipient_hint,
                recipientInput, onRecipientChange, null,
                recipientNext as () -> Unit, true, false,
                false, composerImpl, 905969664, 1091
            )
            u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, padding))

            // Amount field
            val amountFocused = androidx.compose.ui.focus.a.a(
                androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a.n(modifier, padding, 0f, 2),
                    1.0f
                ),
                amountFocus
            )
            // The amount field checks focusHandler with f again and keeps its own
            // FocusChangeHandler, built with 29 instead of 28.
            val amountFocusChanged = composerImpl.f(focusHandler)
            var amountFocusCallback = composerImpl.Q()
            if (amountFocusChanged || amountFocusCallback === empty) {
                amountFocusCallback = FocusChangeHandler(29, focusHandler)
                composerImpl.p0(amountFocusCallback)
            }
            val amountModifier =
                androidx.compose.ui.focus.a.b(amountFocused, amountFocusCallback as (Any?) -> Unit)
            val rememberedOptions = composerImpl.Q()
            // The object from Q is used unless it is the o_2.a marker, in which case uk.c_2.u
            // builds a new one. Either way it must be a b1_2, or the cast throws.
            val keyboardOptions =
                (if (rememberedOptions === empty) uk.c_2.u(9, 7, 115, composerImpl) else rememberedOptions) as b1_2
            val amountNextChanged = composerImpl.f(nextAction)
            var amountNext = composerImpl.Q()
            if (amountNextChanged || amountNext === empty) {
                // Both fields wrap the same onNext in CallbackAdapter, differing only in the
                // number passed: 13 for the recipient and 14 here.
                amountNext = CallbackAdapter(nextAction, 14)
                composerImpl.p0(amountNext)
            }
            FormFields.InputField(
                amountModifier, amountInput, R.string.amount, null, keyboardOptions,
                null, onAmountChange, amountNext as () -> Unit, null, false, false, null, null, null, composerImpl,
                24576, 0, 16168
            )

            // Network chips row
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val centered = ra.d_2.j(n3.c_2.n, fullWidth)
            val contentPadding = u1.s0_2(padding, padding, padding, padding)
            val listState = b0_2.a(composerImpl)
            val spacing = u1.j.g(4f)
            val networkList = networks
            val listChanged = composerImpl.h(networkList)
            val selected = selectedNetwork
            // Uses or rather than ||, so h and both f calls all run on every pass. ChipRowContent
            // is rebuilt when any of the list, selection or handler checks returns true.
            val selectionChanged = listChanged or composerImpl.f(selected)
            val onSelect = onNetworkSelected
            val rowChanged = selectionChanged or composerImpl.f(onSelect)
            var rowContent = composerImpl.Q()
            if (rowChanged || rowContent === empty) {
                rowContent = ChipRowContent(networkList, selected, onSelect, 17)
                composerImpl.p0(rowContent)
            }
            h0.f_2.f(
                centered, listState, contentPadding, spacing, null, null, false, null,
                rowContent as (Any?) -> Unit, composerImpl, 24960, 488
            )
            // q(true) follows the three sections inside the V branch; the else branch calls only
            // Y.
            composerImpl.q(true)
        } else {
            composerImpl.Y()
        }
    }
}
