/*
 * A composable callback that captures a d1_2 and an xp.d_2. On invoke it passes both, with the
 * composer and changed flags, to the top-bar or drawer content of one of seven screens chosen by
 * classId, and returns the callee's result.
 */
package com.symelix.qwilihub.ui.sell.mall;

import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenKt;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt;

import kotlin.jvm.functions.Function2;

import x2.d1_2;

public final class ScreenDispatchLambda implements Function2 {
    public final int classId;
    public final d1_2 first;
    public final xp.d_2 second;

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.classId;
        d1_2 first = this.first;
        Object result;
        a3.p_2 composer = (a3.p_2) p1;
        // p2 is unboxed here, before the switch, so a null p2 throws NullPointerException whatever
        // the id.
        int changed = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                result = OrderDetailsScreenKt.drawerContent(first, this.second, composer, changed);
                break;
            case 1:
                result = OrderTypeScreenKt.TopBarContent(first, this.second, composer, changed);
                break;
            case 2:
                result = ProductDetailsScreenKt.topBarContent(first, this.second, composer, changed);
                break;
            case 3:
                result = CollectionPointOperatorScreenKt.titleBarContent(first, this.second, composer, changed);
                break;
            case 4:
                result = CollectionPointScreenKt.showTopAppBar(first, this.second, composer, changed);
                break;
            case 5:
                result = CollectionPointsInfoScreenKt.renderTopBar(first, this.second, composer, changed);
                break;
            // Id 6 and any unmatched id, negatives included, land here, so an out-of-range id
            // shows the delivery-address drawer content instead of failing.
            default:
                result = DeliveryAddressScreenKt.drawerContent(first, this.second, composer, changed);
                break;
        }
        return result;
    }

    /**
     * Only classId tells instances apart, so the id passed in decides which screen's bar or drawer
     * is drawn.
     */
    public ScreenDispatchLambda(d1_2 first, xp.d_2 second, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }
}
