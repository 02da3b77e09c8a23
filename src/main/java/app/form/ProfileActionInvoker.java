/*
 * Captures seven screen arguments. When invoked with a Composer and an Integer, it forwards them
 * unchanged to one of three composable functions picked by kind: 0 goes to
 * FormScreenKt.referralSection, 1 to PromoScreenKt.PromoContent, and any other value to
 * DepositScreenKt.DepositAmountContent. Each call returns Unit.INSTANCE.
 */
package app.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.Composer;
import app.compose.runtime.c_2;
import deposit.DepositScreenKt;
import events.EventFlow;
import n3.q_2;
import app.promo.PromoScreenKt;
import app.ui.compose.InputWrapper;

/** Recomposes one of three screen sections, chosen by {@code kind}. */
public final class ProfileActionInvoker implements Function2 {

  public final int kind;

  public final q_2 stateHolder;

  public final InputWrapper onEvent;

  public final Function1 onClick;

  public final Function2 onChange;

  public final Function1 onSelect;

  public final Function0 onDone;

  public final EventFlow scope;

  /**
   * The selector comes from the last argument, i2. The seven captured values are forwarded by
   * every branch in this constructor order.
   */
  public ProfileActionInvoker(q_2 stateHolder, InputWrapper onEvent, Function1 onClick,
      Function2 onChange, Function1 onSelect, Function0 onDone,
      EventFlow scope, int i, int i2) {
    this.kind = i2;
    this.stateHolder = stateHolder;
    this.onEvent = onEvent;
    this.onClick = onClick;
    this.onChange = onChange;
    this.onSelect = onSelect;
    this.onDone = onDone;
    this.scope = scope;
  }

  @Override
  public Object invoke(Object p0, Object p1) {
    switch (kind) {
      case 0: {
        // The second argument is unboxed, so a null or non-Integer value there throws before any
        // content is composed; the same holds in every branch.
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int flags = c_2.v(1);
        FormScreenKt.referralSection(stateHolder, onEvent, onClick, onChange, onSelect, onDone, scope, composer, flags);
        return Unit.INSTANCE;
      }
      case 1: {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int flags = c_2.v(1);
        PromoScreenKt.PromoContent(stateHolder, onEvent, onClick, onChange, onSelect, onDone, scope, composer, flags);
        return Unit.INSTANCE;
      }
      // Kind 2, or any value other than 0 and 1, composes the deposit amount content.
      default: {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int flags = c_2.v(1);
        DepositScreenKt.DepositAmountContent(stateHolder, onEvent, onClick, onChange, onSelect, onDone, scope, composer, flags);
        return Unit.INSTANCE;
      }
    }
  }
}
