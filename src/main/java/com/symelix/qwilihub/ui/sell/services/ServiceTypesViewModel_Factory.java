/*
 * Constructs ServiceTypesViewModel objects whose only dependency is a ResourcesProvider. get
 * resolves the stored provider and passes the result to the static newInstance, so every get call
 * constructs a separate view model; create merely wraps the constructor.
 */
package com.symelix.qwilihub.ui.sell.services;

import com.symelix.qwilihub.common.ResourcesProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceTypesViewModel_Factory implements Factory<ServiceTypesViewModel> {
  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public ServiceTypesViewModel_Factory(Provider<ResourcesProvider> resourcesProviderProvider) {
    this.resourcesProviderProvider = resourcesProviderProvider;
  }

  @Override
  public ServiceTypesViewModel get() {
    // The resolved value is not checked, so a null from the provider reaches the view model
    // constructor as is.
    return newInstance(resourcesProviderProvider.get());
  }

  public static ServiceTypesViewModel_Factory create(
      Provider<ResourcesProvider> resourcesProviderProvider) {
    return new ServiceTypesViewModel_Factory(resourcesProviderProvider);
  }

  public static ServiceTypesViewModel newInstance(ResourcesProvider resourcesProvider) {
    return new ServiceTypesViewModel(resourcesProvider);
  }
}
