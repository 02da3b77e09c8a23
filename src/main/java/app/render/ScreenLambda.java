/*
 * Stores the arguments of one of four calls and replays them when invoked with a composer. Each
 * constructor fixes variant and puts its arguments into the shared Object fields, so a field's
 * meaning depends on variant. invoke casts the fields back to the types that constructor took. The
 * second invoke argument is never read.
 */
package app.render;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import x2.y7_2;

// One Function2 shared by several call sites; variant selects the composable that receives the call.
public final class ScreenLambda implements Function2 {
    /**
     * Set only by the constructors to 0 to 3; invoke treats any value other than 0, 1 or 2 as
     * variant 3.
     */
    public final int variant;
    public final Object callback;
    public final Object modifier;
    public final boolean enabled;
    public final Object style;
    public final Object content;
    public final int changedFlags;

    /**
     * Only defaults is kept, in changedFlags; the changed argument is not stored.
     */
    public ScreenLambda(Function0 onClick, n3.q_2 modifier, boolean enabled, u1.r0_2 padding, i3.b_2 content, int changed, int defaults) {
        this.variant = 0;
        this.callback = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = padding;
        this.content = content;
        changedFlags = defaults;
    }

    public ScreenLambda(x4.a screenModel, Function0 onAction, n3.q_2 modifier, boolean enabled, p2.h1_2 submitter, int changedFlags) {
        this.variant = 1;
        this.style = screenModel;
        this.callback = onAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = submitter;
        this.changedFlags = changedFlags;
    }

    public ScreenLambda(Function0 onClick, n3.q_2 modifier, boolean enabled, z3.d_2 icon, String description, int changedFlags) {
        this.variant = 2;
        this.callback = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = icon;
        this.content = description;
        this.changedFlags = changedFlags;
    }

    /**
     * In this variant modifier holds the y7_2 holder and callback the q5.x_2 handler, with top in
     * style and bottom in content.
     */
    public ScreenLambda(q5.x_2 actionHandler, i3.b_2 bottom, y7_2 holder, boolean showTopBar, i3.b_2 top, int changedFlags) {
        this.variant = 3;
        this.callback = actionHandler;
        this.content = bottom;
        this.modifier = holder;
        this.enabled = showTopBar;
        this.style = top;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                a3.p_2 composer = (a3.p_2) obj;
                // Variant 0 passes a fixed a3.c_2.v(196609) and then changedFlags unaltered as the
                // final argument.
                p2.x_2.b((Function0) this.callback, (n3.q_2) this.modifier, this.enabled, (u1.r0_2) this.style, (i3.b_2) this.content, composer, a3.c_2.v(196609), this.changedFlags);
                return Unit.INSTANCE;
            case 1:
                a3.p_2 composer2 = (a3.p_2) obj;
                // Variants 1 to 3 set bit 1 on the stored flags before a3.c_2.v converts them, so
                // stored flags of 6 reach it as 7.
                int updateChangedFlags = a3.c_2.v(this.changedFlags | 1);
                p2.r0_2.c((x4.a) this.style, (Function0) this.callback, (n3.q_2) this.modifier, this.enabled, (p2.h1_2) this.content, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                a3.p_2 composer3 = (a3.p_2) obj;
                int updateChangedFlags2 = a3.c_2.v(this.changedFlags | 1);
                vm.s_2.j((Function0) this.callback, (n3.q_2) this.modifier, this.enabled, (z3.d_2) this.style, (String) this.content, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
            // Reached by variant 3, whose constructor put the handler in callback and the holder
            // in modifier.
            default:
                a3.p_2 composer4 = (a3.p_2) obj;
                int updateChangedFlags3 = a3.c_2.v(this.changedFlags | 1);
                y2.e0_2.a((q5.x_2) this.callback, (i3.b_2) this.content, (y7_2) this.modifier, this.enabled, (i3.b_2) this.style, composer4, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
