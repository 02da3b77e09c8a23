/*
 * UI state whose message is fixed to the same constant in every instance, so any two instances are
 * equal and hash alike; toString also reports isPurchaseSuccess=false, which has no field.
 */
package app.checkout.ui;

public final class VouchersScreenUiState {
    public final String message = "";

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof VouchersScreenUiState) && this.message.equals(((VouchersScreenUiState) obj).message);
        }
        return true;
    }

    public final int hashCode() {
        return this.message.hashCode() + 38347;
    }

    public final String toString() {
        return "VouchersScreenUiState(isPurchaseSuccess=false, message=" + this.message + ")";
    }
}
