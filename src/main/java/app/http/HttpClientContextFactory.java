/*
 * Supplies the two lazy values of a CoroutineScopeBase: variant 0 yields the dispatcher and any
 * other variant yields the full coroutine context. The context variant reads the owner's
 * dispatcherLazy, so building the context also resolves the dispatcher, and the name element
 * ktor-okhttp-context is added last.
 */
package app.http;

import app.coroutine.a0_2;
import app.coroutine.e0_2;
import app.coroutine.e2_2;
import app.coroutine.v0_2;
import app.coroutine.z_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class HttpClientContextFactory implements Function0 {
    public final int variant;
    public final CoroutineScopeBase owner;

    public HttpClientContextFactory(CoroutineScopeBase coroutineScopeBase, int i) {
        this.variant = i;
        this.owner = coroutineScopeBase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        CoroutineScopeBase coroutineScopeBase = this.owner;
        switch (i) {
            // The cast on the next line requires the owner to be an hs.d_2; any other subclass
            // fails here with ClassCastException.
            case 0:
                // Dispatcher used by the engine.
                ((hs.d_2) coroutineScopeBase).d.getClass();
                px.e_2 dispatcher = v0_2.a;
                return px.d_2.b;
            // In CoroutineContext.plus, a later element replaces an earlier one with the same key,
            // so the dispatcher and the name added here win over the elements in the base.
            default:
                // Engine coroutine context built on the resolved dispatcher.
                return CoroutineContext.Element.DefaultImpls.c(new e2_2(null), new us.e_2(a0_2.a))
                        .plus((z_2) coroutineScopeBase.dispatcherLazy.getValue()).plus(new e0_2("ktor-okhttp-context"));
        }
    }
}
