/*
 * Builds UpdateVouchersWorker from a Context and WorkerParameters given at call time and a
 * StoreVoucherRepository from an injected provider. get pulls the repository and calls
 * newInstance, the only place the constructor is used.
 */
package com.symelix.qwilihub.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.symelix.qwilihub.data.repo.StoreVoucherRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateVouchersWorker_Factory {
  public final Provider<StoreVoucherRepository> repositoryProvider;

  public UpdateVouchersWorker_Factory(Provider<StoreVoucherRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public UpdateVouchersWorker get(Context appContext, WorkerParameters params) {
    // A repository is requested from the provider on every call; sharing between workers depends
    // on that provider's binding.
    return newInstance(appContext, params, repositoryProvider.get());
  }

  public static UpdateVouchersWorker_Factory create(
      Provider<StoreVoucherRepository> repositoryProvider) {
    return new UpdateVouchersWorker_Factory(repositoryProvider);
  }

  public static UpdateVouchersWorker newInstance(Context appContext, WorkerParameters params,
      StoreVoucherRepository repository) {
    return new UpdateVouchersWorker(appContext, params, repository);
  }
}
