package com.symelix.qwilihub.ui.intro;

import androidx.lifecycle.ViewModel;

/**
 * Never instantiated: every constructor here is private, and BindsModule's only method is
 * abstract.
 */
public final class RegistrationViewModel_HiltModules {
  private RegistrationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RegistrationViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
