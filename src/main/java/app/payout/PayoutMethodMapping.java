/*
 * Builds a table from `PayoutMethod` ordinals to small case numbers, so that a switch can branch
 * on payout methods through this table.
 */
package app.payout;

import com.symelix.qwilihub.data.local.entities.PayoutMethod;

// Maps PayoutMethod ordinals to switch case indices
public abstract class PayoutMethodMapping {
    public static final int[] $SwitchMap$com$symelix$qwilihub$data$local$entities$PayoutMethod;

    static {
        // Sized to the enum at class load, so constants without an entry map to 0.
        int[] is = new int[PayoutMethod.values().length];
        try {
            // `BANK` maps to 1 and `WALLET` to 2. If a constant is absent at runtime, the
            // `NoSuchFieldError` is swallowed and that slot stays 0.
            is[PayoutMethod.BANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PayoutMethod.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$symelix$qwilihub$data$local$entities$PayoutMethod = is;
    }
}
