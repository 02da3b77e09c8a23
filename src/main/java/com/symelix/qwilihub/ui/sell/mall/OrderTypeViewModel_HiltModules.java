/*
 * Groups the OrderTypeViewModel bindings: BindsModule binds it as a ViewModel, and
 * KeyModule.provide always returns true. Private constructors prevent creating either class.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.lifecycle.ViewModel;

public final class OrderTypeViewModel_HiltModules {
  private OrderTypeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OrderTypeViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
