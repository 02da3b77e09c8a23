/*
 * Callback that, when invoked, starts a VouchersEffectLambda in the stored scope through j0_2.s,
 * handing it the stored z_2 value and a selector taken from variant, and then returns Unit.
 */
package app.checkout.ui;

import app.coroutine.f0_2;
import app.coroutine.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import w1.z_2;

public final class VoucherScopeAction implements Function0 {
    public final int variant;
    public final z_2 dispatcher;
    public final f0_2 scope;

    public VoucherScopeAction(f0_2 coroutineScope, z_2 measureScope, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.dispatcher = measureScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        z_2 measureScope = this.dispatcher;
        f0_2 coroutineScope = this.scope;
        // Only variant 0 selects effect 0; every other value, for example 1 or 5, runs the default
        // branch and selects effect 1.
        switch (i) {
            case 0:
                j0_2.s(coroutineScope, null, null, new VouchersEffectLambda(measureScope, null, 0), 3);
                return Unit.a;
            default:
                j0_2.s(coroutineScope, null, null, new VouchersEffectLambda(measureScope, null, 1), 3);
                return Unit.a;
        }
    }
}
