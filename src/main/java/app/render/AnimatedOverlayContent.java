/*
 * Function2 that calls j.c with the captured width, height and content and the composer from p1;
 * the int in p2 is ignored.
 */
package app.render;

import app.compose.runtime.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.j;

public final class AnimatedOverlayContent implements Function2 {
    public final float width;
    public final float height;
    public final i3.b_2 content;

    /**
     * The flags argument is not stored.
     */
    public AnimatedOverlayContent(float width, float height, i3.b_2 content, int flags) {
        this.width = width;
        this.height = height;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        p_2 composer = (p_2) p1;
        // The flags for j.c always come from a3.c_2.v(439), so every call passes the same value.
        int flags = a3.c_2.v(439);
        j.c(this.width, this.height, this.content, composer, flags);
        return Unit.a;
    }
}
