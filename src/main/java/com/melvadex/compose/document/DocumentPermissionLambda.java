/*
 * Wraps a no-argument action on a d.i_2 launcher, with kind choosing the action. Kind 0 delegates
 * to launchCapture, kinds 1 and 2 both call a with the camera permission string, and any other
 * kind calls a with the contacts permission string.
 */
package com.melvadex.compose.document;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DocumentPermissionLambda implements Function0 {
    // Selects which lambda body this instance runs
    public final int kind;
    public final d.i_2 launcher;

    public DocumentPermissionLambda(d.i_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DocumentCaptureScreenKt.launchCapture(launcher);
            case 1:
                // Returns Unit instead of any result of a, so callers get no value back from the
                // request.
                launcher.a("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 2:
                launcher.a("android.permission.CAMERA");
                return Unit.INSTANCE;
            default:
                launcher.a("android.permission.READ_CONTACTS");
                return Unit.INSTANCE;
        }
    }
}
