/*
 * Builds a lazy-list item that lays out the whole voucher form in a column. The column holds a
 * details card, a text field hinted with recipient_hint, and a list of stores. After that comes
 * either an empty-vouchers text or a list of vouchers with a scroll effect, then an optional
 * stamps text with an amount field. Every callback wrapper and row content is stored in the
 * composer and rebuilt only when its inputs test as changed. Each group opened with e0 is matched
 * by a q(false), and the column node is closed last with q(true).
 */
package app.checkout.ui

import app.compose.runtime.x_2
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.callbacks.FieldActionCallback
import app.callbacks.FieldFocusCallback
import app.lists.SelectableRowContent
import app.ui.compose.InputTextField
import app.ui.compose.InputWrapper
import app.ui.compose.NumberTextField
import app.ui.compose.VoucherDetailsCard
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import app.coroutine.f0_2
import w1.z_2

/**
 * Field names do not all match their use: onAmountValueChanged2 is the focus callback of both
 * fields, and onVoucherSelected is their IME action. store and onStoreSelected feed the recipient
 * field, recipient and onRecipientEntered drive the stores list, and refreshAction only keys the
 * scroll effect.
 */
class VouchersItemContent(
    @JvmField val startAmount: Long,
    @JvmField val endAmount: Long,
    @JvmField val moneyOrPoints: Boolean,
    @JvmField val onRecipientChanged: Function1<*, *>,
    @JvmField val recipientState: s3.r_2,
    @JvmField val onAmountValueChanged2: Function2<*, *, *>,
    @JvmField val store: InputWrapper?,
    @JvmField val onStoreSelected: Function1<*, *>,
    @JvmField val onVoucherSelected: Function1<*, *>,
    @JvmField val stores: List<*>,
    @JvmField val context: Context,
    @JvmField val recipient: String?,
    @JvmField val onRecipientEntered: Function1<*, *>,
    @JvmField val vouchers: List<*>,
    @JvmField val onRefresh: Function0<*>,
    @JvmField val lazyState: z_2,
    @JvmField val selectedVoucher: StoreVoucher?,
    @JvmField val onVoucherClick: Function1<*, *>,
    @JvmField val refreshAction: f0_2,
    @JvmField val showStamps: Boolean,
    @JvmField val stampCount: Int,
    @JvmField val voucherAmountState: s3.r_2,
    @JvmField val amountFieldValue: InputWrapper?,
    @JvmField val onAmountValueChanged: Function1<*, *>
) : Function3<w1.b_2, a3.p_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: w1.b_2, composer: a3.p_2, changedState: Int) {
        // The body can be skipped only when bits 0 and 4 equal 16; e.g. 0x10 gives false, 0x11
        // gives true; lazyItemScope itself is never read.
        val shouldCompose = (changedState and 0x11) != 16
        val forceFlag = changedState and 1
        val composerImpl = composer as x_2
        if (composerImpl.V(forceFlag, shouldCompose)) {
            // Column node: measure policy, composition locals and compound key hash.
            val columnPolicy = u1.s_2.a(u1.j.c, n3.c_2.m, composerImpl, 0)
            val keyHash = composerImpl.T
            // Folds the 64-bit T into an Int by XORing its high half into the low half; e.g.
            // 0x1_0000_0002 becomes 3.
            val compoundKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composerImpl.l()
            val modifierCompanion = n3.n_2.a
            val materializedModifier = n3.a.c(composerImpl, modifierCompanion)
            val nodeFactory: n4.j = n4.k_2.b
            composerImpl.i0()
            // S selects between k(nodeFactory) and s0(), and this must precede the a3.c_2.r writes
            // that follow.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.s0()
            }
            // The column policy, local map and, after the hash check, the modifier are written
            // through a3.c_2.r under their n4.k_2 keys.
            a3.c_2.r(composerImpl, columnPolicy, n4.k_2.f)
            a3.c_2.r(composerImpl, localMap, n4.k_2.e)
            val setKeyHash = n4.k_2.g
            // The hash is written only when S is true or the stored slot differs from the freshly
            // computed value.
            if (composerImpl.S || composerImpl.Q() != compoundKeyHash) {
                hu.s0_2.y(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
            }
            a3.c_2.r(composerImpl, materializedModifier, n4.k_2.d)
            VoucherDetailsCard(startAmount, endAmount, moneyOrPoints, onRecipientChanged, composerImpl, 0)
            val horizontalPadding = 16f
            val recipientModifier = androidx.compose.ui.focus.a.a(
                androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a.n(modifierCompanion, horizontalPadding, 0.0f, 2),
                    1.0f
                ),
                recipientState
            )
            // Both text fields share this callback: the recipient field wraps it with
            // FieldFocusCallback tag 23, the amount field with 22, each in its own slot.
            val focusCallback = onAmountValueChanged2
            val recipientFocusChanged = composerImpl.f(focusCallback)
            var recipientFocusLambda = composerImpl.Q()
            val emptySlot = a3.o_2.a
            if (recipientFocusChanged || recipientFocusLambda === emptySlot) {
                recipientFocusLambda = FieldFocusCallback(23, focusCallback)
                composerImpl.p0(recipientFocusLambda)
            }
            val recipientFieldModifier =
                androidx.compose.ui.focus.a.b(recipientModifier, recipientFocusLambda as (Any?) -> Unit)
            // onVoucherSelected becomes the IME action of both fields, wrapped by
            // FieldActionCallback with 7 here and 6 for the amount field.
            val onImeAction = onVoucherSelected
            val recipientImeChanged = composerImpl.f(onImeAction)
            var recipientImeLambda = composerImpl.Q()
            if (recipientImeChanged || recipientImeLambda === emptySlot) {
                recipientImeLambda = FieldActionCallback(onImeAction, 7)
                composerImpl.p0(recipientImeLambda)
            }
            val onRecipientImeAction = recipientImeLambda as Function0<*>
            // The field shows the recipient_hint label, but its value and change handler are store
            // and onStoreSelected.
            InputTextField(
                null, null, recipientFieldModifier, R.string.recipient_hint, store, onStoreSelected, null,
                onRecipientImeAction, true, false, false, composerImpl, 905969664, 1091
            )
            val verticalSpacing = 8f
            u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, verticalSpacing))
            val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
            val centerHorizontally = n3.c_2.n
            val storesModifier = androidx.compose.foundation.layout.a.p(
                ra.d_2.j(centerHorizontally, fullWidth), horizontalPadding, verticalSpacing, horizontalPadding, 0.0f, 8
            )
            // The store list gets its own state from w1.b0_2.a, while the voucher list uses
            // lazyState, which the scroll effect also receives.
            val storesListState = w1.b0_2.a(composerImpl)
            val itemSpacing = 4f
            val storesArrangement = u1.j.g(itemSpacing)
            val storeItems = stores
            // The store row content is rebuilt when h or f returns true for any of stores,
            // context, recipient or onRecipientEntered, or when the slot is empty.
            val storesChanged = composerImpl.h(storeItems)
            val context = this.context
            val contextChanged = storesChanged or composerImpl.h(context)
            val selectedStore = recipient
            val selectedStoreChanged = contextChanged or composerImpl.f(selectedStore)
            val onStore = onRecipientEntered
            val storesContentChanged = selectedStoreChanged or composerImpl.f(onStore)
            var storesContent = composerImpl.Q()
            if (storesContentChanged || storesContent === emptySlot) {
                // recipient is passed as the selected value; the trailing 4 differs from the 5
                // used for the voucher list.
                storesContent = SelectableRowContent(storeItems, selectedStore, onStore, context, 4)
                composerImpl.p0(storesContent)
            }
            h0.f_2.f(
                storesModifier, storesListState, null, storesArrangement, null, null, false, null,
                storesContent as (w1.t_2) -> Unit, composerImpl, 24576, 492
            )
            val voucherItems = vouchers
            // The two branches open groups with different e0 keys, so switching between an empty
            // and a filled list replaces one group's content with the other.
            if (voucherItems.isEmpty()) {
                composerImpl.e0(44628618)
                val emptyText = ic.i_2.J(composerImpl, R.string.empty_vouchers)
                val alignElement = HorizontalAlignElement(centerHorizontally)
                val fontWeight = c5.z_2.P
                val textStyle = (composerImpl.j(p2.x6_2.b) as p2.w6_2).i
                p2.v6_2.b(
                    emptyText, alignElement, 0L, 0L, null, fontWeight, 0L, null, k5.k_2(3), 0L, 0, false, 0, 0,
                    null, textStyle, composerImpl, 196608, 0, 64988
                )
                // onRefresh runs once when the list is first found empty, not on later passes.
                var refreshRequested = composerImpl.Q()
                // true is stored only so the slot no longer reads as the empty marker; its value
                // is never read back.
                if (refreshRequested === emptySlot) {
                    refreshRequested = true
                    composerImpl.p0(refreshRequested)
                    onRefresh.invoke()
                }
                // Closes the group opened by e0(44628618).
                composerImpl.q(false)
            } else {
                composerImpl.e0(45203916)
                val vouchersModifier = androidx.compose.foundation.layout.a.m(
                    HorizontalAlignElement(centerHorizontally), horizontalPadding, verticalSpacing
                )
                val vouchersArrangement = u1.j.g(itemSpacing)
                // The voucher row content is rebuilt when vouchers, context, selectedVoucher or
                // onVoucherClick test as changed.
                val vouchersChanged = composerImpl.h(voucherItems) or composerImpl.h(context)
                val voucher = selectedVoucher
                val voucherChanged = vouchersChanged or composerImpl.f(voucher)
                val onVoucher = onVoucherClick
                val vouchersContentChanged = voucherChanged or composerImpl.f(onVoucher)
                var vouchersContent = composerImpl.Q()
                if (vouchersContentChanged || vouchersContent === emptySlot) {
                    vouchersContent = SelectableRowContent(voucherItems, voucher, onVoucher, context, 5)
                    composerImpl.p0(vouchersContent)
                }
                val vouchersRowContent = vouchersContent as (w1.t_2) -> Unit
                val listState = lazyState
                h0.f_2.f(
                    vouchersModifier, listState, null, vouchersArrangement, null, null, false, null,
                    vouchersRowContent, composerImpl, 24576, 492
                )
                val scope = refreshAction
                // The scroll effect is recreated only when refreshAction or lazyState test as
                // changed, and a3.x0_2.g receives it on every pass through this branch.
                val scrollChanged = composerImpl.h(scope) or composerImpl.f(listState)
                var scrollEffect = composerImpl.Q()
                if (scrollChanged || scrollEffect === emptySlot) {
                    scrollEffect = VouchersScrollEffect(scope, listState, 0)
                    composerImpl.p0(scrollEffect)
                }
                a3.x0_2.g(scrollEffect as () -> Unit, composerImpl)
                composerImpl.q(false)
            }
            if (showStamps) {
                composerImpl.e0(47669811)
                u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, verticalSpacing))
                // stampCount is passed as a string format argument; e.g. 3 is formatted into
                // R.string.stamps as "3".
                val stampInfoText = ic.i_2.I(R.string.stamps, arrayOf<Any>(stampCount.toString()), composerImpl)
                val stampsModifier = androidx.compose.foundation.layout.a.n(modifierCompanion, horizontalPadding, 0.0f, 2)
                val stampsWeight = c5.z_2.P
                val stampsStyle = (composerImpl.j(p2.x6_2.b) as p2.w6_2).i
                p2.v6_2.b(
                    stampInfoText, stampsModifier, 0L, 0L, null, stampsWeight, 0L, null, k5.k_2(3), 0L, 0, false,
                    0, 0, null, stampsStyle, composerImpl, 196656, 0, 64988
                )
                u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, horizontalPadding))
                val amountModifier = androidx.compose.ui.focus.a.a(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a.n(modifierCompanion, horizontalPadding, 0.0f, 2),
                        1.0f
                    ),
                    voucherAmountState
                )
                val amountFocusChanged = composerImpl.f(focusCallback)
                var amountFocusLambda = composerImpl.Q()
                if (amountFocusChanged || amountFocusLambda === emptySlot) {
                    amountFocusLambda = FieldFocusCallback(22, focusCallback)
                    composerImpl.p0(amountFocusLambda)
                }
                val amountFieldModifier =
                    androidx.compose.ui.focus.a.b(amountModifier, amountFocusLambda as (Any?) -> Unit)
                // The slot value is reused when set; otherwise options are built with uk.c_2.u(9,
                // 7, 115, composerImpl).
                val rememberedOptions = composerImpl.Q()
                val keyboardOptions = (
                    if (rememberedOptions === emptySlot) uk.c_2.u(9, 7, 115, composerImpl) else rememberedOptions
                    ) as d2.b1_2
                val amountImeChanged = composerImpl.f(onImeAction)
                var amountImeLambda = composerImpl.Q()
                if (amountImeChanged || amountImeLambda === emptySlot) {
                    amountImeLambda = FieldActionCallback(onImeAction, 6)
                    composerImpl.p0(amountImeLambda)
                }
                val onAmountImeAction = amountImeLambda as Function0<*>
                // The field's value and change handler come from amountFieldValue and
                // onAmountValueChanged, not from the amount-named Function2.
                NumberTextField(
                    amountFieldModifier, amountFieldValue, R.string.hint_voucher_amount, null, keyboardOptions, null,
                    onAmountValueChanged, onAmountImeAction, null, false, false, null, null, null, composerImpl,
                    24576, 0, 16168
                )
                u1.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifierCompanion, horizontalPadding))
            } else {
                // An empty group, so both stamps branches are closed by the same q(false) below.
                composerImpl.e0(30185067)
            }
            // q(false) closes whichever stamps group was opened; q(true) then closes the column
            // node begun with i0.
            composerImpl.q(false)
            composerImpl.q(true)
        } else {
            composerImpl.Y()
        }
    }
}
