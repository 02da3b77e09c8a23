/*
 * Collects entries in an o_2 list and invokes them by index during composition. addItem wraps a
 * label, optional trailing content and an action into an i3.b_2 and appends it. renderItems then
 * calls every entry with the same colors and composer, and stores an l1_2 holding this list, the
 * colors and the original flags in the current scope's d field.
 */
package app.compose2;

import app.compose.runtime.p_2;
import app.compose.runtime.u2_2;
import app.compose.runtime.x_2;

import app.biometric.h_2;

import app.navigation2.l1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import l3.o_2;

public final class ContextMenuItemList {
    public final o_2 items = new o_2();

    /**
     * Bit 8 of defaults drops content: defaults 8 or 9 store null as trailing content, while 0
     * keeps it. The entry is an i3.b_2 made with true and 424163756 around an h_2 of label,
     * trailing content, action and 1.
     */
    public static void addItem(ContextMenuItemList list, Function2 label,
                               i3.b_2 content, Function0 action,
                               int defaults) {
        i3.b_2 trailingContent = (defaults & 8) != 0 ? null : content;
        list.items.add(new i3.b_2(true, 424163756, new h_2(label, trailingContent, action, 1)));
    }

    public final void renderItems(ContextMenuColors colors, p_2 composer, int flags) {
        x_2 composerImpl = (x_2) composer;
        composerImpl.g0(1320309496);
        // Unlike the guarded check in ContextMenuContentLambda, both f results are ORed in every
        // time. With flags 0 and both true, changedFlags is 4|32=36, and 36&19 is 0, not 18.
        int changedFlags = flags | (composerImpl.f(colors) ? 4 : 2) | (composerImpl.f(this) ? 32 : 16);

        if (composerImpl.V(changedFlags & 1, (changedFlags & 19) != 18)) {
            int size = this.items.size();
            // Each item is cast to Function3 and receives changedFlags&14, which keeps only the
            // bits 2, 4 and 8; for example, 36 becomes 4.
            for (int i = 0; i < size; i++) {
                ((Function3) this.items.get(i)).invoke(colors, composerImpl, changedFlags & 14);
            }
        } else {
            composerImpl.Y();
        }

        u2_2 scope = composerImpl.u();
        if (scope != null) {
            // The scope gets the incoming flags, not changedFlags, together with this list and the
            // colors.
            scope.d = new l1_2(this, colors, flags, 29);
        }
    }
}
