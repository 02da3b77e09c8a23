/*
 * Disposable handle whose dispose does nothing, so repeated calls are harmless.
 */
package app.ui.screens;

import app.compose.runtime.DisposableHandle;

public final class NoOpDisposable implements DisposableHandle {

   @Override
   public void dispose() {}
}
