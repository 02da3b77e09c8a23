/*
 * Wraps a one-argument callback as a no-argument function whose `invoke` result depends on an
 * integer kind fixed at construction. Most kinds either hand the callback to
 * `StringBuilderAppender.dispatch` or call it with a fixed value (`ClearEvent.INSTANCE`, a Boolean
 * or a `PaymentMethodAction`), then return `Unit.a`. Kind 20 alone returns a new `x2.d1_2` built
 * from the callback, and the one-argument constructor selects that kind.
 */
package app.customerform;

import app.util.StringBuilderAppender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payment3.PaymentMethodAction;

import app.ui.compose.ClearEvent;

// The kind selects which value is passed to the callback
public final class ActionInvoker implements Function0 {
    /**
     * Set once by a constructor; the value selects the `invoke` branch, and any value outside 0 to
     * 22 falls to the default branch.
     */
    public final int kind;
    /**
     * The single callback every branch uses, either invoked directly or passed on whole.
     */
    public final Function1 callback;

    /**
     * Always sets kind 20, so `invoke` on an instance made here returns an `x2.d1_2` rather than
     * `Unit.a`.
     */
    public ActionInvoker(Function1 function1) {
        this.kind = 20;
        x2.e1_2 closed = x2.e1_2.Closed;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // These kinds do not call the callback here; they pass it unchanged to the
                // dispatcher.
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 1:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 2:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 3:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 4:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.a;
            case 5:
                // Kinds 5 and 15 send `false`, and kinds 6 and 16 send `true`, so paired kinds
                // differ only in the Boolean delivered.
                this.callback.invoke(Boolean.FALSE);
                return Unit.a;
            case 6:
                this.callback.invoke(Boolean.TRUE);
                return Unit.a;
            case 7:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 8:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 9:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.a;
            case 10:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 11:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 12:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 13:
                // Kinds 13 and 14 deliver the two payment-method choices, `PRIMARY` and `REMOVE`.
                this.callback.invoke(PaymentMethodAction.PRIMARY);
                return Unit.a;
            case 14:
                this.callback.invoke(PaymentMethodAction.REMOVE);
                return Unit.a;
            case 15:
                this.callback.invoke(Boolean.FALSE);
                return Unit.a;
            case 16:
                this.callback.invoke(Boolean.TRUE);
                return Unit.a;
            case 17:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
            case 18:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.a;
            case 19:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.a;
            case 20:
                x2.e1_2 initialValue = x2.e1_2.Closed;
                // The only branch whose result is not `Unit.a`; callers using kind 20 get a new
                // object built from `Closed` and the callback on every call.
                return new x2.d1_2(initialValue, this.callback);
            case 21:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.a;
            case 22:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.a;
            // For example kind 23 or -1 lands here and dispatches the callback like kind 0.
            default:
                StringBuilderAppender.dispatch(this.callback);
                return Unit.a;
        }
    }

    /**
     * Takes the kind explicitly, so any branch, including 20, can be chosen.
     */
    public ActionInvoker(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }
}
