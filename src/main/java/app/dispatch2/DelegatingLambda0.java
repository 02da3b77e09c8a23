/*
 * Wraps one Function0 callback and decides by selector how invoking the wrapper uses it. Most
 * selectors run the callback and return Unit, three run it and return Boolean.TRUE, and four hand
 * it to a helper and return that helper's result. Any other value returns a new z1.b_2 built
 * around the callback without running it.
 */
package app.dispatch2;

import com.symelix.qwilihub.ui.sell.mall.ProductsScreenContentKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreenKt;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class DelegatingLambda0 implements Function0 {
    public final int selector;
    /**
     * Never replaced after construction; every branch uses this same reference.
     */
    public final Function0 callback;

    public DelegatingLambda0(int selector, Function0 onClick) {
        this.selector = selector;
        callback = onClick;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                callback.invoke();
                return Unit.INSTANCE;
            case 1:
                callback.invoke();
                return Unit.INSTANCE;
            case 2:
                callback.invoke();
                return Unit.INSTANCE;
            case 3:
                callback.invoke();
                return Unit.INSTANCE;
            case 4:
                // Cases 4 to 7 pass the callback on instead of calling it, so whether it runs, and
                // what comes back, depends on the helper.
                return ProductsScreenContentKt.invokeCardClick(callback);
            case 5:
                return CollectionPointOperatorScreenKt.invokeClick(callback);
            case 6:
                return DeliveryAddressScreenKt.invokeItemClick(callback);
            case 7:
                return Handshake.a(callback);
            case 8:
                callback.invoke();
                return Unit.INSTANCE;
            case 9:
                callback.invoke();
                return Unit.INSTANCE;
            case 10:
                callback.invoke();
                return Unit.INSTANCE;
            case 11:
                callback.invoke();
                return Unit.INSTANCE;
            case 12:
                callback.invoke();
                return Unit.INSTANCE;
            case 13:
                callback.invoke();
                return Unit.INSTANCE;
            case 14:
                callback.invoke();
                return Unit.INSTANCE;
            case 15:
                callback.invoke();
                return Unit.INSTANCE;
            case 16:
            case 17:
            case 18:
                callback.invoke();
                // Selectors 16 to 18 run the callback just as the Unit cases do but return
                // Boolean.TRUE.
                return Boolean.TRUE;
            default:
                // Any selector outside 0 to 18, negative ones included, lands here. The callback
                // is only stored in the new object, not run.
                return new z1.b_2(0, 0.0F, callback);
        }
    }
}
