package com.symelix.qwilihub.ui.send;

import androidx.lifecycle.ViewModel;

/**
 * Never instantiated: every constructor here is private, and BindsModule's only method is
 * abstract.
 */
public final class EnterSendAmountViewModel_HiltModules {
  private EnterSendAmountViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EnterSendAmountViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
