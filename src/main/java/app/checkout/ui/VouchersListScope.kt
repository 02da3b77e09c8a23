/*
 * Adds the voucher form to a lazy list. Each invoke packs all twenty-four constructor values into
 * a new VouchersItemContent, wraps it with i3.b_2 and passes it to uk.c_2.o.
 */
package app.checkout.ui

import android.content.Context
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import app.coroutine.f0_2
import w1.z_2

/**
 * Holds the form's values unchanged; each one is forwarded in declaration order.
 */
class VouchersListScope(
    @JvmField val startAmount: Long,
    @JvmField val endAmount: Long,
    @JvmField val moneyOrPoints: Boolean,
    @JvmField val onRecipientChanged: Function1<*, *>,
    @JvmField val recipientState: s3.r_2,
    @JvmField val onAmountChanged: Function2<*, *, *>,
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
    @JvmField val onNextClick: f0_2,
    @JvmField val showStamps: Boolean,
    @JvmField val stampCount: Int,
    @JvmField val voucherAmountState: s3.r_2,
    @JvmField val amountFieldValue: InputWrapper?,
    @JvmField val onAmountValueChanged: Function1<*, *>
) : Function1<w1.t_2, Unit> {

    /**
     * A new VouchersItemContent is built from the current field values on every call.
     */
    override fun invoke(lazyListScope: w1.t_2) {
        // The arguments are positional: onAmountChanged lands in onAmountValueChanged2, and
        // onNextClick lands in refreshAction, the f0_2 value that keys the scroll effect.
        val itemContent = VouchersItemContent(
            startAmount,
            endAmount,
            moneyOrPoints,
            onRecipientChanged,
            recipientState,
            onAmountChanged,
            store,
            onStoreSelected,
            onVoucherSelected,
            stores,
            context,
            recipient,
            onRecipientEntered,
            vouchers,
            onRefresh,
            lazyState,
            selectedVoucher,
            onVoucherClick,
            onNextClick,
            showStamps,
            stampCount,
            voucherAmountState,
            amountFieldValue,
            onAmountValueChanged
        )
        // i3.b_2 receives true, the constant -663133983 and the item content; the constant is the
        // same on every call.
        uk.c_2.o(lazyListScope, i3.b_2(true, -663133983, itemContent))
    }
}
