/*
 * Defers a call to LottieFaceKt.e with a SelfieState or to DocumentCaptureScreenKt.g with a
 * callback. Both calls take the stored n3.q_2, width and height, plus the two arguments given to
 * invoke. target is typed Object so that either value fits, and the constructor's parameter order
 * decides caseIndex.
 */
package com.melvadex.compose.components;

import com.melvadex.compose.document.DocumentCaptureScreenKt;
import com.melvadex.viewmodel.SelfieState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelfieStateLambda implements Function2 {
    public final Object target;
    public final n3.q_2 scope;
    public final int width;
    public final int height;
    /**
     * The SelfieState constructor sets 0 and the callback constructor sets 1; invoke sends any
     * non-zero value to DocumentCaptureScreenKt.g.
     */
    public final int caseIndex;

    public SelfieStateLambda(SelfieState target, n3.q_2 scope, int width, int height) {
        this.caseIndex = 0;
        this.target = target;
        this.scope = scope;
        this.width = width;
        this.height = height;
    }

    public SelfieStateLambda(n3.q_2 scope, Function0<Unit> target, int width, int height) {
        this.caseIndex = 1;
        this.scope = scope;
        this.target = target;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0:
                return LottieFaceKt.e((SelfieState) target, scope, width, height, (a3.p_2) p0, ((Integer) p1).intValue());
            default:
                return DocumentCaptureScreenKt.g(scope, (Function0) target, width, height, (a3.p_2) p0, ((Integer) p1).intValue());
        }
    }
}
