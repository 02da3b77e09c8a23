/*
 * Function2 that captures a click callback, an index and count, an enabled flag and a style key
 * for ComposeComponents.RoundedIconButton and renders it on invoke.
 */
package app.ui.compose;

import app.dispatch.StyleKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUpdateLambda implements Function2 {
    public final Function0 onClick;
    public final int index;
    public final int count;
    public final boolean enabled;
    public final StyleKey style;
    public final int flags;
    public final int extraFlags;

    public ComposeUpdateLambda(Function0 onClick, int index, int count, boolean enabled, StyleKey style, int flags, int extraFlags) {
        this.onClick = onClick;
        this.index = index;
        this.count = count;
        this.enabled = enabled;
        this.style = style;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Arguments follow field order. flags is ORed with 1 before a3.c_2.v, so 10 becomes 11,
        // and extraFlags is passed unchanged.
        ComposeComponents.RoundedIconButton(onClick, index, count, enabled, style, (a3.p_2) obj, a3.c_2.v(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
