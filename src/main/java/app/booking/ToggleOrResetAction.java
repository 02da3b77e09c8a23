/*
 * A no-argument action that ties a boolean MutableState2 to a callback, with its behaviour chosen
 * by kind. Kind 0 runs the callback first and then flips the state. Every other kind sets the
 * state to false first and then runs the callback. The two-argument constructor always builds kind
 * 0.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.compose.runtime.MutableState2;

public final class ToggleOrResetAction implements Function0 {
  public final int kind;

  public final MutableState2 $isHostVisible$delegate;

  public final Function0 $action;

  public ToggleOrResetAction(int kind, MutableState2 state, Function0 action) {
    this.kind = kind;
    this.$isHostVisible$delegate = state;
    this.$action = action;
  }

  public ToggleOrResetAction(Function0 action, MutableState2 state) {
    this.kind = 0;
    this.$action = action;
    this.$isHostVisible$delegate = state;
  }

  @Override
  public final java.lang.Object invoke() {
    switch (this.kind) {
      case 0:
        this.$action.invoke();
        // The state must hold a non-null Boolean, otherwise unboxing throws NullPointerException.
        // For example, true becomes false and false becomes true.
        this.$isHostVisible$delegate.setValue(!((java.lang.Boolean) this.$isHostVisible$delegate.getValue()).booleanValue());
        return Unit.INSTANCE;
      case 1:
        // Kinds 1 through 4 and the default branch do the same thing. The state is cleared before
        // the callback, so the callback already reads false.
        this.$isHostVisible$delegate.setValue(Boolean.FALSE);
        this.$action.invoke();
        return Unit.INSTANCE;
      case 2:
        this.$isHostVisible$delegate.setValue(Boolean.FALSE);
        this.$action.invoke();
        return Unit.INSTANCE;
      case 3:
        this.$isHostVisible$delegate.setValue(Boolean.FALSE);
        this.$action.invoke();
        return Unit.INSTANCE;
      case 4:
        this.$isHostVisible$delegate.setValue(Boolean.FALSE);
        this.$action.invoke();
        return Unit.INSTANCE;
      default:
        this.$isHostVisible$delegate.setValue(Boolean.FALSE);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
  }
}
