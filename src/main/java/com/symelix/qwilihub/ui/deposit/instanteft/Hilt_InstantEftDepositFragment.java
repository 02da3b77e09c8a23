/*
 * Base fragment that connects InstantEftDepositFragment to Hilt. On attach it wraps the host
 * context, then injects the fragment once through the component held by a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater both hand out contexts wrapped
 * around this fragment, so lookups and inflated views reach the fragment's component. The default
 * view model factory is replaced by Hilt's. Fields are injected during onAttach, so code that
 * needs them must run after attach.
 */
package com.symelix.qwilihub.ui.deposit.instanteft;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InstantEftDepositFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created by the first call to initializeComponentContext and reused after that.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Marked volatile so that a thread taking the unlocked fast path in componentManager sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes the injector run at most once, although both onAttach overloads call inject.
   */
  public boolean injected = false;

  public Hilt_InstantEftDepositFragment() {
  }

  public Hilt_InstantEftDepositFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Lazily creates the component manager, using double-checked locking.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a nested call made during injection returns
      // without injecting again.
      injected = true;
      ((InstantEftDepositFragment_GeneratedInjector) generatedComponent()).injectInstantEftDepositFragment(UnsafeCasts.<InstantEftDepositFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater over a wrapped context lets views inflated for this fragment resolve
    // the fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // The check fails if this instance already holds a wrapper whose activity differs from the new
    // host. That happens when one fragment object is reused across activities.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, unless FragmentGetContextFix reports the fix as disabled.
    // In that case it falls through and returns the cached wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so Hilt view models get their dependencies injected
    // and any other view model still uses the default path.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
