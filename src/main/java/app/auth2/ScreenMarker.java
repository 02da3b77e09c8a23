/*
 * Fieldless type; EventCollector treats any instance as the signal to publish Boolean.TRUE.
 */
package app.auth2;

public final class ScreenMarker {
}
