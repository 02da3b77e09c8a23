/*
 * Builds EnterPinViewModel from nine providers covering preferences, resources, the user,
 * verification and configuration repositories, connectivity, analytics, FirebaseAuth and
 * SavedStateHandle. The constructor and create only store them, and nothing is resolved until get
 * runs. get reads each provider once, in field order, and passes the values to newInstance, which
 * forwards them to the ViewModel constructor. This factory caches nothing, so each get builds a
 * new ViewModel.
 */
package com.symelix.qwilihub.ui.authentication;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.auth.FirebaseAuth;
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent;
import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.UserRepository;
import com.symelix.qwilihub.data.repo.VerificationRepository;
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
public final class EnterPinViewModel_Factory implements Factory<EnterPinViewModel> {
  // Preferences comes first here, while CreatePinViewModel_Factory puts resources first. Keep each
  // factory's order in step with its own ViewModel constructor.
  public final Provider<Preferences> preferencesProvider;

  public final Provider<ResourcesProvider> resourcesProviderProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<VerificationRepository> verificationRepositoryProvider;

  // Typed as the ConnectivityService interface. Which implementation arrives depends on how that
  // interface is bound elsewhere in the graph.
  public final Provider<ConnectivityService> connectivityServiceProvider;

  public final Provider<AnalyticsEvent> analyticsEventProvider;

  // The configuration repository sits seventh in every list in this class: field, constructor,
  // create, get and newInstance.
  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public final Provider<FirebaseAuth> firebaseAuthProvider;

  // The SavedStateHandle is the last parameter everywhere in this factory, which differs from
  // CreatePinViewModel_Factory, where it is fifth.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public EnterPinViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VerificationRepository> verificationRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The assignments only keep the references. No provider is called during construction, so
    // building the factory has no side effects on its dependencies.
    this.preferencesProvider = preferencesProvider;
    this.resourcesProviderProvider = resourcesProviderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.verificationRepositoryProvider = verificationRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EnterPinViewModel get() {
    // Nine get calls are evaluated left to right before the constructor runs. If one throws, the
    // providers after it are never read and no ViewModel is created. A new dependency must be
    // added in the fields, the constructor, create, this call and newInstance, all in the same
    // position.
    return newInstance(preferencesProvider.get(), resourcesProviderProvider.get(), userRepositoryProvider.get(), verificationRepositoryProvider.get(), connectivityServiceProvider.get(), analyticsEventProvider.get(), configurationRepositoryProvider.get(), firebaseAuthProvider.get(), savedStateHandleProvider.get());
  }

  public static EnterPinViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<ResourcesProvider> resourcesProviderProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VerificationRepository> verificationRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<AnalyticsEvent> analyticsEventProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // create is a thin wrapper over the constructor with an identical parameter order.
    return new EnterPinViewModel_Factory(preferencesProvider, resourcesProviderProvider, userRepositoryProvider, verificationRepositoryProvider, connectivityServiceProvider, analyticsEventProvider, configurationRepositoryProvider, firebaseAuthProvider, savedStateHandleProvider);
  }

  public static EnterPinViewModel newInstance(Preferences preferences,
      ResourcesProvider resourcesProvider, UserRepository userRepository,
      VerificationRepository verificationRepository, ConnectivityService connectivityService,
      AnalyticsEvent analyticsEvent, ConfigurationRepository configurationRepository,
      FirebaseAuth firebaseAuth, SavedStateHandle savedStateHandle) {
    // Direct construction from dependencies the caller already holds. Its parameter order must
    // equal the EnterPinViewModel constructor's.
    return new EnterPinViewModel(preferences, resourcesProvider, userRepository, verificationRepository, connectivityService, analyticsEvent, configurationRepository, firebaseAuth, savedStateHandle);
  }
}
