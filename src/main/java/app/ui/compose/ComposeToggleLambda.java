/*
 * Function2 that renders one of two button styles from ComposeComponents with the same captured
 * callback, checked state, theme and text. Unlike the fixed-variant wrappers, this one takes mode
 * directly from the caller as the last constructor argument.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeToggleLambda implements Function2 {
    // 0 renders the plain text button, any other value the primary one.
    public final int mode;
    public final Function0 onToggle;
    public final boolean checked;
    public final n3.q_2 theme;
    public final String text;
    public final int flags;

    public ComposeToggleLambda(Function0 onToggle, boolean checked, n3.q_2 theme, String text, int flags, int mode) {
        this.mode = mode;
        this.onToggle = onToggle;
        this.checked = checked;
        this.theme = theme;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast the first argument to a3.p_2 and forward flags with bit 0 set, so 0
        // becomes 1; they differ only in which component they call.
        switch (mode) {
            case 0:
                a3.p_2 composer = (a3.p_2) obj;
                ((Integer) obj2).getClass();
                ComposeComponents.TextButton(onToggle, checked, theme, text, composer, a3.c_2.v(flags | 1));
                return Unit.INSTANCE;
            default:
                a3.p_2 composer2 = (a3.p_2) obj;
                ((Integer) obj2).getClass();
                ComposeComponents.PrimaryTextButton(onToggle, checked, theme, text, composer2, a3.c_2.v(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
