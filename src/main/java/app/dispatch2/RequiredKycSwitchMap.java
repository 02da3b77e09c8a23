/*
 * Builds, once at class initialisation, a table from RequiredKyc ordinals to small case numbers so
 * switch statements can branch on an enum's position. Each entry is set in its own try block, so a
 * constant missing at run time leaves its slot at 0 rather than failing class initialisation.
 */
package app.dispatch2;

import com.symelix.qwilihub.data.local.entities.RequiredKyc;

public abstract class RequiredKycSwitchMap {
    public static final int[] $SwitchMap$com$symelix$qwilihub$data$local$entities$RequiredKyc;

    // Ordinal lookup tables used by switches over these enums.
    static {
        // Sized by values().length so every ordinal has a slot. Unlisted constants keep 0, which
        // matches no case and falls to a switch's default. For example, DOCUMENT's ordinal maps to
        // 2.
        int[] kycMap = new int[RequiredKyc.values().length];
        try {
            kycMap[RequiredKyc.BIOMETRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kycMap[RequiredKyc.DOCUMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kycMap[RequiredKyc.PARTIAL_DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$symelix$qwilihub$data$local$entities$RequiredKyc = kycMap;
        int[] payoutMap = new int[PayoutType.values().length];
        try {
            payoutMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PayoutType commission = PayoutType.PAYOUT_COMMISSION;
            payoutMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PayoutType commission = PayoutType.PAYOUT_COMMISSION;
            payoutMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PayoutType commission = PayoutType.PAYOUT_COMMISSION;
            payoutMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
