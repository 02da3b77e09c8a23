/*
 * Supplies the icon content for a navigation item as a two-argument composable function, chosen by
 * an integer kind captured with a selected flag. Kind 0 draws the ic_home drawable tinted with the
 * color from the b1_2.a local: used as is when selected, and passed through u3.t_2.b with 0.38F
 * when not. Every other kind draws ic_minus when selected and ic_add when not, with a modifier
 * built from n3.n_2.a and 24 plus a VerticalAlignElement.
 */
package app.ui;

import app.compose.runtime.n0_2;
import app.compose.runtime.x_2;

import androidx.compose.foundation.layout.VerticalAlignElement;

import com.symelix.qwilihub.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.b1_2;
import app.render.l2_2;
import app.render.s0_2;
import app.render.t0_2;

import u3.o0_2;

public final class IconContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 for the home icon, any other value for the add/minus icon.
     */
    public final int $$analyticsCollectionDeactivated;
    public final boolean $isSelected;

    public IconContent(int kind, boolean isSelected) {
        this.$$analyticsCollectionDeactivated = kind;
        this.$isSelected = isSelected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.$$analyticsCollectionDeactivated;
        a3.p_2 $composer = (a3.p_2) composerArg;
        int $changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    // z is false only when the low two bits of $changed are exactly 2, and $dirty
                    // keeps bit 0. For example, $changed 2 gives z false and $dirty 0, while 3
                    // gives z true and $dirty 1. When V rejects them, Y runs instead of drawing.
                    boolean z = ($changed & 3) != 2;
                    int $dirty = $changed & 1;
                    x_2 $composer2 = (x_2) $composer;
                    if ($composer2.V($dirty, z)) {
                        z3.d_2 painter = hc.c_2.m(R.drawable.ic_home, $composer2, 0);
                        long tint;
                        if (this.$isSelected) {
                            // Each branch opens with its own e0 key, and the shared q(false) after
                            // the if/else closes it, so both branches must keep that pairing.
                            $composer2.e0(877839712);
                            tint = ((u3.t_2) $composer2.j(b1_2.a)).a;
                        } else {
                            // Dimmed tint when not selected
                            $composer2.e0(877841058);
                            n0_2 colorLocal = b1_2.a;
                            long baseColor = ((u3.t_2) $composer2.j(colorLocal)).a;
                            long color = ((u3.t_2) $composer2.j(colorLocal)).a;
                            if (((s0_2) $composer2.j(t0_2.a)).h()) {
                                o0_2.q(color);
                            } else {
                                o0_2.q(color);
                            }
                            tint = u3.t_2.b(0.38F, baseColor);
                        }
                        $composer2.q(false);
                        l2_2.b(painter, "Home", null, tint, $composer2, 48, 4);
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
                        l2_2.b(hc.c_2.m(this.$isSelected ? R.drawable.ic_minus : R.drawable.ic_add, $composer2, 0), "",
                                androidx.compose.foundation.layout.c_2.o(n3.n_2.a, 24)
                                .k(new VerticalAlignElement(n3.c_2.k)), 0L, $composer2, 48, 8);
                    } else {
                        $composer2.Y();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
