/*
 * Wraps a padding value and two slot arguments into a Function2 that calls one of three composable
 * functions. The constructor overload sets caseIndex from its argument types: 0 for a leading
 * String, 1 for a leading i3.b_2 and 2 for a leading n3.q_2. None of the overloads stores its
 * index parameter.
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.m0_2;

import x2.z4_2;

public final class SlotContentLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final float padding;
    /**
     * Any value other than 0 or 1 goes to the default branch, and only the n3.q_2 constructor sets
     * such a value.
     */
    public final int caseIndex;

    public SlotContentLambda(i3.b_2 first, Function2 second, float padding, int index) {
        this.caseIndex = 1;
        this.first = first;
        this.second = second;
        this.padding = padding;
    }

    public SlotContentLambda(n3.q_2 first, float padding, i3.b_2 second, int index) {
        this.caseIndex = 2;
        this.first = first;
        this.padding = padding;
        this.second = second;
    }

    public SlotContentLambda(String first, float padding, z3.d_2 second) {
        this.caseIndex = 0;
        this.first = first;
        this.padding = padding;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0:
                String text = (String) first;
                z3.d_2 painter = (z3.d_2) second;
                // Returns the callee's result directly, whereas cases 1 and 2 drop theirs and
                // return Unit.
                return ImageCaptureConfirmationDialogKt.e(text, padding, painter, (a3.p_2) p0, ((Integer) p1).intValue());
            case 1:
                i3.b_2 composableLambda = (i3.b_2) first;
                Function2 function2 = (Function2) second;
                ((Integer) p1).intValue();
                m0_2.d(composableLambda, function2, padding, (a3.p_2) p0, c_2.v(1));
                return Unit.INSTANCE;
            default:
                n3.q_2 modifier = (n3.q_2) first;
                i3.b_2 composableLambda2 = (i3.b_2) second;
                ((Integer) p1).intValue();
                // p1 is unboxed but ignored; the flag passed on is c_2.v(385), just as case 1
                // passes c_2.v(1).
                z4_2.c(modifier, padding, composableLambda2, (a3.p_2) p0, c_2.v(385));
                return Unit.INSTANCE;
        }
    }
}
