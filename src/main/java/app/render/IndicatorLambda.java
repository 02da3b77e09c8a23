/*
 * Function2 that forwards the captured modifier, style, two colors, border width and content to
 * ad.b_2.c with the composer from p1, ignoring p2.
 */
package app.render;

import app.compose.runtime.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndicatorLambda implements Function2 {
    public final n3.q_2 modifier;
    public final u3.t0_2 style;
    public final long color;
    public final long backgroundColor;
    public final float borderWidth;
    public final i3.b_2 content;
    public final int flags;
    public final int extraFlags;

    public IndicatorLambda(n3.q_2 modifier, u3.t0_2 style, long color, long backgroundColor, float borderWidth, i3.b_2 content, int flags, int extraFlags) {
        this.modifier = modifier;
        this.style = style;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p_2 composer = (p_2) p1;
        // Bit 1 is forced on before a3.c_2.v, so flags 6 becomes 7, while extraFlags is passed
        // through unchanged.
        int changed = a3.c_2.v(this.flags | 1);
        int extra = this.extraFlags;
        ad.b_2.c(this.modifier, this.style, this.color, this.backgroundColor, this.borderWidth, this.content, composer, changed, extra);
        return Unit.a;
    }
}
