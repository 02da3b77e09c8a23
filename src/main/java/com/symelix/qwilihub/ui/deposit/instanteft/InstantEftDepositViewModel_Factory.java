/*
 * Builds InstantEftDepositViewModel instances from a deposit repository and a resources provider.
 * Both come from providers that are read each time get is called. newInstance takes values that
 * are already resolved, in the same order the constructor expects.
 */
package com.symelix.qwilihub.ui.deposit.instanteft;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.DepositRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class InstantEftDepositViewModel_Factory implements Factory<InstantEftDepositViewModel> {
  public final Provider<DepositRepository> depositRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public InstantEftDepositViewModel_Factory(Provider<DepositRepository> depositRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    this.depositRepositoryProvider = depositRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public InstantEftDepositViewModel get() {
    // The repository comes first and the resources provider second. That order must match
    // newInstance and the view model constructor.
    return newInstance(depositRepositoryProvider.get(), resourcesProvider.get());
  }

  public static InstantEftDepositViewModel_Factory create(
      Provider<DepositRepository> depositRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider) {
    return new InstantEftDepositViewModel_Factory(depositRepositoryProvider, resourcesProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies; no checks are applied before
   * construction.
   */
  public static InstantEftDepositViewModel newInstance(DepositRepository depositRepository,
      ResourcesProvider resourcesProvider) {
    return new InstantEftDepositViewModel(depositRepository, resourcesProvider);
  }
}
