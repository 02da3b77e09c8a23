/*
 * Stateless Function3 singleton taking a ContextMenuColors, a composer and an int of flags. When
 * x_2.V allows, it passes u1.n_2.a a modifier chain built from n_2.a,
 * ContextMenuDimens.dividerPadding, a 1.0f factor, ContextMenuDimens.dividerHeight and the colors'
 * iconColor; otherwise it calls Y.
 */
package app.compose2;

import app.compose.runtime.p_2;
import app.compose.runtime.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import n3.n_2;

import u3.o0_2;

public final class ContextMenuContentLambda implements Function3 {
    public static final ContextMenuContentLambda Instance = new ContextMenuContentLambda();

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ContextMenuColors colors = (ContextMenuColors) p1;
        p_2 composer = (p_2) p2;
        int i = ((Number) p3).intValue();

        // f(colors) is asked only when bits 2 and 4 are both clear. For example, i=0 becomes 4 if
        // f returns true, else 2.
        if ((i & 6) == 0) {
            i |= ((x_2) composer).f(colors) ? 4 : 2;
        }

        // For example, i=18 gives 18&19=18 and so false, while i=4 or i=2 both give true.
        boolean changed = (i & 19) != 18;
        x_2 composerImpl = (x_2) composer;
        if (composerImpl.V(i & 1, changed)) {
            u1.n_2.a(
            androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a.n(n_2.a, 0.0F,
                            ContextMenuDimens.dividerPadding, 1), 1.0f),
                    ContextMenuDimens.dividerHeight), colors.iconColor, o0_2.a), composerImpl, 0);
        } else {
            composerImpl.Y();
        }

        return Unit.a;
    }
}
