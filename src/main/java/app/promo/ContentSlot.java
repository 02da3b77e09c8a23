/*
 * Compose content lambdas for the promo screen, with the kind chosen by constructor argument
 * order. Kind 0 renders s_2.d with content as its action, enabled only while the title text is
 * non-empty, and PromoScreenKt.actionsSlot. Kind 1 renders a clickable icon tinted blue_primary
 * that runs content, shown only while the title text is non-empty. Both call Y() instead when
 * composerImpl.V returns false.
 */
package app.promo;

import app.compose.runtime.p_2;
import app.compose.runtime.x_2;

import com.symelix.qwilihub.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l9.s_2;

import n3.n_2;

import app.render.l2_2;

import app.ui.compose.o0_2;

public final class ContentSlot implements Function2 {
    public final int kind;
    public final Function0 content;
    public final o0_2 title;

    /**
     * Function0 first selects kind 0; the constructor taking o0_2 first selects kind 1.
     */
    public ContentSlot(Function0 function0, o0_2 inputWrapper) {
        this.kind = 0;
        this.content = function0;
        this.title = inputWrapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        p_2 composer = (p_2) obj;
        int iIntValue = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                x_2 composerImpl = (x_2) composer;
                // V receives bit 0 of the flags and whether the low two bits differ from 2: flags
                // 2 give 0 and false, flags 3 give 1 and true.
                if (composerImpl.V(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // The third argument, enabled, is true only when the title's text a is
                    // non-empty.
                    s_2.d(this.content, null, this.title.a.length() > 0, null, PromoScreenKt.actionsSlot, composerImpl, 805306368, 506);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            default:
                x_2 composerImpl2 = (x_2) composer;
                if (composerImpl2.V(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // The clickable icon is only shown while the text is not empty.
                    if (this.title.a.length() > 0) {
                        composerImpl2.e0(-293269598);
                        a4.g_2 icon = s_2.o();
                        long e = h0.f_2.g(composerImpl2, R.color.blue_primary);
                        l2_2.a(icon, "", androidx.compose.foundation.d_2.b(null, this.content, n_2.a, 15), e, composerImpl2, 48, 0);
                    } else {
                        // Both branches open a group with their own key, so the q(false) call
                        // below closes whichever group was opened.
                        composerImpl2.e0(-308054025);
                    }
                    composerImpl2.q(false);
                } else {
                    composerImpl2.Y();
                }
                return Unit.a;
        }
    }

    /**
     * Field assignment order is irrelevant here; only the argument order picks kind 1.
     */
    public ContentSlot(o0_2 inputWrapper, Function0 function0) {
        this.kind = 1;
        this.title = inputWrapper;
        this.content = function0;
    }
}
