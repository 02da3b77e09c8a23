/*
 * Function2 that calls one of two functions with values captured at construction. Which
 * constructor ran fixes kind: 0 for the one taking u1.r0_2, calling c0_2.a, and 1 for the one
 * taking y2.v_2, calling x2.z2_2.a. Both branches ignore the int passed as p2 and derive the
 * change value from the stored flags, so every call passes the same arguments.
 */
package app.render;

import app.compose.runtime.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.c0_2;

public final class DualModeLambda implements Function2 {
    public final int kind;
    public final u1.i1_2 shape;
    public final n3.q_2 modifier;
    public final u3.t0_2 style;
    public final long startColor;
    public final long endColor;
    public final float radius;
    public final Object extra;
    public final i3.b_2 content;
    /**
     * Stored flags, passed on with bit 1 forced on in place of the int given to invoke.
     */
    public final int flags;

    /**
     * Sets kind 0, and extra must be a u1.r0_2 for the cast in invoke to succeed.
     */
    public DualModeLambda(long startColor, long endColor, float radius, u1.r0_2 extra,
                          u3.t0_2 style, u1.i1_2 shape, n3.q_2 modifier,
                          i3.b_2 content, int flags) {
        this.kind = 0;
        this.startColor = startColor;
        this.endColor = endColor;
        this.radius = radius;
        this.extra = extra;
        this.style = style;
        this.shape = shape;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Sets kind 1, takes its arguments in a different order, and expects extra to be a y2.v_2.
     */
    public DualModeLambda(u1.i1_2 shape, n3.q_2 modifier, u3.t0_2 style,
                          long startColor, long endColor, float radius,
                          y2.v_2 extra, i3.b_2 content, int flags) {
        this.kind = 1;
        this.shape = shape;
        this.modifier = modifier;
        this.style = style;
        this.startColor = startColor;
        this.endColor = endColor;
        this.radius = radius;
        this.extra = extra;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                u1.r0_2 extra = (u1.r0_2) this.extra;
                p_2 composer = (p_2) p1;
                // flags|1 sets the lowest bit before a3.c_2.v; for example, 6 becomes 7 and 7
                // stays 7.
                int changed = a3.c_2.v(this.flags | 1);
                c0_2.a(this.startColor, this.endColor, this.radius, extra, this.style, this.shape,
                        this.modifier, this.content, composer, changed);
                return Unit.a;
            }

            default: {
                y2.v_2 extra = (y2.v_2) this.extra;
                p_2 composer = (p_2) p1;
                int changed = a3.c_2.v(this.flags | 1);
                // The argument order differs from c0_2.a: shape, modifier and style come before
                // the colors and radius.
                x2.z2_2.a(this.shape, this.modifier, this.style, this.startColor, this.endColor, this.radius,
                        extra, this.content, composer, changed);
                return Unit.a;
            }
        }
    }

}
