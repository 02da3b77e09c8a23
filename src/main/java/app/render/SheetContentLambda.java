/*
 * Function3 that holds twelve captured values and, when x_2.V allows, passes them to x5_2.a_2.b
 * together with the Function2 received as p1. It also passes a trailing i3.b_2 made from a kind 0
 * ButtonContentLambda. Only some bits of the incoming flags reach the callee, shifted into the
 * range 16 to 64; when V refuses, Y runs instead.
 */
package app.render;

import app.compose.runtime.p_2;
import app.compose.runtime.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.render.n1_2;
import app.render.x5_2;

public final class SheetContentLambda implements Function3 {
    public final String title;
    public final boolean dismissible;
    public final boolean draggable;
    public final e5.i0_2 sheetState;
    public final s1.j scopeHolder;
    public final boolean expanded;
    public final Function2 header;
    public final Function2 body;
    public final Function2 footer;
    public final Function2 action;
    public final u3.t0_2 style;
    public final n1_2 colors;

    public SheetContentLambda(String title, boolean dismissible, boolean draggable, e5.i0_2 sheetState, s1.j scopeHolder,
                              boolean expanded, Function2 header, Function2 body, Function2 footer, Function2 action,
                              u3.t0_2 style, n1_2 colors) {
        this.title = title;
        this.dismissible = dismissible;
        this.draggable = draggable;
        this.sheetState = sheetState;
        this.scopeHolder = scopeHolder;
        this.expanded = expanded;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.action = action;
        this.style = style;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Function2 function2 = (Function2) p1;
        p_2 composer = (p_2) p2;
        int flags = ((Number) p3).intValue();

        // h(function2) is asked only when bits 2 and 4 are both clear, adding 4 when it returns
        // true and 2 when it returns false.
        if ((flags & 6) == 0) {
            flags |= ((x_2) composer).h(function2) ? 4 : 2;
        }

        // For example, flags 18 gives 18&19=18 and so false, while 4 or 2 give true.
        boolean changed = (flags & 19) != 18;
        x_2 composerImpl = (x_2) composer;
        if (composerImpl.V(flags & 1, changed)) {
            x5_2 content = x5_2.a_2;
            // The ButtonContentLambda gets dismissible as enabled, expanded as selected and colors
            // as extra, which matches the n1_2 cast in its kind 0 branch.
            i3.b_2 trailingLambda = i3.c_2.e(-1118701585,
                    new ButtonContentLambda(this.dismissible, this.expanded, this.scopeHolder, this.colors, this.style, 0), composerImpl);

            content.b(this.title, function2, this.dismissible, this.draggable,
                    this.sheetState, this.scopeHolder, this.expanded,
                    this.header, this.body, this.footer,
                    this.action, this.style, this.colors,
                    null, trailingLambda, composerImpl,
                    ((flags << 3) & 112));
        } else {
            composerImpl.Y();
        }
        return Unit.a;
    }
}
