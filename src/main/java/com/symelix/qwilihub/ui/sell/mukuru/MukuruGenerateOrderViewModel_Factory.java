/*
 * Builds MukuruGenerateOrderViewModel instances for dependency injection from a
 * ConfigurationRepository provider. get draws one repository per call and passes it to
 * newInstance, which calls the constructor. create is the static entry point that wraps the
 * provider.
 */
package com.symelix.qwilihub.ui.sell.mukuru;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MukuruGenerateOrderViewModel_Factory implements Factory<MukuruGenerateOrderViewModel> {
  /**
   * Queried once per get call, and nothing obtained from it is kept between calls.
   */
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public MukuruGenerateOrderViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public MukuruGenerateOrderViewModel get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static MukuruGenerateOrderViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new MukuruGenerateOrderViewModel_Factory(configurationRepositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this to skip the provider lookup.
   */
  public static MukuruGenerateOrderViewModel newInstance(
      ConfigurationRepository configurationRepository) {
    return new MukuruGenerateOrderViewModel(configurationRepository);
  }
}
