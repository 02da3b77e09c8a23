/*
 * Defines the single CommissionsDestination value, with route "_commissions" and title
 * "Commissions". Its "Filled.Stars" vector icon is either taken from the static l1_2.c, when that
 * field is already set, or built by the path calls in the static initializer. Instances compare
 * equal by type alone.
 */
package app.ui;

import app.dispatch.j0_2;

import rollouts.encoding.l1_2;

import kotlin.collections.EmptyList;

import u3.v0_2;

public final class CommissionsDestination extends Destination2 {
    public static final CommissionsDestination INSTANCE;

    static {
        // Build the icon once and cache it
        a4.g_2 icon = l1_2.c;
        // A non-null l1_2.c skips the build, so whatever that field already holds becomes this
        // destination's icon. A freshly built icon is written back there at the end of the block,
        // so later readers of the field get the same object.
        if (icon == null) {
            a4.f_2 builder = new a4.f_2("Filled.Stars", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            EmptyList emptyPath = j0_2.a;
            v0_2 fill = new v0_2(u3.t_2.b);
            a4.h_2 path = new a4.h_2(0);
            path.p(11.99F, 2.0F);
            path.e(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.t(4.47F, 10.0F, 9.99F, 10.0F);
            path.e(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
            path.s(17.52F, 2.0F, 11.99F, 2.0F);
            path.c();
            path.p(16.23F, 18.0F);
            path.n(12.0F, 15.45F);
            path.n(7.77F, 18.0F);
            path.o(1.12F, -4.81F);
            path.o(-3.73F, -3.23F);
            path.o(4.92F, -0.42F);
            path.n(12.0F, 5.0F);
            path.o(1.92F, 4.53F);
            path.o(4.92F, 0.42F);
            path.o(-3.73F, 3.23F);
            path.n(16.23F, 18.0F);
            path.c();
            a4.f_2.a(builder, path.b, fill);
            icon = builder.b();
            l1_2.c = icon;
        }
        INSTANCE = new CommissionsDestination("_commissions", "Commissions", icon);
    }

    /**
     * Any CommissionsDestination equals any other, whatever its route, title or icon. hashCode
     * returns one fixed value to stay consistent with that.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommissionsDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2035063177;
    }

    @Override
    public final String toString() {
        return "Commissions";
    }

    public CommissionsDestination(String route, String title, a4.g_2 icon) {
        super(route, title, icon);
    }
}
