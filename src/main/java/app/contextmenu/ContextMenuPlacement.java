/*
 * Menu position provider that places relative to a ContextMenuController's stored anchor, shifted
 * by a fixed offset. J wraps j's result with 0L, and j fails with KotlinNothingValueException if
 * no anchor was stored yet.
 */
package app.contextmenu;

import fc.n_2;

import kotlin.KotlinNothingValueException;

import app.ui.state.x_2;

import l9.s_2;

public final class ContextMenuPlacement implements k2.e_2 {
    public final ContextMenuController owner;
    public final long offset;

    public ContextMenuPlacement(ContextMenuController owner, long anchorPosition) {
        this.owner = owner;
        this.offset = anchorPosition;
    }

    @Override
    public final t3.c_2 J(x_2 localSize) {
        return n_2.a(j(localSize), 0L);
    }

    @Override
    public final g2.c_2 L() {
        return s_2.f(owner);

    }

    @Override
    public final long j(x_2 localSize) {
        x_2 anchor = (x_2) owner.anchor.getValue();
        // Null means w has not run yet.
        if (anchor == null) {
            t1.a.d("Tried to open context menu before the anchor was placed.");
            throw new KotlinNothingValueException();
        }

        return localSize.G(anchor, offset);
    }
}
