/*
 * Builds CommissionsStructureAndCalculatorViewModel for Dagger from a ConfigurationRepository
 * provider. The constructor and create() only keep the provider; get() resolves it, and
 * newInstance constructs a new view model each time.
 */
package com.symelix.qwilihub.ui.commissions;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommissionsStructureAndCalculatorViewModel_Factory implements Factory<CommissionsStructureAndCalculatorViewModel> {
  /**
   * The same repository type that VerifyPhoneViewModel_Factory takes last; here it is the sole
   * dependency, resolved once per get().
   */
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public CommissionsStructureAndCalculatorViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public CommissionsStructureAndCalculatorViewModel get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static CommissionsStructureAndCalculatorViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new CommissionsStructureAndCalculatorViewModel_Factory(configurationRepositoryProvider);
  }

  /**
   * Direct constructor call for callers that already have a repository, skipping the provider.
   */
  public static CommissionsStructureAndCalculatorViewModel newInstance(
      ConfigurationRepository configurationRepository) {
    return new CommissionsStructureAndCalculatorViewModel(configurationRepository);
  }
}
