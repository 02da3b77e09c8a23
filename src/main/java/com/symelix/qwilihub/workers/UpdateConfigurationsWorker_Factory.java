/*
 * Builds UpdateConfigurationsWorker from a Context and WorkerParameters given at call time plus a
 * ConfigurationRepository taken from an injected provider. get fetches the repository and hands
 * off to newInstance, the single place the constructor is called.
 */
package com.symelix.qwilihub.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateConfigurationsWorker_Factory {
  public final Provider<ConfigurationRepository> repositoryProvider;

  public UpdateConfigurationsWorker_Factory(
      Provider<ConfigurationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public UpdateConfigurationsWorker get(Context appContext, WorkerParameters params) {
    // The repository is requested from the provider on each call, so whether workers share one
    // instance depends on how that provider is bound.
    return newInstance(appContext, params, repositoryProvider.get());
  }

  public static UpdateConfigurationsWorker_Factory create(
      Provider<ConfigurationRepository> repositoryProvider) {
    return new UpdateConfigurationsWorker_Factory(repositoryProvider);
  }

  public static UpdateConfigurationsWorker newInstance(Context appContext, WorkerParameters params,
      ConfigurationRepository repository) {
    return new UpdateConfigurationsWorker(appContext, params, repository);
  }
}
