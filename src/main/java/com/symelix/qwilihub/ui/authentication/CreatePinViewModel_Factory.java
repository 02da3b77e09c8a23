/*
 * Builds CreatePinViewModel from six providers: resources, preferences, user repository, analytics
 * event, SavedStateHandle and FirebaseAuth. The constructor and create store the providers and
 * resolve nothing. get pulls one value from each, in declaration order, and passes them to
 * newInstance, which forwards them to the ViewModel constructor unchanged. Each get returns a new
 * ViewModel.
 */
package com.symelix.qwilihub.ui.authentication;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.auth.FirebaseAuth;
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
import com.symelix.qwilihub.common.Preferences;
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
    "KotlinInternalInJava",
    "cast"
})
public final class CreatePinViewModel_Factory implements Factory<CreatePinViewModel> {
  // Unlike EnterPinViewModel_Factory, this factory takes the resources provider first and
  // preferences second, so argument order is specific to each factory.
  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  // FirebaseAuth is resolved last in get, after the SavedStateHandle.
  public final Provider<FirebaseAuth> firebaseAuthProvider;

  public CreatePinViewModel_Factory(Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  @Override
  public CreatePinViewModel get() {
    // The six get calls run left to right before the constructor. If any provider throws, the
    // later providers are never read and no ViewModel exists. Adding a dependency means changing
    // the fields, the constructor, create, this call and newInstance together.
    return newInstance(resourcesProviderProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), analyticsEventProvider.get(), savedStateHandleProvider.get(), firebaseAuthProvider.get());
  }

  public static CreatePinViewModel_Factory create(
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    return new CreatePinViewModel_Factory(resourcesProviderProvider, preferencesProvider, userRepositoryProvider, analyticsEventProvider, savedStateHandleProvider, firebaseAuthProvider);
  }

  public static CreatePinViewModel newInstance(ResourcesProvider resourcesProvider,
      Preferences preferences, UserRepository userRepository, AnalyticsEvent analyticsEvent,
      SavedStateHandle savedStateHandle, FirebaseAuth firebaseAuth) {
    // Direct construction. The argument order here must match the CreatePinViewModel constructor,
    // and since the parameters all have different types, a mismatch fails to compile.
    return new CreatePinViewModel(resourcesProvider, preferences, userRepository, analyticsEvent, savedStateHandle, firebaseAuth);
  }
}
