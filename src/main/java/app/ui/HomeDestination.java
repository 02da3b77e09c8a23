/*
 * Defines HomeDestination with route "_home", an empty title and no icon. Equality is by type,
 * with a fixed hash.
 */
package app.ui;

public final class HomeDestination extends Destination2 {
    /**
     * The null icon means TopBarContent kind 0 draws no navigation icon for this destination, and
     * its empty title shows as empty text.
     */
    public static final HomeDestination INSTANCE = new HomeDestination("_home", "", null);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1888977058;
    }

    @Override
    public final String toString() {
        return "Home";
    }

    public HomeDestination(String route, String title, a4.g_2 icon) {
        super(route, title, icon);
    }
}
