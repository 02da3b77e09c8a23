/*
 * Base service that injects MessagingService's fields before the Firebase messaging superclass
 * starts. componentManager creates the ServiceComponentManager lazily, using the volatile field
 * and a second check under componentManagerLock. inject reaches the component through that manager
 * and casts it to MessagingService_GeneratedInjector. onCreate injects first and only then calls
 * super.onCreate.
 */
package com.symelix.qwilihub.service;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public volatile ServiceComponentManager serviceComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Creates the component manager for this service.
   */
  public ServiceComponentManager createComponentManager() {
    // Overridable hook. The double null check in componentManager means it runs at most once per
    // service instance, even when threads race.
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (serviceComponentManager == null) {
      synchronized (componentManagerLock) {
        if (serviceComponentManager == null) {
          serviceComponentManager = createComponentManager();
        }
      }
    }
    return serviceComponentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is plain and set before injecting, with no lock, so repeated calls on one thread
      // inject once. If the injector throws, the flag stays true and there is no retry.
      injected = true;
      ((MessagingService_GeneratedInjector) generatedComponent()).injectMessagingService(UnsafeCasts.<MessagingService>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
    inject();
    // The order matters: injection comes before super.onCreate so that fields are already set when
    // the superclass begins its work.
    super.onCreate();
  }
}
