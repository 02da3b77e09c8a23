/*
 * ViewModel that, when cleared, looks up the retained component's entry point and releases the
 * managed component supplied by its session provider.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import app.di2.RetainedComponentImpl;
import pr.ManagedComponent;
import app.ui.ButtonComposables;
import app.util2.CallbackHolder;

public final class ViewModelReleaser extends ViewModel {
    public final RetainedComponentImpl entryPoint;
    public final CallbackHolder cleanup;

    public ViewModelReleaser(RetainedComponentImpl retainedComponentImpl, CallbackHolder callbackHolder) {
        this.entryPoint = retainedComponentImpl;
        this.cleanup = callbackHolder;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Runs after super.onCleared(). It resolves the entry point from the retained component,
        // then calls release() on the ManagedComponent its sessionProvider returns.
        PreferenceKeys preferenceKeys = (PreferenceKeys) ButtonComposables.getEntryPoint(PreferenceKeys.class, this.entryPoint);
        RetainedComponentImpl retainedComponentImpl = (RetainedComponentImpl) preferenceKeys;
        ((ManagedComponent) retainedComponentImpl.sessionProvider.get()).release();
    }
}
