/*
 * Captures the arguments of BusSearchScreens.SearchFields so that a later invoke(composer,
 * changed) can compose it again. invoke checks that the changed argument is a non-null Integer and
 * then drops it. It computes new flags with ComposeHelpers.updateChangedFlags(1) and calls
 * SearchFields positionally with every stored field, the composer and those flags.
 */
package app.booking;

import java.util.Date;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.ui.compose.InputWrapper;
import app.ui.layout.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SecondScreenLambda implements Function2 {
  public final Modifier2 modifier;
  public final InputWrapper firstInput;
  /**
   * firstInput and secondInput have no stored change callback, unlike the third and fourth inputs.
   * Only the fifth input has a Function0 click handler instead of an edit callback.
   */
  public final InputWrapper secondInput;
  public final InputWrapper thirdInput;
  public final Function1 onThirdInputChange;
  public final InputWrapper fourthInput;
  public final Function1 onFourthInputChange;
  public final InputWrapper fifthInput;
  public final Function0 onFifthInputClick;
  /**
   * A java.util.Date is mutable and is stored as a reference. A change made elsewhere to the same
   * object before invoke shows up in the composed screen.
   */
  public final Date date;
  public final Function0 firstAction;
  public final Function0 secondAction;
  public final Function0 thirdAction;
  public final Function0 fourthAction;
  public final Function0 fifthAction;
  public final Function1 onValueChange;

  /**
   * The changed parameter is not stored; invoke never uses it.
   */
  public SecondScreenLambda(Modifier2 modifier, InputWrapper firstInput, InputWrapper secondInput,
      InputWrapper thirdInput, Function1 onThirdInputChange, InputWrapper fourthInput,
      Function1 onFourthInputChange, InputWrapper fifthInput, Function0 onFifthInputClick,
      Date date, Function0 firstAction, Function0 secondAction, Function0 thirdAction,
      Function0 fourthAction, Function0 fifthAction, Function1 onValueChange, int changed) {
    this.modifier = modifier;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.onThirdInputChange = onThirdInputChange;
    this.fourthInput = fourthInput;
    this.onFourthInputChange = onFourthInputChange;
    this.fifthInput = fifthInput;
    this.onFifthInputClick = onFifthInputClick;
    this.date = date;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.fifthAction = fifthAction;
    this.onValueChange = onValueChange;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    // A non-Composer first argument throws ClassCastException before anything is composed.
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    // The flags are computed the same way on every call, whatever value was passed in changed.
    int changedFlags = ComposeHelpers.updateChangedFlags(1);
    // The order here must match SearchFields exactly, and the five Function0 actions in a row are
    // easy to transpose without any compile error.
    BusSearchScreens.SearchFields(
      this.modifier,
      this.firstInput,
      this.secondInput,
      this.thirdInput,
      this.onThirdInputChange,
      this.fourthInput,
      this.onFourthInputChange,
      this.fifthInput,
      this.onFifthInputClick,
      this.date,
      this.firstAction,
      this.secondAction,
      this.thirdAction,
      this.fourthAction,
      this.fifthAction,
      this.onValueChange,
      composer,
      changedFlags);
    return Unit.INSTANCE;
  }
}
