/*
 * Defines the single HelpDestination value, with route "_help" and title "Help". Its "Filled.Help"
 * vector icon is either read from the static t9.f_2.b or built here from three closed sub-paths
 * and then stored back into that field. Equality depends on type only, so every instance matches
 * INSTANCE.
 */
package app.ui;

import app.dispatch.j0_2;

import kotlin.collections.EmptyList;

import u3.v0_2;

public final class HelpDestination extends Destination2 {
    public static final HelpDestination INSTANCE;

    static {
        // Build the icon once and cache it
        a4.g_2 icon = t9.f_2.b;
        // The build runs only when t9.f_2.b is null. Once it has run, the assignment at the end of
        // this block makes later readers of that field get the same icon object rather than a new
        // build.
        if (icon == null) {
            a4.f_2 builder = new a4.f_2("Filled.Help", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            EmptyList emptyPath = j0_2.a;
            v0_2 fill = new v0_2(u3.t_2.b);
            a4.h_2 path = new a4.h_2(0);
            path.p(12.0F, 2.0F);
            path.e(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.t(4.48F, 10.0F, 10.0F, 10.0F);
            path.t(10.0F, -4.48F, 10.0F, -10.0F);
            path.s(17.52F, 2.0F, 12.0F, 2.0F);
            path.c();
            path.p(13.0F, 19.0F);
            path.m(-2.0F);
            path.x(-2.0F);
            path.m(2.0F);
            path.x(2.0F);
            path.c();
            path.p(15.07F, 11.25F);
            path.o(-0.9F, 0.92F);
            path.e(13.45F, 12.9F, 13.0F, 13.5F, 13.0F, 15.0F);
            path.m(-2.0F);
            path.x(-0.5F);
            path.f(0.0F, -1.1F, 0.45F, -2.1F, 1.17F, -2.83F);
            path.o(1.24F, -1.26F);
            path.f(0.37F, -0.36F, 0.59F, -0.86F, 0.59F, -1.41F);
            path.f(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.t(-2.0F, 0.9F, -2.0F, 2.0F);
            path.n(8.0F, 9.0F);
            path.f(0.0F, -2.21F, 1.79F, -4.0F, 4.0F, -4.0F);
            path.t(4.0F, 1.79F, 4.0F, 4.0F);
            path.f(0.0F, 0.88F, -0.36F, 1.68F, -0.93F, 2.25F);
            path.c();
            a4.f_2.a(builder, path.b, fill);
            icon = builder.b();
            t9.f_2.b = icon;
        }
        INSTANCE = new HelpDestination("_help", "Help", icon);
    }

    /**
     * All HelpDestination instances are equal and share one fixed hashCode. A second instance
     * built with other route, title or icon values still matches INSTANCE in maps and comparisons.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HelpDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1888986688;
    }

    @Override
    public final String toString() {
        return "Help";
    }

    public HelpDestination(String route, String title, a4.g_2 icon) {
        super(route, title, icon);
    }
}
