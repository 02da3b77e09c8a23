/*
 * Renders one button for a composer and an integer flags value, and ties that button to a callback
 * built around the single DataHolder this instance holds. Every branch takes the same path. V is
 * called with the low flag bits, and on false only Y runs. Otherwise f is asked about the holder
 * and Q supplies a stored value; a fresh callback is built and passed to p0 only when f returned
 * true or Q returned o_2.a, and the callback, new or reused, is then drawn. Callbacks are
 * DeferredAction or ActionCallback objects that pair the holder with an integer tag, and that tag
 * differs per branch.
 */
package app.screens;

import app.compose.runtime.o_2;
import app.compose.runtime.x_2;

import app.actions.DataHolder;

import buttons.ButtonComposables;

import app.billpay.ui.ActionCallback;

import app.ui.ComposeUtilsKt;

import app.dispatch2.DeferredAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import wallet.DefaultStyle;

/**
 * Composable content lambda; {@code classId} selects which remembered action
 * is created for {@link #action} and which button renders it.
 */
public final class ScreenContentLambda implements Function2 {

    /**
     * Chooses the switch branch in invoke. Values 0 through 28 each have their own branch, and any
     * other value, negative or above 28, runs the default branch, which builds ActionCallback tag
     * 5.
     */
    public final int classId;
    /**
     * The one holder every branch passes to f and wraps in its callback, so whether a branch
     * builds a new callback or reuses Q's value depends on f's answer for this holder.
     */
    public final DataHolder action;

    /**
     * Stores both values without checks. A null action is passed unchanged to f and into whichever
     * callback constructor the branch uses.
     */
    public ScreenContentLambda(DataHolder action, int classId) {
        this.classId = classId;
        this.action = action;
    }

    /**
     * Casts the first argument to x_2 and unboxes the second as an Integer, so other argument
     * types throw ClassCastException and a null second argument throws NullPointerException. Only
     * the low two bits of that integer reach the branch logic.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // Every branch returns this same Unit.INSTANCE, whether it drew a button or only called Y.
        Unit unit = Unit.INSTANCE;
        x_2 composer = (x_2) obj;
        // Worked values for the V call below: 2 gives arguments 0 and false, 3 gives 1 and true,
        // and 0 gives 0 and true. 6 behaves exactly like 2, because only bits 0 and 1 are read.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                // When V returns false the branch calls Y and nothing else. No callback is
                // created, p0 is not called and no button is drawn on that pass.
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    // f is called before Q in every branch, and the composer receives these calls
                    // in that order. Keep the order when editing any branch so all branches stay
                    // alike.
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    // Q's value is reused as the callback unless the test below forces a rebuild.
                    // It is cast to Function0 only at the draw call, so a value of another type
                    // there would throw ClassCastException at that point.
                    Object remembered = composer.Q();
                    // Either condition alone triggers a rebuild. f true rebuilds even when a
                    // callback is already stored, and Q equal to o_2.a builds one even when f is
                    // false; only f false with any other Q value reuses it.
                    if (changed || remembered == o_2.a) {
                        // Tag 3 is what sets this branch's callback apart; the holder is the same
                        // in every branch.
                        remembered = new DeferredAction(holder, 3);
                        // The new object goes to p0 before it is drawn, so the callback that is
                        // drawn is the same instance that was handed to p0.
                        composer.p0(remembered);
                    }
                    // The trailing argument is always 0 for ActionButton in this class, whatever
                    // intValue was passed in.
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            // classId 1 repeats case 0 step for step and changes only the tag, to 5. The tags
            // therefore do not track classId by a single offset: 0 gives 3, 1 gives 5.
            case 1: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // Tag 5 here. Tracing classId 1: V true, f false and Q equal to o_2.a
                        // still reach this line.
                        remembered = new DeferredAction(holder, 5);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            // From classId 2 through 6 each tag is classId plus 4, so 2 gives 6, 4 gives 8 and 6
            // gives 10.
            case 2: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 6);
                        composer.p0(remembered);
                    }
                    // As in every ActionButton branch, this draw runs only on the path where V
                    // returned true, after the callback is settled.
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 3: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 3 plus 4 gives tag 7.
                        remembered = new DeferredAction(holder, 7);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 4: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 4 gives tag 8 by the same plus-4 rule.
                        remembered = new DeferredAction(holder, 8);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 5: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 5 gives tag 9.
                        remembered = new DeferredAction(holder, 9);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 6: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 6 gives tag 10, the last value of the plus-4 run.
                        remembered = new DeferredAction(holder, 10);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            // From classId 7 through 13 the offset becomes 5, so 7 gives 12 and 13 gives 18. A
            // lookup by adding a fixed number to classId would be wrong across these ranges.
            case 7: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 12);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 8: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 8 gives tag 13.
                        remembered = new DeferredAction(holder, 13);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 9: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 14);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 10: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 10 gives tag 15, still on the plus-5 rule.
                        remembered = new DeferredAction(holder, 15);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 11: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 16);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 12: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 12 gives tag 17.
                        remembered = new DeferredAction(holder, 17);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 13: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 13 gives tag 18, the last value of the plus-5 run.
                        remembered = new DeferredAction(holder, 18);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            // From classId 14 through 18 the offset is 6, so 14 gives 20 and 18 gives 24.
            case 14: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 20);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 15: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 21);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 16: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 16 gives tag 22.
                        remembered = new DeferredAction(holder, 22);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 17: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 23);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 18: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 18 gives tag 24.
                        remembered = new DeferredAction(holder, 24);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            // classId 19 builds DeferredAction tag 25 with the usual reuse test, but draws it
            // through ButtonComposables.button rather than ActionButton. It is the only branch
            // that does so.
            case 19: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 25);
                        composer.p0(remembered);
                    }
                    // Only the callback, DefaultStyle.defaultStyle and the composer carry real
                    // values here. The other optional slots get null or false, and both trailing
                    // integers are fixed constants that do not depend on intValue.
                    ButtonComposables.button((Function0<Unit>) remembered, null, false, null, null, null, null, null, DefaultStyle.defaultStyle, composer, 805306368, 510);
                }
                return unit;
            }
            // classId 20 through 23 return to ActionButton, with the tag equal to classId plus 6:
            // 20 gives 26 and 23 gives 29.
            case 20: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 26);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 21: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 21 gives tag 27.
                        remembered = new DeferredAction(holder, 27);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 22: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new DeferredAction(holder, 28);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 23: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 23 gives tag 29, the highest DeferredAction tag built in this
                        // class.
                        remembered = new DeferredAction(holder, 29);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            // From classId 24 the callback type switches to ActionCallback, with tag equal to
            // classId minus 24: 24 gives 0 and 28 gives 4.
            case 24: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // The f and o_2.a test is unchanged, so an ActionCallback is reused across
                        // passes under the same conditions as a DeferredAction.
                        remembered = new ActionCallback(holder, 0);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 25: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new ActionCallback(holder, 1);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 26: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 26 gives ActionCallback tag 2.
                        remembered = new ActionCallback(holder, 2);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 27: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new ActionCallback(holder, 3);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            case 28: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        // classId 28 gives tag 4, the last explicitly numbered branch.
                        remembered = new ActionCallback(holder, 4);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                return unit;
            }
            // Reached for every classId outside 0 through 28, for example 29, 100 or -1. All of
            // them build ActionCallback tag 5 and draw the same kind of button.
            default: {
                if (!composer.V(intValue & 1, (intValue & 3) != 2)) {
                    composer.Y();
                } else {
                    boolean changed = composer.f(this.action);
                    DataHolder holder = this.action;
                    Object remembered = composer.Q();
                    if (changed || remembered == o_2.a) {
                        remembered = new ActionCallback(holder, 5);
                        composer.p0(remembered);
                    }
                    ComposeUtilsKt.ActionButton((Function0<Unit>) remembered, composer, 0);
                }
                // Every branch returns inside the switch, so nothing runs after it and the method
                // needs no return of its own.
                return unit;
            }
        }
    }
}
