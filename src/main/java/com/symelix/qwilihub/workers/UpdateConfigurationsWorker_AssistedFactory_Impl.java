/*
 * Implements the configurations worker's assisted factory by forwarding each create call to
 * UpdateConfigurationsWorker_Factory, which supplies the repository. The two static methods each
 * wrap one new instance in an InstanceFactory, whose get returns that same object every time; they
 * differ only in the Provider type they return.
 */
package com.symelix.qwilihub.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class UpdateConfigurationsWorker_AssistedFactory_Impl implements UpdateConfigurationsWorker_AssistedFactory {
  public final UpdateConfigurationsWorker_Factory delegateFactory;

  public UpdateConfigurationsWorker_AssistedFactory_Impl(
      UpdateConfigurationsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateConfigurationsWorker create(Context context, WorkerParameters parameters) {
    // The Context and WorkerParameters come from the caller; the repository is resolved inside the
    // delegate.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<UpdateConfigurationsWorker_AssistedFactory> createFactoryProvider(
      UpdateConfigurationsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateConfigurationsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static javax.inject.Provider<UpdateConfigurationsWorker_AssistedFactory> create(
      UpdateConfigurationsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateConfigurationsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
