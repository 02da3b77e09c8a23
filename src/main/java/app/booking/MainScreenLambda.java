/*
 * Holds every argument that BusBookingScreens.PassengerFormFields needs, so the form can be
 * composed again later from a Composer alone. The constructor only stores its values. invoke takes
 * the composer, unboxes the incoming changed value and then discards it, computes fresh flags with
 * ComposeHelpers.updateChangedFlags(1), and passes every stored field plus the composer and those
 * flags in one positional call. The fields must therefore stay in the exact order that
 * PassengerFormFields declares.
 */
package app.booking;

import java.util.List;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.flow.EventFlow;
import app.ui.compose.AirtimeRequest;
import app.ui.compose.InputWrapper;
import app.ui.layout.Modifier2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenLambda implements Function2 {
  public final Modifier2 modifier;
  /**
   * A boxed Boolean, so it can hold null as well as true or false. It is passed through unchanged,
   * so the callee receives the null.
   */
  public final Boolean toggleState;
  /**
   * Each InputWrapper is stored next to the Function1 that receives its edits. Many pairs share
   * the same types, so swapping two pairs still compiles but wires the wrong callback to a field.
   */
  public final InputWrapper firstInput;
  public final Function1 onFirstInputChange;
  public final InputWrapper secondInput;
  public final Function1 onSecondInputChange;
  public final AirtimeRequest firstRequest;
  public final Function1 onFirstRequestChange;
  /**
   * A raw List whose elements are not checked here. It travels to the callee exactly as given.
   */
  public final List firstOptions;
  public final boolean firstFlag;
  public final InputWrapper thirdInput;
  public final Function1 onThirdInputChange;
  public final InputWrapper fourthInput;
  public final Function1 onFourthInputChange;
  public final InputWrapper fifthInput;
  public final Function1 onFifthInputChange;
  public final boolean secondFlag;
  public final InputWrapper sixthInput;
  public final Function1 onSixthInputChange;
  public final InputWrapper seventhInput;
  public final Function1 onSeventhInputChange;
  public final AirtimeRequest secondRequest;
  public final Function1 onSecondRequestChange;
  public final List secondOptions;
  public final boolean thirdFlag;
  public final AirtimeRequest thirdRequest;
  public final List thirdOptions;
  public final Function1 onThirdRequestChange;
  public final boolean fourthFlag;
  public final InputWrapper eighthInput;
  public final Function1 onEighthInputChange;
  public final boolean fifthFlag;
  public final InputWrapper ninthInput;
  public final Function1 onNinthInputChange;
  public final InputWrapper tenthInput;
  public final Function1 onTenthInputChange;
  public final InputWrapper eleventhInput;
  public final Function1 onEleventhInputChange;
  public final boolean sixthFlag;
  public final boolean seventhFlag;
  /**
   * The only two-argument callback among the fields. It keeps its slot near the end of the
   * argument list, just before onValueChange and onAction.
   */
  public final Function2 onPairChange;
  public final Function1 onValueChange;
  public final Function0 onAction;
  /**
   * Passed to the form last among the captured values, directly before the composer and the flags.
   */
  public final EventFlow events;

  /**
   * The trailing changed parameter is accepted but never stored. invoke always computes its own
   * flags instead.
   */
  public MainScreenLambda(Modifier2 modifier, Boolean toggleState, InputWrapper firstInput,
      Function1 onFirstInputChange, InputWrapper secondInput, Function1 onSecondInputChange,
      AirtimeRequest firstRequest, Function1 onFirstRequestChange, List firstOptions,
      boolean firstFlag, InputWrapper thirdInput, Function1 onThirdInputChange,
      InputWrapper fourthInput, Function1 onFourthInputChange, InputWrapper fifthInput,
      Function1 onFifthInputChange, boolean secondFlag, InputWrapper sixthInput,
      Function1 onSixthInputChange, InputWrapper seventhInput, Function1 onSeventhInputChange,
      AirtimeRequest secondRequest, Function1 onSecondRequestChange, List secondOptions,
      boolean thirdFlag, AirtimeRequest thirdRequest, List thirdOptions,
      Function1 onThirdRequestChange, boolean fourthFlag, InputWrapper eighthInput,
      Function1 onEighthInputChange, boolean fifthFlag, InputWrapper ninthInput,
      Function1 onNinthInputChange, InputWrapper tenthInput, Function1 onTenthInputChange,
      InputWrapper eleventhInput, Function1 onEleventhInputChange, boolean sixthFlag,
      boolean seventhFlag, Function2 onPairChange, Function1 onValueChange, Function0 onAction,
      EventFlow events, int changed) {
    this.modifier = modifier;
    this.toggleState = toggleState;
    this.firstInput = firstInput;
    this.onFirstInputChange = onFirstInputChange;
    this.secondInput = secondInput;
    this.onSecondInputChange = onSecondInputChange;
    this.firstRequest = firstRequest;
    this.onFirstRequestChange = onFirstRequestChange;
    this.firstOptions = firstOptions;
    this.firstFlag = firstFlag;
    this.thirdInput = thirdInput;
    this.onThirdInputChange = onThirdInputChange;
    this.fourthInput = fourthInput;
    this.onFourthInputChange = onFourthInputChange;
    this.fifthInput = fifthInput;
    this.onFifthInputChange = onFifthInputChange;
    this.secondFlag = secondFlag;
    this.sixthInput = sixthInput;
    this.onSixthInputChange = onSixthInputChange;
    this.seventhInput = seventhInput;
    this.onSeventhInputChange = onSeventhInputChange;
    this.secondRequest = secondRequest;
    this.onSecondRequestChange = onSecondRequestChange;
    this.secondOptions = secondOptions;
    this.thirdFlag = thirdFlag;
    this.thirdRequest = thirdRequest;
    this.thirdOptions = thirdOptions;
    this.onThirdRequestChange = onThirdRequestChange;
    this.fourthFlag = fourthFlag;
    this.eighthInput = eighthInput;
    this.onEighthInputChange = onEighthInputChange;
    this.fifthFlag = fifthFlag;
    this.ninthInput = ninthInput;
    this.onNinthInputChange = onNinthInputChange;
    this.tenthInput = tenthInput;
    this.onTenthInputChange = onTenthInputChange;
    this.eleventhInput = eleventhInput;
    this.onEleventhInputChange = onEleventhInputChange;
    this.sixthFlag = sixthFlag;
    this.seventhFlag = seventhFlag;
    this.onPairChange = onPairChange;
    this.onValueChange = onValueChange;
    this.onAction = onAction;
    this.events = events;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    // The first invoke argument must be a Composer, otherwise this cast throws ClassCastException.
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    // The changed argument only has to be a non-null Integer; a null value makes the getClass call
    // throw NullPointerException. Its value never reaches the callee, whose flags always come from
    // updateChangedFlags(1).
    int changedFlags = ComposeHelpers.updateChangedFlags(1);
    // Arguments are purely positional. When a parameter is added to PassengerFormFields, add a
    // field, a constructor parameter and an argument here at the same position. The types alone
    // will not catch a pair of same-typed arguments that end up swapped.
    BusBookingScreens.PassengerFormFields(
      this.modifier,
      this.toggleState,
      this.firstInput,
      this.onFirstInputChange,
      this.secondInput,
      this.onSecondInputChange,
      this.firstRequest,
      this.onFirstRequestChange,
      this.firstOptions,
      this.firstFlag,
      this.thirdInput,
      this.onThirdInputChange,
      this.fourthInput,
      this.onFourthInputChange,
      this.fifthInput,
      this.onFifthInputChange,
      this.secondFlag,
      this.sixthInput,
      this.onSixthInputChange,
      this.seventhInput,
      this.onSeventhInputChange,
      this.secondRequest,
      this.onSecondRequestChange,
      this.secondOptions,
      this.thirdFlag,
      this.thirdRequest,
      this.thirdOptions,
      this.onThirdRequestChange,
      this.fourthFlag,
      this.eighthInput,
      this.onEighthInputChange,
      this.fifthFlag,
      this.ninthInput,
      this.onNinthInputChange,
      this.tenthInput,
      this.onTenthInputChange,
      this.eleventhInput,
      this.onEleventhInputChange,
      this.sixthFlag,
      this.seventhFlag,
      this.onPairChange,
      this.onValueChange,
      this.onAction,
      this.events,
      composer,
      changedFlags);
    // The composition result is the side effect of the call, so the return value is always Unit.
    return Unit.INSTANCE;
  }
}
