/*
 * Defers one of three ProcessingScreenKt calls that share a single z3.d_2 argument: caseIndex 0
 * picks q, 1 picks g and any other value picks b. The call's result is returned unchanged.
 */
package com.melvadex.compose.components;

import kotlin.jvm.functions.Function2;

public final class ProcessingScreenLambda implements Function2 {
    public final z3.d_2 scope;
    public final int caseIndex;

    public ProcessingScreenLambda(z3.d_2 scope, int index) {
        this.caseIndex = index;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0:
                return ProcessingScreenKt.q(scope, (a3.p_2) p0, ((Integer) p1).intValue());
            case 1:
                return ProcessingScreenKt.g(scope, (a3.p_2) p0, ((Integer) p1).intValue());
            default:
                return ProcessingScreenKt.b(scope, (a3.p_2) p0, ((Integer) p1).intValue());
        }
    }
}
