/*
 * Function2 that, when x_2.V allows, builds a text style from the x6_2.b local's g and l and alpha
 * through y4.b0_2.h. It may override that style with contentColor, then passes color, the style
 * and content to g6_2.b; otherwise it calls Y.
 */
package app.render;

import app.compose.runtime.p_2;
import app.compose.runtime.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.g6_2;
import app.render.w6_2;
import app.render.x6_2;

public final class TextStyleLambda implements Function2 {
    public final float alpha;
    public final long color;
    public final Function2 content;
    public final boolean enabled;
    public final long contentColor;

    public TextStyleLambda(float alpha, long color, Function2 content, boolean enabled, long contentColor) {
        this.alpha = alpha;
        this.color = color;
        this.content = content;
        this.enabled = enabled;
        this.contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p_2 composer = (p_2) p1;
        int flags = ((Number) p2).intValue();
        boolean flag = (flags & 3) != 2;
        x_2 composerImpl = (x_2) composer;
        if (composerImpl.V(flags & 1, flag)) {
            a3.b4_2 theme = x6_2.b;
            y4.k0 fontStyle = y4.b0_2.h(((w6_2) composerImpl.j(theme)).g, ((w6_2) composerImpl.j(theme)).l, alpha);
            // Only when enabled is the style replaced by y4.k0.a applied with contentColor, zero
            // longs, nulls and 16777214. When enabled is false, contentColor is never read.
            if (enabled) {
                fontStyle = y4.k0.a(fontStyle, contentColor, 0L, null, null,
                        0L, 0L, null, null, 16777214);
            }
            // Passes a real style with 384 and 0, where ButtonLambda kinds 0 and 1 pass null with
            // 0 and 6.
            g6_2.b(color, fontStyle, content, composerImpl, 384, 0);
        } else {
            composerImpl.Y();
        }
        return Unit.a;
    }
}
