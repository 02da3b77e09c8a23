/*
 * Builds ProfileViewModel instances for Dagger from four providers for user data, preference data,
 * resources and a SavedStateHandle. The providers are fixed at construction. Each get call reads
 * all four in constructor order and passes them to newInstance, which constructs a new
 * ProfileViewModel. newInstance can also be used on its own when the dependencies are already in
 * hand.
 */
package com.symelix.qwilihub.ui.profile;

import androidx.lifecycle.SavedStateHandle;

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
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  // Keeps the references exactly as given; nothing is validated, so a null provider only fails
  // later, when get dereferences it.
  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Every call produces a distinct ProfileViewModel; provider reads run left to right, and any
    // failure prevents construction.
    return newInstance(userRepositoryProvider.get(), preferencesRepositoryProvider.get(), resourcesProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, preferencesRepositoryProvider, resourcesProvider, savedStateHandleProvider);
  }

  // Parameter order must match the ProfileViewModel constructor; all four types differ, so a call
  // with the arguments out of order fails to compile.
  public static ProfileViewModel newInstance(UserRepository userRepository,
      PreferencesRepository preferencesRepository, ResourcesProvider resourcesProvider,
      SavedStateHandle savedStateHandle) {
    return new ProfileViewModel(userRepository, preferencesRepository, resourcesProvider, savedStateHandle);
  }
}
