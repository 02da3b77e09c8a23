/*
 * Builds CampaignDetailsViewModel instances for dependency injection from a MarketingRepository
 * provider and a SavedStateHandle provider. The static create method wraps both providers in a
 * factory. get pulls one value from each provider and hands them to newInstance, which calls the
 * view model constructor directly.
 */
package com.symelix.qwilihub.ui.sell.marketing;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.data.repo.MarketingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignDetailsViewModel_Factory implements Factory<CampaignDetailsViewModel> {
  /**
   * Both providers are held for the life of the factory and queried afresh on every get call. The
   * factory never stores the view model it returns.
   */
  public final Provider<MarketingRepository> marketingRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public CampaignDetailsViewModel_Factory(Provider<MarketingRepository> marketingRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.marketingRepositoryProvider = marketingRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CampaignDetailsViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is asked before the state
    // handle provider.
    return newInstance(marketingRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CampaignDetailsViewModel_Factory create(
      Provider<MarketingRepository> marketingRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CampaignDetailsViewModel_Factory(marketingRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * providers.
   */
  public static CampaignDetailsViewModel newInstance(MarketingRepository marketingRepository,
      SavedStateHandle savedStateHandle) {
    return new CampaignDetailsViewModel(marketingRepository, savedStateHandle);
  }
}
