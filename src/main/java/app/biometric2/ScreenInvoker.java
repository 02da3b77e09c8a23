/*
 * A Function2 that the Compose runtime calls to recompose one of the two SmartSelfie camera
 * screens with the label and the two callbacks it captured. Variant 0 re-calls
 * ShowSmartSelfieAuthentication and any other value re-calls ShowSmartSelfieEnrollment. The
 * runtime's second argument is ignored and Unit is returned.
 */
package app.biometric2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.runtime.ComposeHelpers;
import runtime.Composer;

/**
 * Restarts the SmartSelfie authentication or enrollment screen.
 */
public final class ScreenInvoker implements Function2 {
    public final int variant;
    public final String label;
    public final Function1 onClick;
    public final Function1 onChange;

    /**
     * The changed argument is dropped. invoke passes flags of 1 instead, which sets only the force
     * bit, so the change bits for each parameter are recomputed.
     */
    public ScreenInvoker(
        String label,
        Function1 onClick,
        Function1 onChange,
        int changed,
        int variant
    ) {
        this.variant = variant;
        this.label = label;
        this.onClick = onClick;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;

        switch (variant) {
        case 0:
            int id = ComposeHelpers.updateChangedFlags(1);
            SmartSelfieAuthScreens.ShowSmartSelfieAuthentication(
                label,
                onClick,
                onChange,
                c,
                id
            );
            break;
        default:
            int id1 = ComposeHelpers.updateChangedFlags(1);
            SmartSelfieEnrollScreens.ShowSmartSelfieEnrollment(
                label,
                onClick,
                onChange, c, id1
            );
        }

        return Unit.INSTANCE;
    }
}
