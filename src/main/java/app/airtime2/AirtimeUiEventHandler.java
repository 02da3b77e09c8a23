/*
 * Wraps a call to AirtimeComposablesKt.ShowNetworkPicker as a two-argument function. The
 * constructor captures a flag, two ints and a callback, and invoke forwards them along with the
 * composer given as its first argument. The constructor's last int is not stored.
 */
package app.airtime2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AirtimeUiEventHandler implements Function2 {
    public final boolean enabled;
    public final int retryLimit;
    public final int timeoutMillis;
    public final Function0 onComplete;

    public AirtimeUiEventHandler(boolean z, int i, int i2, Function0 function0, int i3) {
        this.enabled = z;
        this.retryLimit = i;
        this.timeoutMillis = i2;
        this.onComplete = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a3.p_2 composer = (a3.p_2) obj;
        ((Integer) obj2).getClass();
        int iV = a3.c_2.v(1);
        AirtimeComposablesKt.ShowNetworkPicker(this.enabled, this.retryLimit, this.timeoutMillis, this.onComplete, composer, iV);
        return Unit.INSTANCE;
    }
}
