/*
 * Builds IdViewModel from six providers: preferences, user repository, FirebaseAuth, resources,
 * connectivity and SavedStateHandle. The constructor and create store the providers without
 * calling them. get reads each one once, in that order, and passes the values to newInstance,
 * which calls the ViewModel constructor. Each get returns a new ViewModel, because nothing is
 * cached here.
 */
package com.symelix.qwilihub.ui.authentication;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.auth.FirebaseAuth;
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
    "KotlinInternalInJava",
    "cast"
})
public final class IdViewModel_Factory implements Factory<IdViewModel> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  // Here FirebaseAuth comes third, ahead of resources. Its position differs from both PIN
  // factories, so copy argument lists with care.
  public final Provider<FirebaseAuth> firebaseAuthProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  // Typed as the ConnectivityService interface, so the concrete service depends on the binding
  // elsewhere in the graph.
  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public IdViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public IdViewModel get() {
    // The six get calls are evaluated left to right before construction. An exception from any
    // provider stops creation and skips the providers after it. A new dependency must be added in
    // the fields, the constructor, create, this call and newInstance, all in the same position.
    return newInstance(preferencesProvider.get(), userRepositoryProvider.get(), firebaseAuthProvider.get(), resourcesProviderProvider.get(), connectivityServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static IdViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new IdViewModel_Factory(preferencesProvider, userRepositoryProvider, firebaseAuthProvider, resourcesProviderProvider, connectivityServiceProvider, savedStateHandleProvider);
  }

  public static IdViewModel newInstance(Preferences preferences, UserRepository userRepository,
      FirebaseAuth firebaseAuth, ResourcesProvider resourcesProvider,
      ConnectivityService connectivityService, SavedStateHandle savedStateHandle) {
    // Direct construction. The argument order must match the IdViewModel constructor, and since
    // all parameter types differ, a mistake fails to compile.
    return new IdViewModel(preferences, userRepository, firebaseAuth, resourcesProvider, connectivityService, savedStateHandle);
  }
}
