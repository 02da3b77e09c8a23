/*
 * Captures every argument of `PayoutMethodSelector` in fields so that the selector can be rendered
 * later from a two-argument callback. Each `invoke` casts its first argument to the composer and
 * forwards the captured values in constructor order, with the selected payout method second.
 */
package app.payout;

import com.symelix.qwilihub.data.local.entities.PayoutMethod;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.compose.AirtimeRequest;
import app.ui.compose.InputWrapper;

/**
 * Invokes {@link PayoutScreenKt#PayoutMethodSelector} with the captured arguments.
 */
public final class PayoutScreenInvoker implements Function2 {
    public final n3.q_2 modifier;
    /**
     * The method currently chosen, forwarded so the selector can reflect it.
     */
    public final PayoutMethod payoutMethod;
    /**
     * Two input/change-callback pairs follow, each input directly before the callback that
     * receives its edits.
     */
    public final InputWrapper firstInput;
    public final Function1 onFirstInputChange;
    public final InputWrapper secondInput;
    public final Function1 onSecondInputChange;
    /**
     * Forwarded together with the two-argument callback that receives changes to it.
     */
    public final AirtimeRequest request;
    public final Function2 onRequestChange;
    /**
     * Forwarded as given, alongside the callback invoked when an item is selected.
     */
    public final List items;
    public final Function1 onItemSelected;
    public final Function2 onAction;
    public final Function1 onEvent;
    public final Function0 onDismiss;
    public final lx.i_2 events;

    /**
     * The trailing int is accepted but never stored or used.
     */
    public PayoutScreenInvoker(n3.q_2 modifier, PayoutMethod payoutMethod, InputWrapper firstInput, Function1 onFirstInputChange,
            InputWrapper secondInput, Function1 onSecondInputChange, AirtimeRequest request, Function2 onRequestChange, List items,
            Function1 onItemSelected, Function2 onAction, Function1 onEvent, Function0 onDismiss, lx.i_2 events, int i) {
        this.modifier = modifier;
        this.payoutMethod = payoutMethod;
        this.firstInput = firstInput;
        this.onFirstInputChange = onFirstInputChange;
        this.secondInput = secondInput;
        this.onSecondInputChange = onSecondInputChange;
        this.request = request;
        this.onRequestChange = onRequestChange;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.onAction = onAction;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.events = events;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used; the second argument is ignored.
        a3.p_2 composer = (a3.p_2) obj;
        // The last argument is always `a3.c_2.v(1)`, computed on each call rather than captured.
        PayoutScreenKt.PayoutMethodSelector(this.modifier, this.payoutMethod, this.firstInput, this.onFirstInputChange, this.secondInput,
                this.onSecondInputChange, this.request, this.onRequestChange, this.items, this.onItemSelected, this.onAction, this.onEvent,
                this.onDismiss, this.events, composer, a3.c_2.v(1));
        return Unit.a;
    }
}
