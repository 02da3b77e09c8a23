/*
 * A Compose content lambda that captures every input of the voucher selector screen and, when
 * invoked with a composer, passes them unchanged to CheckoutScreenKt2.VoucherSelector, then
 * returns Unit. It keeps no state beyond these captured values, so each invocation renders from
 * the same references given at construction.
 */
package app.checkout.ui;

import app.compose.runtime.p_2;

import com.symelix.qwilihub.data.local.entities.StoreVoucher;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lx.i_2;

import n3.q_2;

import app.ui.compose.o0_2;

public final class VouchersScreenContent implements Function2 {
    public final long amount;
    public final long balance;
    public final int columnCount;
    public final boolean isCompact;
    public final boolean isLoading;
    public final o0_2 addressState;
    public final o0_2 purchaseState;
    public final StoreVoucher selectedVoucher;
    public final String searchQuery;
    public final q_2 scaffoldState;
    public final i_2 pagerState;
    public final Function0 onDismiss;
    public final Function0 onRefresh;
    public final Function1 onAddressClick;
    public final Function1 onBackClick;
    public final Function1 onItemClick;
    public final Function1 onPurchaseClick;
    public final Function1 onRetryClick;
    public final Function1 onVoucherClick;
    public final Function2 onSelectionChange;
    public final List selectedVouchers;
    public final List vouchers;

    /**
     * Parameters arrive in the same order that invoke passes them to VoucherSelector, with
     * scaffoldState first; several neighbouring parameters share the Function1 type, such as
     * onVoucherClick and onAddressClick, so a swap would still compile and silently wire the wrong
     * handler.
     */
    public VouchersScreenContent(q_2 modifier2, long j, long j2, boolean z, List list, List list2, String str, StoreVoucher storeVoucher, Function1 function1, Function1 function12, o0_2 inputWrapper, Function1 function13, o0_2 inputWrapper2, Function1 function14, Function2 function2, Function1 function15, Function0 function0, i_2 pager, Function1 onItemClick, int i, boolean z2, Function0 function02, int changedFlags) {
        this.scaffoldState = modifier2;
        this.amount = j;
        this.balance = j2;
        this.isLoading = z;
        this.vouchers = list;
        this.selectedVouchers = list2;
        this.searchQuery = str;
        this.selectedVoucher = storeVoucher;
        this.onVoucherClick = function1;
        this.onAddressClick = function12;
        this.addressState = inputWrapper;
        this.onPurchaseClick = function13;
        this.purchaseState = inputWrapper2;
        this.onRetryClick = function14;
        this.onSelectionChange = function2;
        this.onBackClick = function15;
        this.onRefresh = function0;
        this.pagerState = pager;
        this.onItemClick = onItemClick;
        this.columnCount = i;
        this.isCompact = z2;
        this.onDismiss = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a p_2 composer, otherwise the cast throws ClassCastException.
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // The flags handed to VoucherSelector come from a3.c_2.v(1); the second argument is only
        // converted to an int and is not passed on.
        int iV = a3.c_2.v(1);
        // Arguments mirror the constructor order, with the composer and the flags appended last.
        CheckoutScreenKt2.VoucherSelector(this.scaffoldState, this.amount, this.balance, this.isLoading, this.vouchers, this.selectedVouchers, this.searchQuery, this.selectedVoucher, this.onVoucherClick, this.onAddressClick, this.addressState, this.onPurchaseClick, this.purchaseState, this.onRetryClick, this.onSelectionChange, this.onBackClick, this.onRefresh, this.pagerState, this.onItemClick, this.columnCount, this.isCompact, this.onDismiss, composer, iV);
        return Unit.a;
    }
}
