/*
 * Function2 that stores the title, theme, elevation and two flag values for
 * ComposeComponents.AndroidTextView and renders it on invoke.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIconLambda implements Function2 {
    public final String title;
    public final n3.q_2 theme;
    public final float elevation;
    public final int flags;
    public final int extraFlags;

    public ComposeIconLambda(String title, n3.q_2 theme, float elevation, int flags, int extraFlags) {
        this.title = title;
        this.theme = theme;
        this.elevation = elevation;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The first argument is cast to a3.p_2. flags has bit 0 set, so 2 becomes 3, and
        // extraFlags is passed as is.
        ComposeComponents.AndroidTextView(title, theme, elevation, (a3.p_2) obj, a3.c_2.v(flags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
