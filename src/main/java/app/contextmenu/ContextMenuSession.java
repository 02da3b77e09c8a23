/*
 * Node that serves menu bounds and registers itself in listener.a while attached, clearing it on
 * detach. J calls positionFunction with the local size and caches the result, j returns that
 * result's c(), and L gives a value built lazily from a2.a on first read.
 */
package app.contextmenu;

import app.compose.runtime.s0_2;

import app.core2.f0_2;

import app.coroutine.c2_2;

import app.ui.state.x_2;

import n4.m_2;
import n4.p_2;

import app.compat.n0_2;
import app.compat.o0_2;

public final class ContextMenuSession extends p_2 implements m_2, k2.e_2 {
    public final s0_2 lazyAnchor;
    public ej.c_2 listener;
    public n0_2 provider;
    public o0_2 config;
    public f0_2 positionFunction;
    public c2_2 scope;
    public t3.c_2 cachedOffset;

    public ContextMenuSession(
            ej.c_2 contextMenuState,
            n0_2 contextMenuAreaState,
            o0_2 receiver,
            f0_2 function
    ) {
        this.listener = contextMenuState;
        this.provider = contextMenuAreaState;
        this.config = receiver;
        this.positionFunction = function;

        // Built on the first getValue and reused afterwards.
        this.lazyAnchor = a3.c_2.i(new a2.a(this, 24));

        // Starting value that J returns if it is asked before any attached computation.
        this.cachedOffset = t3.c_2.e;
    }

    @Override
    public final void t0() {
        this.listener.a = this;
    }

    @Override
    public final void v0() {
        this.listener.a = null;
    }

    // Recomputes the bounds only while attached, otherwise returns the last known ones
    @Override
    public final t3.c_2 J(x_2 localSize) {
        if (!this.U) return this.cachedOffset;

        t3.c_2 result = (t3.c_2) this.positionFunction.invoke(localSize);
        this.cachedOffset = result;
        return result;
    }

    @Override
    public final g2.c_2 L() {
        return (g2.c_2) this.lazyAnchor.getValue();
    }

    @Override
    public final long j(x_2 localSize) {
        // Going through J means a detached node yields c() of the cached bounds.
        t3.c_2 position = J(localSize);
        return position.c();
    }
}
