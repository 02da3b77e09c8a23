/*
 * Adapts a one-argument callback into a no-argument Function0 whose action is fixed by an integer
 * chosen at construction. invoke switches on that index. Most cases pass the callback one fixed
 * value (ClearEvent.INSTANCE, an empty string, Boolean.TRUE or FALSE, or a PayoutMethod) and
 * return Unit. Some cases hand the callback to ra.d_2.o. Case 7 returns what ConsentScreenKt.d
 * gives, and case 8 builds a FlowMapper. The object holds no state beyond the two final fields, so
 * every call with the same index repeats the same action.
 */
package app.bundles.ui;

import com.symelix.qwilihub.data.local.entities.PayoutMethod;
import com.melvadex.compose.consent.ConsentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.render.FlowMapper;
import app.render.FlowSource;

import app.ui.compose.ClearEvent;

public final class ActionDispatcher implements Function0 {

    /**
     * Selects the branch in invoke; 0 to 28 have their own cases and any other value, negatives
     * included, takes the default.
     */
    public final int caseIndex;

    /**
     * Receives the fixed value in most branches; branches 3, 10, 18, 19 and 27 pass it to ra.d_2.o
     * instead, and branches 7 and 8 hand it to other code.
     */
    public final Function1 callback;

    /**
     * Fixes the index at 8, so invoke returns a FlowMapper on FlowSource.Closed rather than
     * calling the callback.
     */
    public ActionDispatcher(Function1 callback) {
        this.caseIndex = 8;
        FlowSource closed = FlowSource.Closed;
        this.callback = callback;
    }

    public ActionDispatcher(Function1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    /**
     * Runs the callback action selected by {@code caseIndex}.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unit.INSTANCE is returned in every branch except 7 and 8, which return objects built
        // from the callback.
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ra.d_2.o(this.callback);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                // Returns the result of ConsentScreenKt.d rather than Unit, and this branch makes
                // no direct call on the callback.
                return ConsentScreenKt.d(this.callback);
            case 8:
                // A new FlowMapper is created on each call, so two calls return distinct objects.
                return new FlowMapper(FlowSource.Closed, this.callback);
            case 9:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ra.d_2.o(this.callback);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                ra.d_2.o(this.callback);
                return Unit.INSTANCE;
            case 19:
                ra.d_2.o(this.callback);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                // Cases 25 and 26 are the only branches that send a PayoutMethod, WALLET and BANK
                // respectively.
                this.callback.invoke(PayoutMethod.WALLET);
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke(PayoutMethod.BANK);
                return Unit.INSTANCE;
            case 27:
                ra.d_2.o(this.callback);
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            // Any index above 28 or below 0 lands here and sends ClearEvent.INSTANCE, as case 0
            // does.
            default:
                this.callback.invoke(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
