/*
 * Builds PromoCodeViewModel instances for Dagger from providers of the user repository, resources,
 * the connectivity service and a SavedStateHandle. The providers are set once at construction.
 * Each get call reads all four in constructor order and hands the values to newInstance, which
 * constructs a fresh PromoCodeViewModel. Callers with resolved dependencies may call newInstance
 * directly.
 */
package com.symelix.qwilihub.ui.profile;

import androidx.lifecycle.SavedStateHandle;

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
public final class PromoCodeViewModel_Factory implements Factory<PromoCodeViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  // Read again on every get call, so each view model receives whatever ConnectivityService
  // instance the provider returns at that time.
  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PromoCodeViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PromoCodeViewModel get() {
    // Provider reads run left to right; if any of them throws, no view model is created.
    return newInstance(userRepositoryProvider.get(), resourcesProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static PromoCodeViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PromoCodeViewModel_Factory(userRepositoryProvider, resourcesProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  // Arguments must follow the PromoCodeViewModel constructor order; all four types differ, so a
  // reordering is caught at compile time.
  public static PromoCodeViewModel newInstance(UserRepository userRepository,
      ResourcesProvider resourcesProvider,
      ConnectivityService connectivityService,
      SavedStateHandle savedStateHandle) {
    return new PromoCodeViewModel(userRepository, resourcesProvider, connectivityService, savedStateHandle);
  }
}
