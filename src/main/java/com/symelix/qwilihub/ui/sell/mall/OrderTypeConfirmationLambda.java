/*
 * A composable callback that, for the captured oo.b_2 value, renders the confirmation title when
 * classId is 0 and the confirmation message for any other id, passing along the composer and
 * changed flags.
 */
package com.symelix.qwilihub.ui.sell.mall;

import kotlin.jvm.functions.Function2;

public final class OrderTypeConfirmationLambda implements Function2 {
    public final int classId;
    public final oo.b_2 deliveryDetails;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        int i = this.classId;
        oo.b_2 deliveryDetails = this.deliveryDetails;
        a3.p_2 composer = (a3.p_2) p1;
        // p2 is unboxed, so a null p2 throws NullPointerException before either branch runs.
        int changed = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                result = OrderTypeConfirmationModalKt.confirmationTitle(deliveryDetails, composer, changed);
                break;
            default:
                result = OrderTypeConfirmationModalKt.confirmationMessage(deliveryDetails, composer, changed);
                break;
        }
        return result;
    }

    public OrderTypeConfirmationLambda(oo.b_2 deliveryDetails, int classId) {
        this.classId = classId;
        this.deliveryDetails = deliveryDetails;
    }
}
