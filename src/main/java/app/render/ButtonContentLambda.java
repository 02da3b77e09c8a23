/*
 * Function2 whose kind picks one of two content calls on the captured enabled, selected, scope,
 * extra and style values. Each call runs only when x_2.V allows it, and Y is called otherwise.
 * Kind 0 casts extra to n1_2 and calls x5_2.a_2.a; any other kind casts extra to a7 and calls
 * x2.c3_2.a_2.a with an extra null argument. SheetContentLambda builds one of kind 0.
 */
package app.render;

import app.compose.runtime.p_2;
import app.compose.runtime.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.n1_2;
import app.render.x5_2;

import x2.a7;

public final class ButtonContentLambda implements Function2 {
    /**
     * Fixed at construction. 0 selects the x5_2 path, and every other value, negatives included,
     * selects the x2.c3_2 path.
     */
    public final int kind;
    public final boolean enabled;
    public final boolean selected;
    public final s1.j scopeHolder;
    /**
     * Must match kind, an n1_2 for kind 0 and an a7 otherwise, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object extra;
    public final u3.t0_2 style;

    /**
     * kind is the last argument even though it is the first field.
     */
    public ButtonContentLambda(boolean enabled, boolean selected, s1.j scope,
                               Object extra, u3.t0_2 style, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.selected = selected;
        this.scopeHolder = scope;
        this.extra = extra;
        this.style = style;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) p1;
                int flags = ((Number) p2).intValue();
                // For example, flags 2 gives false, while 0, 1 or 3 give true. Bit 1 of flags is
                // passed to V separately.
                boolean flag = (flags & 3) != 2;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(flags & 1, flag)) {
                    x5_2 content = x5_2.a_2;
                    n1_2 params = (n1_2) this.extra;
                    content.a(this.enabled, this.selected, this.scopeHolder, params, this.style, 0.0f, 0.0f, composerImpl, 12582912);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }

            default: {
                p_2 composer = (p_2) p1;
                int flags = ((Number) p2).intValue();
                boolean flag = (flags & 3) != 2;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(flags & 1, flag)) {
                    x2.c3_2 content = x2.c3_2.a_2;
                    a7 params = (a7) this.extra;
                    // The fourth argument is always null here, and the two floats are 0f as in
                    // kind 0.
                    content.a(this.enabled, this.selected, this.scopeHolder, null, params, this.style, 0f, 0f, composerImpl, 100663296, 200);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }
        }
    }

}
