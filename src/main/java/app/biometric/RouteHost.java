/*
 * Extends a route entry with Bundle state restoring, composable rendering through a
 * DelegatingHolder, history and back-stack lists, and a root screen.
 */
package app.biometric;

import app.compose.runtime.Composer;

import android.os.Bundle;

import app.holder.DelegatingHolder;

import java.util.List;

public interface RouteHost extends RouteEntry {
    Object restoreState(Bundle savedState);

    void render(final DelegatingHolder navigator, Composer composer, final int changed);

    List getHistory();

    List getBackStack();

    PreferenceKeys getRootScreen();
}
