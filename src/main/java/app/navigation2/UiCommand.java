/*
 * Adds no members of its own to RouteHost.
 */
package app.navigation2;

import app.biometric.RouteHost;

public interface UiCommand extends RouteHost {
}
