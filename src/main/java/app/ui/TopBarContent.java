/*
 * Supplies top bar content for a Destination2 as a two-argument composable function. Kind 0 draws
 * the destination's icon with the label "Navigation Icon" when it has one, and any other kind
 * shows its title through StyledText.
 */
package app.ui;

import app.compose.runtime.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.l2_2;

import app.ui.compose.ComposeComponents;

public final class TopBarContent implements Function2 {
    public final int $$analyticsCollectionDeactivated;
    public final Destination2 destination;

    public TopBarContent(Destination2 destination, int kind) {
        this.$$analyticsCollectionDeactivated = kind;
        this.destination = destination;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.$$analyticsCollectionDeactivated;
        a3.p_2 $composer = (a3.p_2) composerArg;
        int $changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    // z is false only when the low two bits of $changed equal 2, and $dirty keeps
                    // bit 0; for example, $changed 6 gives z false. When V rejects them, Y runs
                    // instead of drawing.
                    boolean z = ($changed & 3) != 2;
                    int $dirty = $changed & 1;
                    x_2 $composer2 = (x_2) $composer;
                    if ($composer2.V($dirty, z)) {
                        a4.g_2 icon = this.destination.icon;
                        // A null icon, as HomeDestination has, still calls e0 with its own key so
                        // the q(false) below stays paired; the non-null branch uses key 473790809.
                        if (icon == null) {
                            $composer2.e0(473790808);
                        } else {
                            $composer2.e0(473790809);
                            l2_2.a(icon, "Navigation Icon", null, 0L, $composer2, 48, 12);
                        }
                        $composer2.q(false);
                    } else {
                        $composer2.Y();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean z = ($changed & 3) != 2;
                    int $dirty = $changed & 1;
                    x_2 $composer2 = (x_2) $composer;
                    if ($composer2.V($dirty, z)) {
                        ComposeComponents.StyledText(this.destination.title, null, 0L, null, null, null, 0, $composer2, 0, 126);
                    } else {
                        $composer2.Y();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
