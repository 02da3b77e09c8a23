/*
 * Holds up to five captured values with Compose changed and defaults flags. On invoke it casts
 * them back and passes them, with the composer from p1, to one of five screen bodies. Ids 0 to 2
 * return what the called screen function returns, while id 3 and the default call functions whose
 * result is dropped and return Unit. Each constructor stores its arguments in the field slots that
 * the matching branch later casts.
 */
package com.symelix.qwilihub.ui.sell.mall;

import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressViewModel;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import n3.q_2;
import u3.t0_2;
import x2.d1_2;
import x2.v3_2;
import x2.v5_2;

/* Composable lambda that dispatches to one of several screen bodies, chosen by classId. */
public final class MallScreenLambda implements Function2 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (this.classId) {
            case 0:
                // Reads fourth before third, mirroring the second constructor, which takes the
                // fourth slot's value ahead of the third; id 1 uses the same order.
                result = OrderDetailsScreenKt.recomposeOrderDetailsScreenContent((q_2) this.first, (String) this.second, (OrderGroceriesResponse) this.fourth, (String) this.third, (Function0) this.fifth, changed, defaults, (a3.p_2) p1, (Integer) p2);
                break;
            case 1:
                result = ProductDetailsScreenKt.variantOptions((u1.u_2) this.first, (String) this.second, (Map) this.fourth, (String) this.third, (Function2) this.fifth, changed, defaults, (a3.p_2) p1, (Integer) p2);
                break;
            case 2:
                result = DeliveryAddressScreenKt.recomposeDeliveryAddressScreen((DeliveryAddressViewModel) this.first, (d1_2) this.second, (v5_2) this.third, (xp.d_2) this.fourth, (yp.d_2) this.fifth, changed, defaults, (a3.p_2) p1, (Integer) p2);
                break;
            case 3:
                // changed | 1 sets the lowest bit before a3.c_2.v is applied, so changed 6 becomes
                // 7 and changed 7 stays 7. Ids 0 to 2 hand changed on unmodified instead.
                vm.s_2.n((Function0) this.fifth, (q_2) this.first, (z3.d_2) this.third, (String) this.second, (a4.g_2) this.fourth, (a3.p_2) p1, a3.c_2.v(changed | 1), defaults);
                result = Unit.INSTANCE;
                break;
            // Covers id 4 and any other id not matched above, negatives included.
            default:
                v3_2.d((q_2) this.first, (t0_2) this.second, (x2.x_2) this.third, (x2.y_2) this.fourth, (i3.b_2) this.fifth, (a3.p_2) p1, a3.c_2.v(changed | 1), defaults);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }

    public MallScreenLambda(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int defaults, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    public MallScreenLambda(Object first, String second, Object fourth, String third, Function fifth, int changed, int defaults, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes classId at 3, and its parameter order follows the argument order of the vm.s_2.n call
     * in case 3 rather than the field order.
     */
    public MallScreenLambda(Function0 fifth, q_2 first, z3.d_2 third, String second, a4.g_2 fourth, int changed, int defaults) {
        this.classId = 3;
        this.fifth = fifth;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }
}
