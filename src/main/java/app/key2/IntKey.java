/*
 * Equality key holding the view model's otpValue as read at construction, so later changes to the
 * view model do not affect it. hashCode mixes only the class and that value with constant fillers.
 */
package app.key2;

import app.core.OtpViewModel;

import com.google.android.gms.common.internal.j0_2;

import java.util.Arrays;

public final class IntKey {
  public final int value;

  public IntKey(OtpViewModel viewModel) {
    this.value = viewModel.otpValue;
  }

  @Override
  public final boolean equals(Object key) {
    if (key != this) {
      if (key instanceof IntKey) {
        IntKey intKey = (IntKey) key;
        return this.getClass().equals(intKey.getClass()) &&
            intKey.value == this.value &&
            j0_2.n(null, null);
      }

      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{getClass(), value, false, false, null});
  }
}
