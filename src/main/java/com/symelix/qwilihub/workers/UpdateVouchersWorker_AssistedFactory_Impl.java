/*
 * Implements the vouchers worker's assisted factory by passing each create call to
 * UpdateVouchersWorker_Factory, which adds the repository. Both static methods wrap a single new
 * instance in an InstanceFactory that returns that object on every get; only their declared
 * Provider types differ.
 */
package com.symelix.qwilihub.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class UpdateVouchersWorker_AssistedFactory_Impl implements UpdateVouchersWorker_AssistedFactory {
  public final UpdateVouchersWorker_Factory delegateFactory;

  public UpdateVouchersWorker_AssistedFactory_Impl(UpdateVouchersWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateVouchersWorker create(Context context, WorkerParameters parameters) {
    // Context and parameters come from the caller, and the voucher repository is resolved by the
    // delegate.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<UpdateVouchersWorker_AssistedFactory> createFactoryProvider(
      UpdateVouchersWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateVouchersWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static javax.inject.Provider<UpdateVouchersWorker_AssistedFactory> create(
      UpdateVouchersWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateVouchersWorker_AssistedFactory_Impl(delegateFactory));
  }
}
