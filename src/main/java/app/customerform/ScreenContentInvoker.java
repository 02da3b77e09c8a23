/*
 * Captures every argument of the contact form in fields so that the form can later be rendered
 * from a two-argument callback. Each call to `invoke` casts its first argument to the composer and
 * forwards all captured values unchanged, in the constructor's order.
 */
package app.customerform;

import app.support2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.compose.InputWrapper;

/**
 * Invokes {@link AppUtils#ContactForm} with the captured arguments.
 */
public final class ScreenContentInvoker implements Function2 {
    /**
     * Passed first to the form unchanged.
     */
    public final n3.q_2 modifier;
    /**
     * Inputs and change callbacks come in pairs: each input field is followed by the callback that
     * receives its edits, and the pairs are forwarded in that order.
     */
    public final InputWrapper firstInput;
    public final Function1 onFirstInputChange;
    public final InputWrapper secondInput;
    public final Function1 onSecondInputChange;
    public final InputWrapper thirdInput;
    public final Function1 onThirdInputChange;
    public final InputWrapper fourthInput;
    public final Function1 onFourthInputChange;
    public final InputWrapper fifthInput;
    public final Function1 onFifthInputChange;
    public final Function2 onAction;
    public final Function1 onEvent;
    public final Function0 onDismiss;
    /**
     * Forwarded as the form's event source.
     */
    public final lx.i_2 events;

    /**
     * The trailing int is accepted but not stored, so it has no effect on rendering.
     */
    public ScreenContentInvoker(n3.q_2 modifier, InputWrapper firstInput, Function1 onFirstInputChange, InputWrapper secondInput,
            Function1 onSecondInputChange, InputWrapper thirdInput, Function1 onThirdInputChange, InputWrapper fourthInput,
            Function1 onFourthInputChange, InputWrapper fifthInput, Function1 onFifthInputChange, Function2 onAction,
            Function1 onEvent, Function0 onDismiss, lx.i_2 events, int i) {
        this.modifier = modifier;
        this.firstInput = firstInput;
        this.onFirstInputChange = onFirstInputChange;
        this.secondInput = secondInput;
        this.onSecondInputChange = onSecondInputChange;
        this.thirdInput = thirdInput;
        this.onThirdInputChange = onThirdInputChange;
        this.fourthInput = fourthInput;
        this.onFourthInputChange = onFourthInputChange;
        this.fifthInput = fifthInput;
        this.onFifthInputChange = onFifthInputChange;
        this.onAction = onAction;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.events = events;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used; the second argument to `invoke` is ignored.
        a3.p_2 composer = (a3.p_2) obj;
        // The final argument is always `a3.c_2.v(1)`, computed afresh on each call rather than
        // captured.
        AppUtils.ContactForm(this.modifier, this.firstInput, this.onFirstInputChange, this.secondInput, this.onSecondInputChange,
                this.thirdInput, this.onThirdInputChange, this.fourthInput, this.onFourthInputChange, this.fifthInput,
                this.onFifthInputChange, this.onAction, this.onEvent, this.onDismiss, this.events, composer, a3.c_2.v(1));
        return Unit.a;
    }
}
