/*
 * Defers a call to either LoadingButtonKt.a or n3_2.a using stored button arguments, and runs it
 * when invoked with the two Function2 arguments. The constructor chosen sets caseIndex. content
 * holds a String in case 0 or an l1_2 in case 1, and invoke casts it back to match.
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.render.l1_2;
import app.render.n3_2;

public final class LoadingButtonLambda implements Function2 {
    public final Object content;
    public final n3.q_2 scope;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onClick;
    public final int style;
    public final int variant;
    /**
     * The String constructor sets 0 and the boolean-first constructor sets 1; any value except 0
     * takes the n3_2.a branch.
     */
    public final int caseIndex;

    public LoadingButtonLambda(
            String content,
            n3.q_2 scope,
            boolean enabled,
            boolean loading,
            Function0 onClick,
            int style,
            int variant) {
        this.caseIndex = 0;
        this.content = content;
        this.scope = scope;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.style = style;
        this.variant = variant;
    }

    /**
     * Takes the same values in a different order; enabled, onClick, scope and loading land in the
     * same fields that the first constructor fills.
     */
    public LoadingButtonLambda(
            boolean enabled,
            Function0 onClick,
            n3.q_2 scope,
            boolean loading,
            l1_2 content,
            int style,
            int variant) {
        this.caseIndex = 1;
        this.enabled = enabled;
        this.onClick = onClick;
        this.scope = scope;
        this.loading = loading;
        this.content = content;
        this.style = style;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0:
                // Forwards every stored value plus p1 unboxed, and returns the callee's result.
                return LoadingButtonKt.a(
                        (String) content,
                        scope,
                        enabled,
                        loading,
                        (Function0) onClick,
                        style,
                        variant,
                        (a3.p_2) p0,
                        ((Integer) p1).intValue());
            default:
                ((Integer) p1).intValue();
                n3_2.a(
                        enabled,
                        (Function0) onClick,
                        scope,
                        loading,
                        (l1_2) content,
                        (a3.p_2) p0,
                        c_2.v(style | 1),
                        variant);
                return Unit.INSTANCE;
        }
    }
}
