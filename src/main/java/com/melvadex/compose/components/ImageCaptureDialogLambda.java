/*
 * Holds the arguments of one deferred call, to either ImageCaptureConfirmationDialogKt.a or
 * x2.k_2.a, and makes that call when invoked as a Function2. Both constructors store their
 * parameters in the same Object fields and set caseIndex. invoke then casts the fields back to the
 * types that constructor accepted, so a field's real type depends on which constructor built the
 * object.
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import u1.i1_2;

import x2.z7;

import app.db.query.k0;

public final class ImageCaptureDialogLambda implements Function2 {
    /**
     * Typed Object so that both constructors can store different types here; for example, headline
     * holds a String in case 0 and an i3.b_2 in case 1.
     */
    public final Object headline;
    public final Object subtitle;
    public final Object config;
    public final Object message;
    public final Object onConfirm;
    public final Object actionLabel;
    public final Object onAction;
    public final n3.q_2 modifier;
    public final float elevation;
    /**
     * In case 0, flags and extraFlags reach the target as received, while the default branch
     * passes flags with its lowest bit set.
     */
    public final int flags;
    public final int extraFlags;
    /**
     * The String-based constructor sets 0 and the other sets 1; invoke treats any value except 0
     * as the x2.k_2.a call.
     */
    public final int caseIndex;

    public ImageCaptureDialogLambda(
            String headline,
            String subtitle,
            z3.d_2 config,
            String message,
            Function0<Unit> onConfirm,
            String actionLabel,
            Function0<Unit> onAction,
            n3.q_2 modifier,
            float elevation,
            int flags,
            int extraFlags) {
        this.caseIndex = 0;
        this.headline = headline;
        this.subtitle = subtitle;
        this.config = config;
        this.message = message;
        this.onConfirm = onConfirm;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
        this.modifier = modifier;
        this.elevation = elevation;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Parameter names follow the first constructor's fields, not their meaning here; for example,
     * onConfirm receives an i1_2 and onAction receives a z7.
     */
    public ImageCaptureDialogLambda(
            n3.q_2 modifier,
            i3.b_2 headline,
            k0 subtitle,
            k0 message,
            i3.b_2 actionLabel,
            i3.b_2 config,
            float elevation,
            i1_2 onConfirm,
            z7 onAction,
            int flags,
            int extraFlags) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.headline = headline;
        this.subtitle = subtitle;
        this.message = message;
        this.actionLabel = actionLabel;
        this.config = config;
        this.elevation = elevation;
        this.onConfirm = onConfirm;
        this.onAction = onAction;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0:
                // Returns the target's own result, with p1 unboxed as the final int argument.
                return ImageCaptureConfirmationDialogKt.a(
                        (String) headline,
                        (String) subtitle,
                        (z3.d_2) config,
                        (String) message,
                        (Function0) onConfirm,
                        (String) actionLabel,
                        (Function0) onAction,
                        modifier,
                        elevation,
                        flags,
                        extraFlags,
                        (a3.p_2) p0,
                        ((Integer) p1).intValue());
            default:
                ((Integer) p1).intValue();
                x2.k_2.a(
                        modifier,
                        (i3.b_2) headline,
                        (k0) subtitle,
                        (k0) message,
                        (i3.b_2) actionLabel,
                        (i3.b_2) config,
                        elevation,
                        (i1_2) onConfirm,
                        (z7) onAction,
                        (a3.p_2) p0,
                        c_2.v(flags | 1),
                        c_2.v(extraFlags));
                // This branch drops whatever x2.k_2.a returns and always yields Unit.
                return Unit.INSTANCE;
        }
    }
}
