/*
 * Acts as a three-argument function object whose integer viewModelState picks one of two screen
 * bodies. With 0, it hands a CheckoutViewModel and all nine state holders to drawCheckoutContent.
 * With any other value, it reads each holder's value, builds callbacks bound to a
 * DataPageViewModel and passes everything to TransactionSummary. The holders are stored as given
 * and read only when invoke runs, so each call sees their current values. Both paths expect p1 to
 * be padding, p2 a composer and p3 an Int bit mask, and the casts throw on anything else.
 */
package com.symelix.qwilihub.ui.sell.mall

import app.compose.runtime.a4_2
import app.compose.runtime.v1_2
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.ui.sell.NetworkOption
import com.symelix.qwilihub.ui.sell.data.DataFieldKey
import app.io.TransactionSummary
import wallet.AmountState
import wallet.PaymentOption
import app.bundles.ui.DataPageViewModel
import app.ui.compose.InputWrapper

class CheckoutContentLambda(
    viewModel: um.g_2,
    item: v1_2,
    rowIndex: v1_2,
    colIndex: v1_2,
    direction: v1_2,
    itemIndex: v1_2,
    column: v1_2,
    row: v1_2,
    col: v1_2,
    state: v1_2,
    viewModelState: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke: 0 for the drawCheckoutContent path and any other value for the
     * TransactionSummary path.
     */
    @JvmField val viewModelState: Int = viewModelState
    /**
     * Cast to CheckoutViewModel or DataPageViewModel depending on viewModelState, so pairing the
     * wrong view model with a state value throws ClassCastException.
     */
    @JvmField val viewModel: um.g_2 = viewModel
    /**
     * In the second path these nine holders supply, in order, the amount state, points amount,
     * points delta, conversion flag, available options, packages, payment option, selected package
     * and phone input.
     */
    @JvmField val item: a4_2 = item
    @JvmField val rowIndex: a4_2 = rowIndex
    @JvmField val colIndex: a4_2 = colIndex
    @JvmField val direction: a4_2 = direction
    @JvmField val itemIndex: a4_2 = itemIndex
    @JvmField val column: a4_2 = column
    @JvmField val row: a4_2 = row
    @JvmField val col: a4_2 = col
    @JvmField val state: a4_2 = state

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (viewModelState) {
            0 -> {
                // Delegates the whole body, passing the holders themselves rather than their
                // values.
                return drawCheckoutContent(
                    viewModel as CheckoutViewModel,
                    item,
                    rowIndex,
                    colIndex,
                    direction,
                    itemIndex,
                    column,
                    row,
                    col,
                    state,
                    p1 as u1.r0_2,
                    p2 as a3.p_2,
                    p3 as Int
                )
            }

            else -> {
                val viewModuleScreen = viewModel as DataPageViewModel
                val innerPadding = p1 as u1.r0_2
                val composer = p2 as a3.p_2
                var changed = p3 as Int
                // When the bits covered by 6 are clear, the result of f(innerPadding) fills them:
                // 4 for true and 2 for false. A caller that already set those bits skips the
                // check.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as a3.x_2).f(innerPadding)) 4 else 2
                }
                // 0x13 keeps bits 1, 2 and 16, and the result equals 18 only when 2 and 16 are set
                // and 1 is clear. For changed = 0 with f true, changed becomes 4 and 4 and 0x13 is
                // 0, so shouldCompose is true. For changed = 18 it is false.
                val shouldCompose = (changed and 0x13) != 18
                val composerImpl = composer as a3.x_2
                // The body runs only when V returns true for the low bit and shouldCompose.
                // Otherwise the else branch calls Y and TransactionSummary is not called.
                if (composerImpl.V(changed and 1, shouldCompose)) {
                    val modifier = androidx.compose.foundation.layout.a.k(n3.n_2.a, innerPadding)
                    val amountState = item.value as AmountState?
                    val pointsAmount = (rowIndex.value as Long?)!!
                    val pointsDelta = (colIndex.value as Long?)!!
                    // Cast to a non-null Boolean, so a null value here throws as well.
                    val isConvertedToAirtime = direction.value as Boolean
                    val availableOptions = itemIndex.value as List<*>?
                    val packages = column.value as List<*>?
                    val selectedPaymentOption = row.value as PaymentOption?
                    val selectedPackage = col.value as DataPackage?

                    // Each callback is remembered until the view model instance changes
                    val networkOptionChanged = composerImpl.h(viewModuleScreen)
                    var networkOptionCallback = composerImpl.Q()
                    val empty = a3.o_2.a
                    // A fresh method reference is built and given to p0 when h reports true for
                    // the view model or Q returns the sentinel a3.o_2.a. Otherwise the value from
                    // Q is reused. The six callbacks that follow repeat this check with the same
                    // view model.
                    if (networkOptionChanged || networkOptionCallback === empty) {
                        val reference: (NetworkOption) -> Unit = viewModuleScreen::onNetworkOptionSelected
                        composerImpl.p0(reference)
                        networkOptionCallback = reference
                    }
                    val onNetworkOptionSelected = networkOptionCallback as Function1<*, *>

                    val moneyOrPointsChanged = composerImpl.h(viewModuleScreen)
                    var moneyOrPointsCallback = composerImpl.Q()
                    if (moneyOrPointsChanged || moneyOrPointsCallback === empty) {
                        val reference: (Boolean) -> Unit = viewModuleScreen::onMoneyOrPointsOptionChanged
                        composerImpl.p0(reference)
                        moneyOrPointsCallback = reference
                    }
                    val onMoneyOrPointsOptionChanged = moneyOrPointsCallback as Function1<*, *>

                    val phoneNumber = state.value as InputWrapper?

                    val recipientChanged = composerImpl.h(viewModuleScreen)
                    var recipientCallback = composerImpl.Q()
                    if (recipientChanged || recipientCallback === empty) {
                        val reference: (String) -> Unit = viewModuleScreen::onRecipientEntered
                        composerImpl.p0(reference)
                        recipientCallback = reference
                    }
                    val onPhoneNumberEntered = recipientCallback as Function1<*, *>

                    val focusChanged = composerImpl.h(viewModuleScreen)
                    var focusCallback = composerImpl.Q()
                    if (focusChanged || focusCallback === empty) {
                        val reference: (DataFieldKey, Boolean) -> Unit = viewModuleScreen::onTextFieldFocusChanged
                        composerImpl.p0(reference)
                        focusCallback = reference
                    }
                    val onPhoneNumberFocusChanged = focusCallback as Function2<*, *, *>

                    val imeActionChanged = composerImpl.h(viewModuleScreen)
                    var imeActionCallback = composerImpl.Q()
                    if (imeActionChanged || imeActionCallback === empty) {
                        val reference: (ScreenEvent) -> Unit = viewModuleScreen::onImeActionClick
                        composerImpl.p0(reference)
                        imeActionCallback = reference
                    }
                    // Holds the reference to onImeActionClick, which takes a ScreenEvent, and is
                    // passed to TransactionSummary right after the focus callback.
                    val onPinSubmitError = imeActionCallback as Function1<*, *>

                    val buyChanged = composerImpl.h(viewModuleScreen)
                    var buyCallback = composerImpl.Q()
                    if (buyChanged || buyCallback === empty) {
                        val reference: () -> Unit = viewModuleScreen::onBuyClick
                        composerImpl.p0(reference)
                        buyCallback = reference
                    }
                    // Holds the reference to onBuyClick and is passed as a no-argument callback.
                    val onPaymentInfoEntered = buyCallback as Function0<*>

                    // The view model's purchaseFlow is passed on as it is and is not collected
                    // here.
                    val purchaseStatus = viewModuleScreen.purchaseFlow

                    val packageChanged = composerImpl.h(viewModuleScreen)
                    var packageCallback = composerImpl.Q()
                    if (packageChanged || packageCallback === empty) {
                        val reference: (DataPackage) -> Unit = viewModuleScreen::onDataPackageSelected
                        composerImpl.p0(reference)
                        packageCallback = reference
                    }
                    val onPackageSelected = packageCallback as Function1<*, *>

                    TransactionSummary(
                        modifier,
                        amountState,
                        pointsAmount,
                        pointsDelta,
                        isConvertedToAirtime,
                        availableOptions,
                        packages,
                        selectedPaymentOption,
                        selectedPackage,
                        onNetworkOptionSelected,
                        onMoneyOrPointsOptionChanged,
                        phoneNumber,
                        onPhoneNumberEntered,
                        onPhoneNumberFocusChanged,
                        onPinSubmitError,
                        onPaymentInfoEntered,
                        purchaseStatus,
                        onPackageSelected,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.Y()
                }
                // Returns Unit whether or not the body was drawn.
                return Unit
            }
        }
    }
}
