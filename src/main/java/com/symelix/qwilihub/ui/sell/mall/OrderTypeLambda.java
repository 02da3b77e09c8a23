/*
 * A one-argument callback that forwards a yp.c_2 result to the captured OrderTypeViewModel.
 * classId 0 routes it to the order-destination handler and any other id to the order-type handler,
 * and the callback returns what the handler returns.
 */
package com.symelix.qwilihub.ui.sell.mall;

import kotlin.jvm.functions.Function1;

public final class OrderTypeLambda implements Function1 {
    public final int classId;
    public final OrderTypeViewModel orderTypeViewModel;

    @Override
    public final Object invoke(Object p1) {
        Object result;
        int i = this.classId;
        // The cast throws ClassCastException if p1 is not a yp.c_2, while a null p1 passes the
        // cast.
        yp.c_2 actionResult = (yp.c_2) p1;
        switch (i) {
            case 0:
                result = OrderTypeScreenKt.handleOrderDestinationResult(this.orderTypeViewModel, actionResult);
                break;
            default:
                result = OrderTypeScreenKt.handleOrderTypeResult(this.orderTypeViewModel, actionResult);
                break;
        }
        return result;
    }

    public OrderTypeLambda(OrderTypeViewModel orderTypeViewModel, int classId) {
        this.classId = classId;
        this.orderTypeViewModel = orderTypeViewModel;
    }
}
