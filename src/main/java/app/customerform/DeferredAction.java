/*
 * Defers one of two actions until `invoke` runs, choosing by kind. The generic fields are reused
 * by each kind under different casts, so the types the caller stores must match the kind it
 * passes.
 */
package app.customerform;

import app.coroutines2.DepositLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object payload;
    public final int state;
    public final Object viewModel;
    public final Object softkey;

    /**
     * Argument order differs from field order: the last int becomes the kind, the first object is
     * stored as `viewModel`, and the middle int is stored as `state`.
     */
    public DeferredAction(Object obj, Object obj2, int i, Object obj3, int i2) {
        this.kind = i2;
        this.viewModel = obj;
        this.payload = obj2;
        this.state = i;
        this.softkey = obj3;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes `viewModel` as an `ix.f0_2` to `ix.j0_2.s`, together with a new
        // `DepositLambda` built from the payload callback, the state and the `softkey` target. Any
        // other kind takes the default branch.
        switch (this.kind) {
            case 0:
                z1.x_2 target = (z1.x_2) this.softkey;
                ix.j0_2.s((ix.f0_2) this.viewModel, null, null, new DepositLambda((Function1) this.payload, this.state, target, null, 2), 3);
                return Unit.a;
            default:
                ((a3.v1_2) this.softkey).setValue(Boolean.FALSE);
                ((Function2) this.viewModel).invoke(this.payload, Integer.valueOf(this.state));
                // The default branch first sets the `softkey` holder to `false` and only then
                // calls `viewModel` as a two-argument function with the payload and the boxed
                // state.
                return Unit.a;
        }
    }
}
