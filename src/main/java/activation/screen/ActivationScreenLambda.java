/*
 * Function2 wrapper that captures every input of SimScreens.ActivationDetailsScreen and renders it
 * when invoked, with the first argument cast to a3.p_2. It holds no logic of its own: invoke
 * passes the thirteen captured values in the order the constructor received them.
 */
package activation.screen;

import app.ui.compose.InputWrapper;
import com.symelix.qwilihub.data.local.entities.ActivationData;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivationScreenLambda implements Function2 {
    public final n3.q_2 theme;
    public final ActivationData activationData;
    public final InputWrapper style;
    public final Function1 onAction;
    public final int index;
    public final List items;
    public final Function0 onClose;
    public final Function1 onRetry;
    public final Function2 onSubmit;
    public final Function1 onChange;
    public final lx.i_2 state;
    public final Function0 onDismiss;
    public final Function2 content;

    /**
     * The trailing flags argument is not stored; the change value passed by invoke is always built
     * from 1.
     */
    public ActivationScreenLambda(n3.q_2 theme, ActivationData activationData, InputWrapper style, Function1 onAction, int index, List items, Function0 onClose, Function1 onRetry, Function2 onSubmit, Function1 onChange, lx.i_2 state, Function0 onDismiss, Function2 content, int flags) {
        this.theme = theme;
        this.activationData = activationData;
        this.style = style;
        this.onAction = onAction;
        this.index = index;
        this.items = items;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onSubmit = onSubmit;
        this.onChange = onChange;
        this.state = state;
        this.onDismiss = onDismiss;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The preceding cast makes a non-Integer second argument fail with ClassCastException, and
        // a null one with NullPointerException, before anything is rendered.
        SimScreens.ActivationDetailsScreen(theme, activationData, style, onAction, index, items, onClose, onRetry, onSubmit, onChange, state, onDismiss, content, (a3.p_2) obj, a3.c_2.v(1));
        return Unit.INSTANCE;
    }
}
