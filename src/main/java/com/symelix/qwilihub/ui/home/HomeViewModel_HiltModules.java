package com.symelix.qwilihub.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * Never instantiated: every constructor here is private, and BindsModule's only method is
 * abstract.
 */
public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
