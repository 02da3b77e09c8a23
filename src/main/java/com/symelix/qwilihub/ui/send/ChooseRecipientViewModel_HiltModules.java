package com.symelix.qwilihub.ui.send;

import androidx.lifecycle.ViewModel;

/**
 * Never instantiated: every constructor here is private, and BindsModule's only method is
 * abstract.
 */
public final class ChooseRecipientViewModel_HiltModules {
  private ChooseRecipientViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChooseRecipientViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
