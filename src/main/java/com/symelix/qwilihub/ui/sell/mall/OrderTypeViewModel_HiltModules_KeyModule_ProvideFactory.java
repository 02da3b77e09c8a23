/*
 * Exposes KeyModule.provide as a factory whose get() returns a boxed true. create always returns
 * the single instance held by InstanceHolder, which the JVM initialises on first access.
 */
package com.symelix.qwilihub.ui.sell.mall;

public final class OrderTypeViewModel_HiltModules_KeyModule_ProvideFactory implements tr.b_2 {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderTypeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderTypeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final OrderTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderTypeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
