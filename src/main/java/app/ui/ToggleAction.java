/*
 * Wraps a captured scope and a d1_2 state as a no-argument action whose kind picks which
 * ActivationOwner variant is handed to j0_2.s. Kinds 0, 1 and 3 always do so, with variants 2, 1
 * and 3. Kind 2 does so with variant 0 only while the state reads Open. Any other kind uses
 * variant 6, and only when busState.a_2 returns true for Closed.
 */
package app.ui;

import app.compose.runtime.g2_2;

import app.coroutine.f0_2;
import app.coroutine.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import x2.d1_2;
import x2.e1_2;

public final class ToggleAction implements Function0 {
    public final d1_2 $busState;
    public final int $kind;
    public final f0_2 $scope;

    public ToggleAction(f0_2 scope, d1_2 busState, int kind) {
        this.$kind = kind;
        this.$scope = scope;
        this.$busState = busState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                {
                    ActivationOwner owner = new ActivationOwner(this.$busState, null, 2);
                    j0_2.s(this.$scope, null, null, owner, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ActivationOwner owner = new ActivationOwner(this.$busState, null, 1);
                    j0_2.s(this.$scope, null, null, owner, 3);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    d1_2 busState = this.$busState;
                    // Only act while the drawer is open
                    if ((e1_2) ((g2_2) busState.b.i).getValue() == e1_2.Open) {
                        ActivationOwner owner = new ActivationOwner(busState, null, 0);
                        j0_2.s(this.$scope, null, null, owner, 3);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ActivationOwner owner = new ActivationOwner(this.$busState, null, 3);
                    j0_2.s(this.$scope, null, null, owner, 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    d1_2 busState = this.$busState;
                    // This branch returns Boolean.TRUE whether or not it handed anything to
                    // j0_2.s, while the other kinds return Unit, so callers using this kind
                    // receive a Boolean.
                    if ((Boolean) busState.a_2.invoke(e1_2.Closed)) {
                        ActivationOwner owner = new ActivationOwner(busState, null, 6);
                        j0_2.s(this.$scope, null, null, owner, 3);
                    }
                    return Boolean.TRUE;
                }
        }
    }

    /**
     * Sets the same three fields as the first constructor with the first two parameters swapped;
     * both forms behave identically for a given kind.
     */
    public ToggleAction(d1_2 busState, f0_2 scope, int kind) {
        this.$kind = kind;
        this.$busState = busState;
        this.$scope = scope;
    }
}
