/*
 * Holds one mutable state, created through ComposeHelpers.mutableStateOf, that starts as an
 * InputSource built from the constructor's code.
 */
package app.input;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.MutableState;

import app.platform.PlatformOwner;

public final class InputSourceHolder implements InputSourceProvider {
    public final MutableState inputSource;

    public InputSourceHolder(int source, PlatformOwner owner) {
        this.inputSource = ComposeHelpers.mutableStateOf(new InputSource(source));
    }
}
