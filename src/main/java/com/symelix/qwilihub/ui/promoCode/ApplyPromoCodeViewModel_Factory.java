/*
 * Builds ApplyPromoCodeViewModel instances for Dagger from five dependencies, each reached through
 * a stored provider. The constructor only keeps the providers and resolves nothing. Each get()
 * call asks every provider for a value and passes the results to the static newInstance, the one
 * place that calls the view model's constructor. create wraps the same five providers in a new
 * factory, and newInstance can also be called directly when the dependencies are already in hand.
 */
package com.symelix.qwilihub.ui.promoCode;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApplyPromoCodeViewModel_Factory implements Factory<ApplyPromoCodeViewModel> {
  // Providers are held instead of values, so each get() resolves the dependencies through them
  // again. Whether the objects it gets back are shared depends on how each type is bound
  // elsewhere.
  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ApplyPromoCodeViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ApplyPromoCodeViewModel get() {
    // Providers are read in the same order as newInstance's parameters. Nothing here caches the
    // result, so every call yields a new view model.
    return newInstance(resourcesProvider.get(), preferencesProvider.get(), connectivityServiceProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ApplyPromoCodeViewModel_Factory create(
      Provider<ResourcesProvider> resourcesProvider, Provider<Preferences> preferencesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ApplyPromoCodeViewModel_Factory(resourcesProvider, preferencesProvider, connectivityServiceProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  // Arguments go to the view model constructor by position, so a change to that constructor means
  // this method, get() and create must change together.
  public static ApplyPromoCodeViewModel newInstance(ResourcesProvider resourcesProvider,
      Preferences preferences, ConnectivityService connectivityService,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new ApplyPromoCodeViewModel(resourcesProvider, preferences, connectivityService, userRepository, savedStateHandle);
  }
}
