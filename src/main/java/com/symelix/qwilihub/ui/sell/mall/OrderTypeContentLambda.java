/*
 * Carries seven captured values plus the Compose masks so that a later two-argument call can
 * render one of two bodies. With n 0 the slots are cast to the order type screen's parameter types
 * and passed to RenderOrderTypeScreen. With any other n they are cast differently and go to
 * lq.a.b.
 */
package com.symelix.qwilihub.ui.sell.mall;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n3.q_2;

import x2.d1_2;
import x2.v5_2;

public final class OrderTypeContentLambda implements Function2 {

    // Selects which lambda body runs.
    public final int n;
    // Compose change flags and default-argument mask handed on to the lambda body.
    public final int changed;
    public final int defaults;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public OrderTypeContentLambda(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final Object sixth, final Object seventh, final int changed, final int defaults, final int n) {
        super();
        this.n = n;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        return switch (n) {
            case 0 -> {
                final int intValue = ((Integer)p2).intValue();
                // Here the changed mask is passed through untouched, unlike in the default branch.
                yield OrderTypeScreenKt.RenderOrderTypeScreen((OrderTypeViewModel)this.first, (v5_2)this.second, (d1_2)this.third, (xp.d_2)this.fourth, (yp.g_2)this.fifth, (yp.g_2)this.sixth, (yp.d_2)this.seventh, this.changed, this.defaults, (a3.p_2)p1, intValue);
            }
            default -> {
                final a3.p_2 composer = (a3.p_2)p1;
                ((Integer)p2).intValue();
                // Sets the lowest bit of changed before handing it on: 0 becomes 1 and 6 becomes
                // 7, while an odd mask stays the same. The slot types differ from case 0, so
                // callers must fill the slots to match the n they choose.
                lq.a.b((hq.o_2)this.first, (q_2)this.second, (hq.n_2)this.third, (lq.l_2)this.fourth, (hq.o_2)this.fifth, (hq.o_2)this.sixth, (i3.b_2)this.seventh, composer, a3.c_2.v(this.changed | 0x1), this.defaults);
                yield Unit.a;
            }
        };
    }
}
