/*
 * Supplies one shared RouteConfigSource whose getConfig always returns the same ContentState,
 * built once with 7, false and false.
 */
package app.biometric;

import app.content.ContentState;

public final class DefaultRouteConfig implements RouteConfigSource {
    public static final DefaultRouteConfig INSTANCE = new DefaultRouteConfig();
    public static final ContentState CONFIG = new ContentState(7, false, false);

    @Override
    public final ContentState getConfig() {
        return CONFIG;
    }
}
