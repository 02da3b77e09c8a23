/*
 * Captures the arguments of BusBookingScreens.PassengerListContent so that invoke(composer,
 * changed) can compose the list again. invoke discards the changed argument after unboxing it. It
 * calls PassengerListContent with every stored field in constructor order, then the composer, then
 * fresh flags from ComposeHelpers.updateChangedFlags(1). Unlike the sibling lambdas, this one also
 * stores an extra int and forwards it.
 */
package app.booking;

import java.util.List;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.ui.compose.AirtimeRequest;
import app.ui.compose.InputWrapper;
import app.ui.layout.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThirdScreenLambda implements Function2 {
  public final Modifier2 modifier;
  public final List firstItems;
  public final Function0 onFirstAction;
  public final Function1 onFirstItemChange;
  public final Function0 onSecondAction;
  public final List secondItems;
  public final Function2 onPairChange;
  public final AirtimeRequest request;
  public final InputWrapper input;
  public final List thirdItems;
  /**
   * The only argument of a type declared in this package. It is forwarded to the callee without
   * being read here.
   */
  public final PassengerInfoState passengerInfoState;
  public final Function1 onSecondItemChange;
  public final Function1 onThirdItemChange;
  public final boolean flag;
  public final Function0 onThirdAction;
  public final Function0 onFourthAction;
  public final Function1 onFourthItemChange;
  /**
   * Unlike the final changed parameter, this value is kept. It is passed to the callee just before
   * the composer, so it reaches PassengerListContent unchanged.
   */
  public final int extraChanged;

  /**
   * The constructor takes two trailing ints. extraChanged is stored, and changed is discarded.
   */
  public ThirdScreenLambda(Modifier2 modifier, List firstItems, Function0 onFirstAction,
      Function1 onFirstItemChange, Function0 onSecondAction, List secondItems,
      Function2 onPairChange, AirtimeRequest request, InputWrapper input, List thirdItems,
      PassengerInfoState passengerInfoState, Function1 onSecondItemChange,
      Function1 onThirdItemChange, boolean flag, Function0 onThirdAction,
      Function0 onFourthAction, Function1 onFourthItemChange, int extraChanged, int changed) {
    this.modifier = modifier;
    this.firstItems = firstItems;
    this.onFirstAction = onFirstAction;
    this.onFirstItemChange = onFirstItemChange;
    this.onSecondAction = onSecondAction;
    this.secondItems = secondItems;
    this.onPairChange = onPairChange;
    this.request = request;
    this.input = input;
    this.thirdItems = thirdItems;
    this.passengerInfoState = passengerInfoState;
    this.onSecondItemChange = onSecondItemChange;
    this.onThirdItemChange = onThirdItemChange;
    this.flag = flag;
    this.onThirdAction = onThirdAction;
    this.onFourthAction = onFourthAction;
    this.onFourthItemChange = onFourthItemChange;
    this.extraChanged = extraChanged;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    // updateChangedFlags(1) supplies the callee's flags regardless of the changedArg value that
    // was passed in.
    int changedFlags = ComposeHelpers.updateChangedFlags(1);
    // The argument order follows the constructor order. Four Function0 actions and several
    // Function1 callbacks share their types, so a misordering compiles silently.
    BusBookingScreens.PassengerListContent(
      this.modifier,
      this.firstItems,
      this.onFirstAction,
      this.onFirstItemChange,
      this.onSecondAction,
      this.secondItems,
      this.onPairChange,
      this.request,
      this.input,
      this.thirdItems,
      this.passengerInfoState,
      this.onSecondItemChange,
      this.onThirdItemChange,
      this.flag,
      this.onThirdAction,
      this.onFourthAction,
      this.onFourthItemChange,
      this.extraChanged,
      composer,
      changedFlags);
    return Unit.INSTANCE;
  }
}
