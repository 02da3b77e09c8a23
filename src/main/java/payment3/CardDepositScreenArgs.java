/*
 * Immutable arguments for a card deposit screen, holding one transaction flag and comparing by
 * value.
 */
package payment3;

import app.core2.CommonUtils;

public final class CardDepositScreenArgs {
    public final boolean isTransaction;

    public CardDepositScreenArgs(boolean isTransaction) {
        this.isTransaction = isTransaction;
    }

    /**
     * An identical reference short-circuits to true. Otherwise only instances of this type with
     * the same flag are equal.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardDepositScreenArgs)) {
            return false;
        }
        return isTransaction == ((CardDepositScreenArgs) o).isTransaction;
    }

    public final int hashCode() {
        // These are the Boolean.hashCode values for true and false, which keeps hashing consistent
        // with equals.
        return isTransaction ? 1231 : 1237;
    }

    public final String toString() {
        return CommonUtils.concatWithBoolean("CardDepositScreenArgs(isTransaction=", ")", isTransaction);
    }
}
