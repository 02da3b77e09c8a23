/*
 * Builds MakeBillPaymentViewModel instances for Dagger from providers of the same seven dependency
 * types that the enter-bill-details factory uses. The providers are stored once, by the
 * constructor or by create(). Every get() resolves all seven and hands them to newInstance, which
 * calls the view model constructor directly. This class keeps no cache, so repeated get() calls
 * produce separate view models, and any sharing of repositories or services comes only from how
 * the supplied providers behave.
 */
package com.symelix.qwilihub.ui.sell.bills;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.BillRepository;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.UserRepository;
import com.symelix.qwilihub.service.ConnectivityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MakeBillPaymentViewModel_Factory implements Factory<MakeBillPaymentViewModel> {
  /**
   * Each field stays unresolved until get() runs, so building the factory never triggers creation
   * of a repository or service.
   */
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<BillRepository> billRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public MakeBillPaymentViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<BillRepository> billRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.billRepositoryProvider = billRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MakeBillPaymentViewModel get() {
    // The arguments are evaluated left to right: the user repository provider is called first and
    // the saved state handle provider last. An exception from any provider ends the call before
    // the later providers run or the view model exists.
    return newInstance(userRepositoryProvider.get(), billRepositoryProvider.get(), configurationRepositoryProvider.get(), resourcesProviderProvider.get(), analyticsEventProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static wrapper around the constructor with no validation of its own; a null provider passes
   * through and fails only when get() dereferences it.
   */
  public static MakeBillPaymentViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillRepository> billRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MakeBillPaymentViewModel_Factory(userRepositoryProvider, billRepositoryProvider, configurationRepositoryProvider, resourcesProviderProvider, analyticsEventProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller construct the view model from ready values without any providers. The parameter
   * order here, in get() and in the view model constructor must stay the same, so a change to the
   * constructor must be made in all three places.
   */
  public static MakeBillPaymentViewModel newInstance(UserRepository userRepository,
      BillRepository billRepository, ConfigurationRepository configurationRepository,
      ResourcesProvider resourcesProvider, AnalyticsEvent analyticsEvent,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle) {
    return new MakeBillPaymentViewModel(userRepository, billRepository, configurationRepository, resourcesProvider, analyticsEvent, connectivityService, savedStateHandle);
  }
}
