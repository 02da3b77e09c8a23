/*
 * Navigation arguments for the vouchers screen, with value equality over the voucher type and the
 * address flag.
 */
package app.checkout.ui;

import com.symelix.qwilihub.ui.sell.vouchers.VoucherTypeId;

public final class VouchersScreenArgs {
    public final boolean showAddress;
    public final VoucherTypeId voucherTypeId;

    public VouchersScreenArgs(VoucherTypeId voucherTypeId, boolean z) {
        this.voucherTypeId = voucherTypeId;
        this.showAddress = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VouchersScreenArgs)) {
            return false;
        }
        VouchersScreenArgs vouchersScreenArgs = (VouchersScreenArgs) obj;
        // voucherTypeId is compared by reference with ==, not with equals.
        return this.voucherTypeId == vouchersScreenArgs.voucherTypeId && this.showAddress == vouchersScreenArgs.showAddress;
    }

    public final int hashCode() {
        // voucherTypeId must be non-null or this throws NullPointerException; with showAddress
        // true the result is 31 times the type's hash plus 1231, and 1237 when false.
        return (this.showAddress ? 1231 : 1237) + (this.voucherTypeId.hashCode() * 31);
    }

    public final String toString() {
        return "VouchersScreenArgs(voucherTypeId=" + this.voucherTypeId + ", showAddress=" + this.showAddress + ")";
    }
}
