/*
 * Holds twenty-two arguments for the passenger details form. Each time it is invoked with a
 * Composer and an Integer, it calls FormScreenKt.passengerDetailsForm with all of them in
 * constructor order, followed by the composer and a value from c_2.v(1). Nothing is validated or
 * copied at construction, so the items list and every callback remain the caller's references, and
 * the same arguments are reused on every invocation. The call always returns Unit.INSTANCE.
 */
package app.form;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.Composer;
import app.compose.runtime.c_2;
import events.EventFlow;
import n3.q_2;
import app.ui.compose.AirtimeRequest;
import app.ui.compose.InputWrapper;

/** Recomposes the passenger details form with the captured arguments. */
public final class ProfileScreenHandler implements Function2 {

  public final q_2 stateHolder;

  public final InputWrapper onEvent;

  public final Function1 onClick;

  public final InputWrapper onLoad;

  public final Function1 onBack;

  public final InputWrapper onDismiss;

  public final Function1 onSubmit;

  public final AirtimeRequest navController;

  public final Function2 onInvoke;

  public final List items;

  public final InputWrapper footer;

  public final InputWrapper header;

  public final Function1 onSelect;

  public final Function1 onChange;

  public final Function2 onReset;

  public final Function1 onRetry;

  public final Function0 onShown;

  public final Function0 onCancel;

  public final Function0 onDone;

  public final boolean enabled;

  public final String title;

  public final EventFlow scope;

  /**
   * Parameter order must match the forwarding call in invoke(). Several parameters share a type,
   * such as the InputWrapper and Function0 values, so reordering only one side silently swaps
   * arguments without a compile error.
   */
  public ProfileScreenHandler(q_2 stateHolder, InputWrapper onEvent, Function1 onClick,
      InputWrapper onLoad, Function1 onBack, InputWrapper onDismiss,
      Function1 onSubmit, AirtimeRequest navController,
      Function2 onInvoke, List items, InputWrapper footer,
      InputWrapper header, Function1 onSelect,
      Function1 onChange, Function2 onReset,
      Function1 onRetry, Function0 onShown,
      Function0 onCancel, Function0 onDone, boolean enabled,
      String title, EventFlow scope, int $changed) {
    this.stateHolder = stateHolder;
    this.onEvent = onEvent;
    this.onClick = onClick;
    this.onLoad = onLoad;
    this.onBack = onBack;
    this.onDismiss = onDismiss;
    this.onSubmit = onSubmit;
    this.navController = navController;
    this.onInvoke = onInvoke;
    this.items = items;
    this.footer = footer;
    this.header = header;
    this.onSelect = onSelect;
    this.onChange = onChange;
    this.onReset = onReset;
    this.onRetry = onRetry;
    this.onShown = onShown;
    this.onCancel = onCancel;
    this.onDone = onDone;
    this.enabled = enabled;
    this.title = title;
    this.scope = scope;
  }

  @Override
  public Object invoke(Object p0, Object p1) {
    // The first argument must be a Composer and the second a non-null Integer; otherwise the cast
    // or unboxing throws before the form is composed.
    Composer $composer = (Composer) p0;
    ((Integer) p1).intValue();
    // The final argument passed on is this locally computed value, obtained again on every
    // invocation.
    int $changed = c_2.v(1);
    FormScreenKt.passengerDetailsForm(stateHolder, onEvent, onClick, onLoad, onBack, onDismiss, onSubmit, navController, onInvoke, items, footer, header, onSelect, onChange, onReset, onRetry, onShown, onCancel, onDone, enabled, title, scope, $composer, $changed);
    return Unit.INSTANCE;
  }
}
