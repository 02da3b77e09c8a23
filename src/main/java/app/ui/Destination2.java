/*
 * Holds the route, title and icon that every destination passes up. The icon may be null, as it is
 * for HomeDestination.
 */
package app.ui;

public abstract class Destination2 {
    public final String route;
    public final a4.g_2 icon;
    public final String title;

    public Destination2(String route, String title, a4.g_2 icon2) {
        this.route = route;
        this.title = title;
        this.icon = icon2;
    }
}
