/*
 * Exposes a ContentState via getConfig; DEFAULT is the shared DefaultRouteConfig.
 */
package app.biometric;

import app.content.ContentState;

public interface RouteConfigSource extends PreferenceKeys {
    public static final DefaultRouteConfig DEFAULT = DefaultRouteConfig.INSTANCE;

    ContentState getConfig();
}
