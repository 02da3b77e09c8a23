/*
 * Renders the voucher checkout form body as a composable lambda that takes padding values. It
 * reads ten observable state holders and turns nine view-model handlers into bound references.
 * Each reference is kept in the composer and rebuilt only when the view model tests as changed.
 * All of it, plus the view model's events and the enabled flag, is handed to VoucherSelector.
 * States are read at invocation time, so every recomposition sees their current values, and the
 * whole body is skipped when the change flags allow it.
 */
package app.checkout.ui

import app.compose.runtime.a4_2
import app.compose.runtime.v1_2
import app.compose.runtime.x_2
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import kotlin.reflect.KFunction
import u1.r0_2

class VouchersFormContent(
    @JvmField val viewModel: CheckoutViewModel,
    @JvmField val enabled: Boolean,
    amountState: v1_2,
    pointsState: v1_2,
    moneyOrPointsState: v1_2,
    storeState: v1_2,
    amountFieldState: v1_2,
    storeListState: v1_2,
    voucherListState: v1_2,
    stampsState: v1_2,
    recipientState: v1_2,
    selectedVoucherState: v1_2
) : Function3<r0_2, a3.p_2, Int, Unit> {

    /**
     * Each state is read through value at invocation time; amountState and pointsState must hold a
     * non-null Long and moneyOrPointsState a Boolean, or the casts below throw.
     */
    @JvmField val amountState: a4_2 = amountState
    @JvmField val pointsState: a4_2 = pointsState
    @JvmField val moneyOrPointsState: a4_2 = moneyOrPointsState
    @JvmField val storeState: a4_2 = storeState
    @JvmField val amountFieldState: a4_2 = amountFieldState
    @JvmField val storeListState: a4_2 = storeListState
    @JvmField val voucherListState: a4_2 = voucherListState
    @JvmField val stampsState: a4_2 = stampsState
    @JvmField val recipientState: a4_2 = recipientState
    @JvmField val selectedVoucherState: a4_2 = selectedVoucherState

    override fun invoke(paddingValues: r0_2, composer: a3.p_2, changedState: Int) {
        var recomposeFlags = changedState
        // When bits 1 and 2 (mask 6) are both clear, they are filled from
        // composer.f(paddingValues): 4 if it returns true, otherwise 2.
        if ((recomposeFlags and 6) == 0) {
            recomposeFlags = recomposeFlags or if ((composer as x_2).f(paddingValues)) 4 else 2
        }
        // Skipping is possible only when the masked bits equal 18, bits 1 and 4 set with bit 0
        // clear; e.g. 0x12 gives false, 0x14 gives true.
        val shouldCompose = (recomposeFlags and 0x13) != 18
        val forceFlag = recomposeFlags and 1
        val composerImpl = composer as x_2
        // The body runs only when V returns true for the bit-0 flag and shouldCompose; otherwise
        // the else branch calls Y.
        if (composerImpl.V(forceFlag, shouldCompose)) {
            val modifier = androidx.compose.foundation.layout.a.k(n3.n_2.a, paddingValues)
            // The !! throws a NullPointerException if either amount state holds null.
            val totalAmount: Long = (amountState.value as Long?)!!
            val storeAmount: Long = (pointsState.value as Long?)!!
            val usePoints = moneyOrPointsState.value as Boolean
            val store = storeState.value as InputWrapper?
            val viewModel = this.viewModel
            // Each handler follows this pattern: the value returned by Q is reused unless
            // h(viewModel) is true or Q returns the marker a3.o_2.a, in which case a fresh bound
            // reference is written back with p0.
            val recipientChanged = composerImpl.h(viewModel)
            var recipientCallback = composerImpl.Q()
            val emptySlot = a3.o_2.a
            if (recipientChanged || recipientCallback === emptySlot) {
                recipientCallback = viewModel::onRecipientEntered
                composerImpl.p0(recipientCallback)
            }
            val onRecipientEntered = recipientCallback as Function1<*, *>
            val amountField = amountFieldState.value as InputWrapper?
            val amountChanged = composerImpl.h(viewModel)
            var amountCallback = composerImpl.Q()
            if (amountChanged || amountCallback === emptySlot) {
                amountCallback = viewModel::onAmountEntered
                composerImpl.p0(amountCallback)
            }
            val onAmountEntered = amountCallback as Function1<*, *>
            // Null lists fall back to empty ones, so VoucherSelector never receives null for
            // stores or vouchers.
            val stores = storeListState.value as List<*>? ?: emptyList<Any?>()
            val vouchers = voucherListState.value as List<*>? ?: emptyList<Any?>()
            val focusChanged = composerImpl.h(viewModel)
            var focusCallback = composerImpl.Q()
            if (focusChanged || focusCallback === emptySlot) {
                focusCallback = viewModel::onTextFieldFocusChanged
                composerImpl.p0(focusCallback)
            }
            // Stored as KFunction here and cast to Function2 only at the call, just as the IME
            // handler is cast to Function1 there.
            val onFieldFocusChanged = focusCallback as KFunction<*>
            val imeChanged = composerImpl.h(viewModel)
            var imeCallback = composerImpl.Q()
            if (imeChanged || imeCallback === emptySlot) {
                imeCallback = viewModel::onImeActionClick
                composerImpl.p0(imeCallback)
            }
            val onImeActionClick = imeCallback as KFunction<*>
            // events is passed straight through, without the slot caching used for the handlers.
            val events = viewModel.events
            val optionChanged = composerImpl.h(viewModel)
            var optionCallback = composerImpl.Q()
            if (optionChanged || optionCallback === emptySlot) {
                optionCallback = viewModel::onMoneyOrPointsOptionChanged
                composerImpl.p0(optionCallback)
            }
            val onOptionSelected = optionCallback as Function1<*, *>
            val storeChanged = composerImpl.h(viewModel)
            var storeCallback = composerImpl.Q()
            if (storeChanged || storeCallback === emptySlot) {
                storeCallback = viewModel::onStoreSelected
                composerImpl.p0(storeCallback)
            }
            val onStoreSelected = storeCallback as Function1<*, *>
            val voucherChanged = composerImpl.h(viewModel)
            var voucherCallback = composerImpl.Q()
            if (voucherChanged || voucherCallback === emptySlot) {
                voucherCallback = viewModel::onVoucherSelected
                composerImpl.p0(voucherCallback)
            }
            val onVoucherSelected = voucherCallback as KFunction<*>
            // A null stamps state is shown as 0.
            val stamps = (stampsState.value as Int?) ?: 0
            val recipient = recipientState.value as String?
            val selectedVoucher = selectedVoucherState.value as StoreVoucher?
            val refreshChanged = composerImpl.h(viewModel)
            var refreshCallback = composerImpl.Q()
            if (refreshChanged || refreshCallback === emptySlot) {
                refreshCallback = viewModel::refreshVouchers
                composerImpl.p0(refreshCallback)
            }
            val onRefresh = refreshCallback as Function0<*>
            val nextChanged = composerImpl.h(viewModel)
            var nextCallback = composerImpl.Q()
            if (nextChanged || nextCallback === emptySlot) {
                nextCallback = viewModel::onNextClick
                composerImpl.p0(nextCallback)
            }
            val onNextClick = nextCallback as Function0<*>
            // Arguments are positional and must follow VoucherSelector's parameter order: store
            // comes after onOptionSelected, and onRecipientEntered sits between store and
            // amountField.
            VoucherSelector(
                modifier,
                totalAmount,
                storeAmount,
                usePoints,
                stores,
                vouchers,
                recipient,
                selectedVoucher,
                onStoreSelected,
                onOptionSelected,
                store,
                onRecipientEntered,
                amountField,
                onAmountEntered,
                onFieldFocusChanged as Function2<*, *, *>,
                onImeActionClick as Function1<*, *>,
                onNextClick,
                events,
                onVoucherSelected as Function1<*, *>,
                stamps,
                enabled,
                onRefresh,
                composerImpl,
                0
            )
        } else {
            composerImpl.Y()
        }
    }
}
