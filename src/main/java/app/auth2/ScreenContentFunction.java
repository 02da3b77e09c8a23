/*
 * Composable lambda that captures every argument for AuthScreensKt.IdVerificationContent and
 * forwards them all in one call when invoked with a composer and an Integer. The fields are set
 * once at construction and never change. Each invocation through the same object therefore draws
 * the content with the same inputs, change callbacks, click and dismiss actions, event flow,
 * expanded flag and text.
 */
package app.auth2;

import app.compose.runtime.ComposeContext;
import app.compose.runtime.ComposeHelpers;
import app.flow.EventFlow;
import app.ui.compose.InputWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
    public final boolean enabled;
    /**
     * Each InputWrapper field travels with the Function1 declared right after it, and
     * IdVerificationContent receives them as adjacent argument pairs in this order.
     */
    public final InputWrapper firstInput;
    public final Function1 onFirstInputChange;
    public final InputWrapper secondInput;
    public final Function1 onSecondInputChange;
    public final InputWrapper thirdInput;
    public final Function1 onThirdInputChange;
    public final InputWrapper fourthInput;
    public final Function1 onFourthInputChange;
    /**
     * A two-argument callback passed between the fourth input pair and onValueChange, unlike the
     * single-argument change handlers around it.
     */
    public final Function2 onPairAction;
    public final Function1 onValueChange;
    public final InputWrapper fifthInput;
    public final Function1 onFifthInputChange;
    public final InputWrapper sixthInput;
    public final Function1 onSixthInputChange;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    /**
     * The same EventFlow instance is handed to IdVerificationContent on every invocation.
     */
    public final EventFlow events;
    public final Function0 onDismiss;
    public final boolean expanded;
    public final String text;

    /**
     * Arguments are stored in the position IdVerificationContent expects, so adding a parameter
     * means matching its place in both this constructor and invoke.
     */
    public ScreenContentFunction(boolean z, InputWrapper inputWrapper, Function1 function1, InputWrapper inputWrapper2, Function1 function12, InputWrapper inputWrapper3, Function1 function13, InputWrapper inputWrapper4, Function1 function14, Function2 function2, Function1 function15, InputWrapper inputWrapper5, Function1 function16, InputWrapper inputWrapper6, Function1 function17, Function0 function0, Function0 function02, EventFlow eventFlow, Function0 function03, boolean z2, String str, int i) {
        this.enabled = z;
        this.firstInput = inputWrapper;
        this.onFirstInputChange = function1;
        this.secondInput = inputWrapper2;
        this.onSecondInputChange = function12;
        this.thirdInput = inputWrapper3;
        this.onThirdInputChange = function13;
        this.fourthInput = inputWrapper4;
        this.onFourthInputChange = function14;
        this.onPairAction = function2;
        this.onValueChange = function15;
        this.fifthInput = inputWrapper5;
        this.onFifthInputChange = function16;
        this.sixthInput = inputWrapper6;
        this.onSixthInputChange = function17;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.events = eventFlow;
        this.onDismiss = function03;
        this.expanded = z2;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // ComposeHelpers.updateFlags(1) becomes IdVerificationContent's last argument, after the
        // composer.
        int iv = ComposeHelpers.updateFlags(1);
        // The argument order must match IdVerificationContent's parameters exactly; swapping two
        // pairs of the same type, such as secondInput and thirdInput, would still compile but
        // would wire callbacks to the wrong fields.
        AuthScreensKt.IdVerificationContent(this.enabled, this.firstInput, this.onFirstInputChange, this.secondInput, this.onSecondInputChange, this.thirdInput, this.onThirdInputChange, this.fourthInput, this.onFourthInputChange, this.onPairAction, this.onValueChange, this.fifthInput, this.onFifthInputChange, this.sixthInput, this.onSixthInputChange, this.onPrimaryClick, this.onSecondaryClick, this.events, this.onDismiss, this.expanded, this.text, composer, iv);
        return Unit.INSTANCE;
    }
}
