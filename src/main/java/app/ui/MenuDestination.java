/*
 * Defines the single MenuDestination value with an empty route, the title "Menu" and a
 * "Filled.Menu" vector icon made of three closed sub-paths. The icon is reused from the static
 * bl.l_2.b when already set, and otherwise built and stored there. Equality is by type with a
 * fixed hash.
 */
package app.ui;

import app.dispatch.j0_2;

import kotlin.collections.EmptyList;

import u3.v0_2;

public final class MenuDestination extends Destination2 {
    public static final MenuDestination INSTANCE;

    static {
        // Build the icon once and cache it
        a4.g_2 icon = bl.l_2.b;
        if (icon == null) {
            a4.f_2 builder = new a4.f_2("Filled.Menu", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            EmptyList emptyPath = j0_2.a;
            v0_2 fill = new v0_2(u3.t_2.b);
            a4.h_2 path = new a4.h_2(0);
            path.p(3.0F, 18.0F);
            path.m(18.0F);
            path.x(-2.0F);
            path.n(3.0F, 16.0F);
            path.x(2.0F);
            path.c();
            path.p(3.0F, 13.0F);
            path.m(18.0F);
            path.x(-2.0F);
            path.n(3.0F, 11.0F);
            path.x(2.0F);
            path.c();
            path.p(3.0F, 6.0F);
            path.x(2.0F);
            path.m(18.0F);
            path.n(21.0F, 6.0F);
            path.n(3.0F, 6.0F);
            path.c();
            a4.f_2.a(builder, path.b, fill);
            icon = builder.b();
            bl.l_2.b = icon;
        }
        // The route is the empty string rather than an underscore-prefixed name like the other
        // destinations use, so anything keyed on route sees "" for Menu.
        INSTANCE = new MenuDestination("", "Menu", icon);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1888837666;
    }

    @Override
    public final String toString() {
        return "Menu";
    }

    public MenuDestination(String route, String title, a4.g_2 icon) {
        super(route, title, icon);
    }
}
