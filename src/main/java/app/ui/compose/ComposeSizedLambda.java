/*
 * Function2 that holds a title, theme, timeout, shape, colors, typography, index and two flag
 * values for ComposeComponents.StyledText and draws it on invoke, passing them in constructor
 * order.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSizedLambda implements Function2 {
    public final String title;
    public final n3.q_2 theme;
    public final long timeoutMillis;
    public final c5.z_2 shape;
    public final y4.k0 colors;
    public final k5.k_2 typography;
    public final int index;
    public final int flags;
    public final int extraFlags;

    public ComposeSizedLambda(String title, n3.q_2 theme, long timeoutMillis, c5.z_2 shape, y4.k0 colors, k5.k_2 typography, int index, int flags, int extraFlags) {
        this.title = title;
        this.theme = theme;
        this.timeoutMillis = timeoutMillis;
        this.shape = shape;
        this.colors = colors;
        this.typography = typography;
        this.index = index;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The first argument becomes the a3.p_2 input. flags is ORed with 1 before a3.c_2.v, so 8
        // is passed on as 9, and extraFlags stays last and unchanged.
        ComposeComponents.StyledText(title, theme, timeoutMillis, shape, colors, typography, index, (a3.p_2) obj, a3.c_2.v(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
