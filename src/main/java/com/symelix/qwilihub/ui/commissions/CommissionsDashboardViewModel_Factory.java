/*
 * Builds CommissionsDashboardViewModel for Dagger from one CommissionsRepository provider; get()
 * resolves the repository and newInstance wraps it in a fresh view model.
 */
package com.symelix.qwilihub.ui.commissions;

import com.symelix.qwilihub.data.repo.CommissionsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommissionsDashboardViewModel_Factory implements Factory<CommissionsDashboardViewModel> {
  /**
   * Queried on every get(); whether the repository is shared across view models is decided by the
   * provider's binding.
   */
  public final Provider<CommissionsRepository> commissionsRepositoryProvider;

  public CommissionsDashboardViewModel_Factory(
      Provider<CommissionsRepository> commissionsRepositoryProvider) {
    this.commissionsRepositoryProvider = commissionsRepositoryProvider;
  }

  @Override
  public CommissionsDashboardViewModel get() {
    return newInstance(commissionsRepositoryProvider.get());
  }

  public static CommissionsDashboardViewModel_Factory create(
      Provider<CommissionsRepository> commissionsRepositoryProvider) {
    return new CommissionsDashboardViewModel_Factory(commissionsRepositoryProvider);
  }

  /**
   * Takes a ready repository and calls the constructor directly, so callers holding a repository
   * can skip the provider.
   */
  public static CommissionsDashboardViewModel newInstance(
      CommissionsRepository commissionsRepository) {
    return new CommissionsDashboardViewModel(commissionsRepository);
  }
}
