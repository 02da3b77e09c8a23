package com.symelix.qwilihub.ui.selfie;

import androidx.lifecycle.ViewModel;

/**
 * Never instantiated: every constructor here is private, and BindsModule's only method is
 * abstract.
 */
public final class SelfieViewModel_HiltModules {
  private SelfieViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SelfieViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
