/*
 * Holds the checkout screen's state: the recipient and amount inputs read from the
 * SavedStateHandle under "RECIPIENT" and "AMOUNT", the selected voucher, a voucher count derived
 * from them, the Compose UI state and a channel of one-shot UI events. SubmitLambda and
 * ValidateFieldLambda read and change these fields. Construction launches CheckoutInitLambda
 * through runCoroutine. The focused field is saved in the handle, so it is restored when the
 * handle is restored.
 */
package app.checkout.ui

import app.address.DeliveryDetails
import app.tracking.TikTokEventTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import wallet.WalletViewModel
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.ui.sell.vouchers.VoucherTypeId
import app.compose.runtime.ComposeHelpers
import core.SessionManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import repository.CartRepository
import app.repository.StoreRepositoryImpl
import app.repository.UserRepository
import uistate.ClearFocusEvent
import uistate.ContentState
import app.ui.compose.InputWrapper
import uistate.KeyboardVisibilityEvent
import uistate.UiState
import wallet.WalletLoading
import wallet.WalletRepository

class CheckoutViewModel2(
    userRepository: UserRepository,
    val storeRepository: StoreRepositoryImpl,
    cartRepository: CartRepository,
    val composeHelpers: ComposeHelpers,
    val sessionManager: SessionManager,
    walletRepository: WalletRepository,
    val eventTracker: TikTokEventTracker,
    val handle: SavedStateHandle
) : WalletViewModel(userRepository) {
    /**
     * Null means no details yet. SubmitLambda then opens the delivery-details route instead of
     * submitting, but only when args.requiresDeliveryDetails is set.
     */
    var deliveryDetails: DeliveryDetails? = null
    val args = android.support.v4.media.session.a.A(CheckoutArgs::class.java, handle) as CheckoutArgs
    /**
     * False only for WIFI vouchers. When it is false, a voucher count that was never set does not
     * block submission.
     */
    val requiresVoucherCount: Boolean = args.voucherTypeId != VoucherTypeId.WIFI
    val voucherTypeId: VoucherTypeId = args.voucherTypeId
    /**
     * The flag passed is true only when the voucher type is WIFI.
     */
    val vouchers = storeRepository.getVouchers(voucherTypeId == VoucherTypeId.WIFI)
    val mutableResult = MutableLiveData<Any>()
    val result: MutableLiveData<Any> = mutableResult
    val mutableVoucherCount = MutableLiveData<Int>()
    val voucherCount: MutableLiveData<Int> = mutableVoucherCount
    val recipient: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "RECIPIENT")
    val amount: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "AMOUNT")
    val uiState: MutableState<UiState> = mutableStateOf(ContentState(CheckoutContent()))
    /**
     * With default capacity, each send suspends until a collector of events takes the value, and
     * each event reaches only one collector.
     */
    val eventChannel = Channel<Any>()
    val events = eventChannel.receiveAsFlow()
    /**
     * An empty ID means no voucher is chosen; SubmitLambda reports a missing voucher when this is
     * empty or selectedVoucher is null.
     */
    val mutableSelectedVoucherId = MutableStateFlow("")
    val selectedVoucherId = mutableSelectedVoucherId.asStateFlow()
    val mutableSelectedVoucher = MutableStateFlow<StoreVoucher?>(null)
    val selectedVoucher = mutableSelectedVoucher.asStateFlow()
    /**
     * Falls back to NONE when the handle has no saved value.
     */
    var focusedTextField: FocusedTextField =
        handle.get<FocusedTextField>("focusedTextField") ?: FocusedTextField.NONE
    /**
     * Eagerly starts collecting in viewModelScope at once and shows WalletLoading until the
     * repository emits.
     */
    val walletState = walletRepository.state.stateIn(viewModelScope, SharingStarted.Eagerly, WalletLoading)

    init {
        runCoroutine(CheckoutInitLambda(this, 0))
    }

    suspend fun clearFocus() {
        // Focus is cleared and the keyboard is hidden before the field is reset. Saving NONE keeps
        // a restored screen from refocusing an old field.
        eventChannel.send(ClearFocusEvent)
        eventChannel.send(KeyboardVisibilityEvent(false))
        focusedTextField = FocusedTextField.NONE
        handle["focusedTextField"] = focusedTextField
    }

    fun setUiState(state: UiState) {
        uiState.value = state
    }

    // Derives the voucher count from the entered amount and the selected voucher's value
    fun updateVoucherCount() {
        // Example: an amount of 25.5 with a voucher worth 1000 cents gives 2550 / 1000 = 2.55,
        // which truncates to 2 vouchers.
        try {
            val voucher = selectedVoucher.value
            val valueInCents = voucher?.value_in_cents ?: 0L
            val amountValue = amount.value.numericValue
            // A zero amount with a priced voucher falls through to a count of 1. A missing voucher
            // or a zero price gives 0.
            if (valueInCents != 0L && amountValue != 0.0) {
                mutableVoucherCount.value = (amountValue * 100 / valueInCents).toInt()
                return
            }
            if (valueInCents != 0L) {
                mutableVoucherCount.value = 1
                return
            }
            mutableVoucherCount.value = 0
        } catch (e: NumberFormatException) {
            // If a NumberFormatException is thrown while the values are read, the count is set to
            // 0.
            mutableVoucherCount.value = 0
        }
    }
}
