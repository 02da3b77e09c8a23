/*
 * Wires the application into Hilt. The component manager builds the singleton component from the
 * supplier on first request. onCreate injects the application before the rest of startup runs.
 */
package com.symelix.qwilihub;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt's base class for SymelixApplication: builds the singleton component and injects the app. */
public abstract class Hilt_SymelixApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The component gets this application through ApplicationContextModule, which supplies the
      // app-wide Context for injection.
      return DaggerSymelixApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_SymelixApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so that injected fields are ready for anything
    // onCreate triggers.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((SymelixApplication_GeneratedInjector) generatedComponent()).injectSymelixApplication(UnsafeCasts.<SymelixApplication>unsafeCast(this));
    }
  }
}
