/*
 * Wraps one label string and one callback as a two-argument callback, where the first argument is
 * cast to a3.p_2 or a3.x_2 and the second is unboxed as an Integer. The constructor used sets
 * caseIndex, and invoke switches on it. Cases 0 to 4 and 6 forward to other screen functions.
 * Cases 5, 7 and the default build their content inline, and case 5 and the default emit it only
 * when label is non-empty.
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;

import app.booking.BusBookingScreens;

import app.ui.buttons.ButtonComposables;

import app.ui.compose.ComposeComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.render.j2_2;

public final class DialogContentLambda implements Function2 {
    public final String label;
    public final Function0<Unit> action;
    /**
     * Selects the branch in invoke; 0 to 7 have their own cases, and any other value, including
     * negatives, falls to the default branch.
     */
    public final int caseIndex;

    /**
     * caseIndex is fixed at 6 whatever index is passed, so objects built by this overload always
     * route to ComposeComponents.s.
     */
    public DialogContentLambda(String label, Function0<Unit> action, int index) {
        this.caseIndex = 6;
        this.label = label;
        this.action = action;
    }

    /**
     * The marker byte only gives this overload a different signature from the first; it is not
     * stored, and index becomes caseIndex unchanged.
     */
    public DialogContentLambda(String label, Function0<Unit> action, int index, byte marker) {
        this.caseIndex = index;
        this.label = label;
        this.action = action;
    }

    /**
     * Gives the same result as the byte overload, with action as the first parameter; index is
     * stored unchanged.
     */
    public DialogContentLambda(Function0<Unit> action, String label, int index) {
        this.caseIndex = index;
        this.action = action;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0:
                // Cases 0 to 4 pass action, label and both arguments on and return whatever the
                // callee returns, so the callee decides their result.
                return ImageCaptureConfirmationDialogKt.c(action, label, (a3.p_2) p0, ((Integer) p1).intValue());
            case 1:
                return ImageCaptureConfirmationDialogKt.b(action, label, (a3.p_2) p0, ((Integer) p1).intValue());
            case 2:
                return ProcessingScreenKt.t(action, label, (a3.p_2) p0, ((Integer) p1).intValue());
            case 3:
                return ProcessingScreenKt.l(action, label, (a3.p_2) p0, ((Integer) p1).intValue());
            case 4:
                return ProcessingScreenKt.v(action, label, (a3.p_2) p0, ((Integer) p1).intValue());
            case 5:
                a3.x_2 composer = (a3.x_2) p0;
                int i = (Integer) p1;
                // Composes only when the changed flags require it, otherwise skips the group.
                if (composer.V(i & 1, (i & 3) != 2)) {
                    // With an empty label, this case emits no content; only the e0 call with the
                    // other key runs before q(false).
                    if (label.length() > 0) {
                        composer.e0(-1849587943);
                        // BusBookingScreens.g goes in as the content argument alongside action;
                        // the trailing integers are passed exactly as written.
                        j2_2.a(action, null, false, BusBookingScreens.g, composer, 24576, 14);
                    } else {
                        composer.e0(-1853506405);
                    }
                    composer.q(false);
                } else {
                    composer.Y();
                }
                return Unit.INSTANCE;
            case 6:
                ((Integer) p1).intValue();
                // The value of p1 is discarded, so p1 only matters if it is null or not an
                // Integer, which throws; the flag passed on is c_2.v(1), and this case always
                // returns Unit.
                ComposeComponents.s(action, label, (a3.p_2) p0, c_2.v(1));
                return Unit.INSTANCE;
            case 7:
                a3.x_2 c = (a3.x_2) p0;
                int i2 = (Integer) p1;
                if (c.V(i2 & 1, (i2 & 3) != 2)) {
                    // The button's inner content is a ComposeLambdaDispatcher over label with
                    // index 17, wrapped by i3.c_2.e with the composer, and action is the button
                    // callback.
                    ButtonComposables.b(action, null, false, null, null, null, null, null,
                            i3.c_2.e(1727659852, new ComposeLambdaDispatcher(label, 17), c), c, 805306368, 510);
                } else {
                    c.Y();
                }
                return Unit.INSTANCE;
            default:
                a3.x_2 c2 = (a3.x_2) p0;
                int flags = (Integer) p1;
                if (c2.V(flags & 1, (flags & 3) != 2)) {
                    // Unlike case 7, the button appears only for a non-empty label, and its inner
                    // content uses dispatcher index 13.
                    if (label.length() > 0) {
                        c2.e0(1282365273);
                        ButtonComposables.b(action, null, false, null, null, null, null, null,
                                i3.c_2.e(-1208523569, new ComposeLambdaDispatcher(label, 13), c2), c2, 805306368, 510);
                    } else {
                        c2.e0(1280570280);
                    }
                    c2.q(false);
                } else {
                    c2.Y();
                }
                return Unit.INSTANCE;
        }
    }
}
