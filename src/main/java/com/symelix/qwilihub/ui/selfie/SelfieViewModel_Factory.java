/*
 * Builds SelfieViewModel instances for Dagger from a user repository, a Context, a configuration
 * repository and a resources provider, each reached through a stored provider. get() resolves all
 * four providers and passes their results to the static newInstance, the one place that calls the
 * view model's constructor. create wraps the providers in a new factory.
 */
package com.symelix.qwilihub.ui.selfie;

import android.content.Context;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata records Hilt's ApplicationContext qualifier, under which the injected
 * Context is bound.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelfieViewModel_Factory implements Factory<SelfieViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public SelfieViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextProvider = contextProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SelfieViewModel get() {
    // The order here matches newInstance: user repository, context, configuration repository,
    // resources provider. Each call resolves all four again and returns a new view model.
    return newInstance(userRepositoryProvider.get(), contextProvider.get(), configurationRepositoryProvider.get(), resourcesProvider.get());
  }

  public static SelfieViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new SelfieViewModel_Factory(userRepositoryProvider, contextProvider, configurationRepositoryProvider, resourcesProvider);
  }

  public static SelfieViewModel newInstance(UserRepository userRepository, Context context,
      ConfigurationRepository configurationRepository, ResourcesProvider resourcesProvider) {
    return new SelfieViewModel(userRepository, context, configurationRepository, resourcesProvider);
  }
}
