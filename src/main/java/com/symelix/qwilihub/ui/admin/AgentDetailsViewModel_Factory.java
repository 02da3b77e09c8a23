/*
 * Builds AgentDetailsViewModel from three providers: admin repository, resources and
 * SavedStateHandle. create and the constructor only store the providers, and nothing is resolved
 * until get runs. get pulls one value from each provider and passes them to newInstance, which
 * calls the ViewModel constructor with the same argument order. Each get yields a new ViewModel,
 * because this factory caches nothing.
 */
package com.symelix.qwilihub.ui.admin;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.AdminRepository;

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
    "KotlinInternalInJava",
    "cast"
})
public final class AgentDetailsViewModel_Factory implements Factory<AgentDetailsViewModel> {
  public final Provider<AdminRepository> adminRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public AgentDetailsViewModel_Factory(Provider<AdminRepository> adminRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.adminRepositoryProvider = adminRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AgentDetailsViewModel get() {
    // Java evaluates the three get calls left to right before the constructor runs. If any
    // provider throws, no ViewModel is built and the exception reaches the caller.
    return newInstance(adminRepositoryProvider.get(), resourcesProviderProvider.get(), savedStateHandleProvider.get());
  }

  public static AgentDetailsViewModel_Factory create(Provider<AdminRepository> adminRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AgentDetailsViewModel_Factory(adminRepositoryProvider, resourcesProviderProvider, savedStateHandleProvider);
  }

  public static AgentDetailsViewModel newInstance(AdminRepository adminRepository,
      ResourcesProvider resourcesProvider, SavedStateHandle savedStateHandle) {
    // Builds the ViewModel from dependencies the caller already holds, with no providers involved.
    // The argument order is repository, resources, saved state.
    return new AgentDetailsViewModel(adminRepository, resourcesProvider, savedStateHandle);
  }
}
