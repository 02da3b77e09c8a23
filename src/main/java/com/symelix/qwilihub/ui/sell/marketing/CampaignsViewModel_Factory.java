/*
 * Builds CampaignsViewModel instances for dependency injection from a single MarketingRepository
 * provider. create wraps the provider, and get pulls one repository from it and passes it to
 * newInstance, which invokes the constructor.
 */
package com.symelix.qwilihub.ui.sell.marketing;

import com.symelix.qwilihub.data.repo.MarketingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignsViewModel_Factory implements Factory<CampaignsViewModel> {
  public final Provider<MarketingRepository> marketingRepositoryProvider;

  public CampaignsViewModel_Factory(Provider<MarketingRepository> marketingRepositoryProvider) {
    this.marketingRepositoryProvider = marketingRepositoryProvider;
  }

  @Override
  public CampaignsViewModel get() {
    // Each call returns a fresh view model, since the factory does not store the result.
    return newInstance(marketingRepositoryProvider.get());
  }

  public static CampaignsViewModel_Factory create(
      Provider<MarketingRepository> marketingRepositoryProvider) {
    return new CampaignsViewModel_Factory(marketingRepositoryProvider);
  }

  public static CampaignsViewModel newInstance(MarketingRepository marketingRepository) {
    return new CampaignsViewModel(marketingRepository);
  }
}
