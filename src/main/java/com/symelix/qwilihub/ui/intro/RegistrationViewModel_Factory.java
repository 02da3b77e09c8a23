/*
 * Builds RegistrationViewModel instances for Dagger from six providers covering user and
 * preference storage, resources, Firebase Analytics and a SavedStateHandle. The providers are
 * stored once at construction. Each get call reads all six in constructor order and hands the
 * values to newInstance, which calls the RegistrationViewModel constructor. Callers that already
 * hold the dependencies can use newInstance directly.
 */
package com.symelix.qwilihub.ui.intro;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.PreferencesRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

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
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  // Resolved on each get call like the other providers, so every new view model receives whatever
  // SavedStateHandle the provider yields at that moment.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public RegistrationViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<ResourcesProvider> resourcesProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Every call produces a new RegistrationViewModel; the six provider reads run left to right,
    // and an exception from any of them stops creation.
    return newInstance(userRepositoryProvider.get(), preferencesProvider.get(), resourcesProvider.get(), preferencesRepositoryProvider.get(), firebaseAnalyticsProvider.get(), savedStateHandleProvider.get());
  }

  // Static shorthand for the constructor with identical parameter order; it performs no
  // validation.
  public static RegistrationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<ResourcesProvider> resourcesProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RegistrationViewModel_Factory(userRepositoryProvider, preferencesProvider, resourcesProvider, preferencesRepositoryProvider, firebaseAnalyticsProvider, savedStateHandleProvider);
  }

  // Argument order must mirror the RegistrationViewModel constructor; Preferences and
  // PreferencesRepository are distinct types, so mixing them up fails at compile time.
  public static RegistrationViewModel newInstance(UserRepository userRepository,
      Preferences preferences, ResourcesProvider resourcesProvider,
      PreferencesRepository preferencesRepository, FirebaseAnalytics firebaseAnalytics,
      SavedStateHandle savedStateHandle) {
    return new RegistrationViewModel(userRepository, preferences, resourcesProvider, preferencesRepository, firebaseAnalytics, savedStateHandle);
  }
}
