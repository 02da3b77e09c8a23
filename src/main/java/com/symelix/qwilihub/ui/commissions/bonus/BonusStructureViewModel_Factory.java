/*
 * Builds BonusStructureViewModel instances for dependency injection. When get is called, it takes
 * a ConfigurationRepository from a Provider and passes it to the view model's constructor.
 */
package com.symelix.qwilihub.ui.commissions.bonus;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BonusStructureViewModel_Factory implements Factory<BonusStructureViewModel> {
  /**
   * The provider is kept rather than resolved up front, so the repository is fetched lazily on
   * each get call.
   */
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public BonusStructureViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public BonusStructureViewModel get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static BonusStructureViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new BonusStructureViewModel_Factory(configurationRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository; each call constructs a new view
   * model.
   */
  public static BonusStructureViewModel newInstance(
      ConfigurationRepository configurationRepository) {
    return new BonusStructureViewModel(configurationRepository);
  }
}
