/*
 * Immutable UI state carrying a single success flag. Two instances are equal exactly when their
 * flags match, and the hash follows Boolean.hashCode: 1231 for true, 1237 for false.
 */
package app.form;

import core.CommonUtils;

public final class PromoCodeScreenUiState {
  public final boolean isSuccess;

  public PromoCodeScreenUiState(boolean z) {
    this.isSuccess = z;
  }

  public final boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof PromoCodeScreenUiState && this.isSuccess == ((PromoCodeScreenUiState) obj).isSuccess;
    }
    return true;
  }

  public final int hashCode() {
    return this.isSuccess ? 1231 : 1237;
  }

  public final String toString() {
    return CommonUtils.concatWithBoolean("PromoCodScreenUiState(isSuccess=", ")", this.isSuccess);
  }
}
