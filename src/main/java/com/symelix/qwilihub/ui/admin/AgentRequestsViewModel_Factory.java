/*
 * Builds AgentRequestsViewModel from an admin repository provider and a resources provider. The
 * constructor and create only keep the providers. get resolves both at call time and passes them
 * to newInstance in the order repository, then resources. Each call returns a fresh ViewModel.
 */
package com.symelix.qwilihub.ui.admin;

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
public final class AgentRequestsViewModel_Factory implements Factory<AgentRequestsViewModel> {
  public final Provider<AdminRepository> adminRepositoryProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public AgentRequestsViewModel_Factory(Provider<AdminRepository> adminRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    this.adminRepositoryProvider = adminRepositoryProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public AgentRequestsViewModel get() {
    // The repository is resolved before the resources provider. An exception from either one
    // aborts creation before the constructor runs.
    return newInstance(adminRepositoryProvider.get(), resourcesProviderProvider.get());
  }

  public static AgentRequestsViewModel_Factory create(
      Provider<AdminRepository> adminRepositoryProvider,
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new AgentRequestsViewModel_Factory(adminRepositoryProvider, resourcesProviderProvider);
  }

  public static AgentRequestsViewModel newInstance(AdminRepository adminRepository,
      ResourcesProvider resourcesProvider) {
    // Direct construction for callers that already hold both dependencies.
    return new AgentRequestsViewModel(adminRepository, resourcesProvider);
  }
}
