/*
 * Describes an entry by two strings, its route and its title.
 */
package app.biometric;

public interface RouteEntry {
    String getRoute();

    String getTitle();
}
