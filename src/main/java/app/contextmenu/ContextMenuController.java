/*
 * Context menu node that stores where it was placed and installs a pointer handler that tries to
 * show the menu. The placement coordinates reach anchor through w, where ContextMenuPlacement
 * reads them.
 */
package app.contextmenu;

import app.compose.runtime.g2_2;
import app.compose.runtime.x1_2;

import h4.f0_2;
import h4.k0;

import n4.k1_2;
import n4.m_2;
import n4.p_2;
import n4.s_2;

import app.compat.n0_2;

public final class ContextMenuController extends p_2 implements m_2, s_2 {

    public n0_2 state;

    // Coordinates of the placed anchor, null until the node is positioned
    public final g2_2 anchor;

    public ContextMenuController(n0_2 visibilityState) {
        this.state = visibilityState;
        x1_2 policy = x1_2.b;
        this.anchor = new g2_2(null, policy);
        ContextMenuGestureHandler pointerHandler = new ContextMenuGestureHandler(this, 0);
        h4.m_2 pointerType = f0_2.a;
        D0(new k0(null, null, null, pointerHandler));
    }

    @Override
    public final void w(k1_2 coords) {
        // Overwritten on each placement, so the latest coordinates win.
        anchor.setValue(coords);
    }
}
