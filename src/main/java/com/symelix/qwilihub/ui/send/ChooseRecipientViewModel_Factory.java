/*
 * Builds a ChooseRecipientViewModel on request from three injected dependencies: resources, the
 * user repository and a saved-state handle. The factory keeps only the three Provider references,
 * and get() resolves each one anew on every call before handing the values to newInstance.
 * create() wraps providers without resolving any of them. newInstance() is the single place that
 * calls the constructor, so the dependency order is fixed there.
 */
package com.symelix.qwilihub.ui.send;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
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
public final class ChooseRecipientViewModel_Factory implements Factory<ChooseRecipientViewModel> {
  // Holds the provider itself, not its value, so any sharing of the ResourcesProvider instance
  // between view models depends on the provider passed in.
  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ChooseRecipientViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChooseRecipientViewModel get() {
    // Providers are evaluated left to right (resources, user repository, saved state), so a
    // provider that throws stops construction before any view model exists.
    return newInstance(resourcesProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ChooseRecipientViewModel_Factory create(Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Building the factory resolves no dependency; resolution waits until get().
    return new ChooseRecipientViewModel_Factory(resourcesProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  // Callers that already hold resolved values can use this directly and skip the providers; its
  // parameter order must match both the ChooseRecipientViewModel constructor and the argument
  // order in get().
  public static ChooseRecipientViewModel newInstance(ResourcesProvider resourcesProvider,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new ChooseRecipientViewModel(resourcesProvider, userRepository, savedStateHandle);
  }
}
