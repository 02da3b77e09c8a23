/*
 * Function2 that calls j.b with the captured transition, modifier, enter and exit functions, style
 * and two colors, plus the composer from p1.
 */
package app.render;

import app.compose.runtime.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.j;

public final class TransitionLambda implements Function2 {
    public final i3.b_2 transition;
    public final n3.q_2 modifier;
    public final Function2 enter;
    public final Function2 exit;
    public final u3.t0_2 style;
    public final long startColor;
    public final long endColor;

    /**
     * flags is accepted but not kept, and invoke never uses it.
     */
    public TransitionLambda(i3.b_2 transition, n3.q_2 modifier,
                            Function2 enter, Function2 exit,
                            u3.t0_2 style, long startColor, long endColor, int flags) {
        this.transition = transition;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.style = style;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p_2 composer = (p_2) p1;
        // p2 is ignored, so every call gives j.b the value of a3.c_2.v(1), whatever the caller
        // passes.
        int changed = a3.c_2.v(1);
        j.b(this.transition, this.modifier, this.enter, this.exit,
                this.style, this.startColor, this.endColor, composer, changed);
        return Unit.a;
    }
}
