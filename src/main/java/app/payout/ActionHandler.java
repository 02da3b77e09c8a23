/*
 * Renders payout-related content for a `ResultRecipientRegistry`, chosen by kind. Kind 0 builds a
 * button whose click action is cached in the composer and reused across calls. Kind 1 renders the
 * confirm button, and every other kind renders the registry's own `Content`.
 */
package app.payout;

import app.flow.ProviderLogoAction;
import app.results.ResultRecipientRegistry;
import app.widgets.ButtonComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionHandler implements Function2 {
    public final int kind;
    public final ResultRecipientRegistry callback;

    /**
     * Always sets kind 0, the button-building branch.
     */
    public ActionHandler(ResultRecipientRegistry resultRecipientRegistry) {
        this.kind = 0;
        this.callback = resultRecipientRegistry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                a3.x_2 composer = (a3.x_2) obj;
                int intValue = ((Integer) obj2).intValue();
                boolean z = true;
                // `z` is false only when the low two bits equal 2. For example 6 (binary 110)
                // gives `6 & 3 = 2`, so `false`, while 3 gives `true`.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                // When `V` returns false, the else branch calls `Y()` instead of building the
                // button.
                if (composer.V(intValue & 1, z)) {
                    ResultRecipientRegistry resultRecipientRegistry = this.callback;
                    boolean h = composer.h(resultRecipientRegistry);
                    Object commitContent = composer.Q();
                    // The stored object from `Q()` is reused unless `h` reports true for the
                    // registry or the stored value is `a3.o_2.a`. In either of those cases a new
                    // `ProviderLogoAction` with tag 9 is created and stored with `p0`.
                    if (h || commitContent == a3.o_2.a) {
                        commitContent = new ProviderLogoAction(resultRecipientRegistry, 9);
                        composer.p0(commitContent);
                    }
                    // Only the click action and the shared preview title lambda are supplied; the
                    // other slots are passed as null or `false`.
                    ButtonComposables.Button((Function0) commitContent, null, false, null, null, null, null, null, PayoutScreenKt.previewTitleLambda, composer, 805306368, 510);
                } else {
                    composer.Y();
                }
                return Unit.a;
            case 1:
                a3.p_2 composer2 = (a3.p_2) obj;
                PayoutScreenKt.ConfirmButton(this.callback, composer2, a3.c_2.v(1));
                return Unit.a;
            case 2:
                a3.p_2 composer3 = (a3.p_2) obj;
                // Kind 2 and the default branch behave the same, both rendering the registry's
                // `Content`.
                this.callback.Content(composer3, a3.c_2.v(1));
                return Unit.a;
            default:
                a3.p_2 composer4 = (a3.p_2) obj;
                this.callback.Content(composer4, a3.c_2.v(1));
                return Unit.a;
        }
    }

    /**
     * The middle int is ignored, and the last int becomes the kind.
     */
    public ActionHandler(ResultRecipientRegistry resultRecipientRegistry, int i, int i2) {
        this.kind = i2;
        this.callback = resultRecipientRegistry;
    }
}
