/*
 * Builds CollectionPointOperatorViewModel instances for Dagger from providers for the shop, user
 * and configuration repositories, a kotlinx.serialization Json instance and a SavedStateHandle.
 * get() resolves all five and passes them to newInstance, which alone calls the constructor. The
 * factory holds nothing but these private final providers.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.lifecycle.SavedStateHandle;

import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.ShopRepository;
import com.symelix.qwilihub.data.repo.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CollectionPointOperatorViewModel_Factory implements Factory<CollectionPointOperatorViewModel> {
  private final Provider<ShopRepository> repositoryProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<ConfigurationRepository> configRepoProvider;

  /**
   * The Json instance comes through injection like the repositories. How it is configured is
   * decided by whatever binds it, not by this factory.
   */
  private final Provider<Json> jsonProvider;

  private final Provider<SavedStateHandle> handleProvider;

  public CollectionPointOperatorViewModel_Factory(Provider<ShopRepository> repositoryProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<ConfigurationRepository> configRepoProvider, Provider<Json> jsonProvider,
      Provider<SavedStateHandle> handleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepoProvider = userRepoProvider;
    this.configRepoProvider = configRepoProvider;
    this.jsonProvider = jsonProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public CollectionPointOperatorViewModel get() {
    // Every provider is queried again on each call, in the same order as newInstance's parameters.
    // Changing that parameter order requires editing this line too.
    return newInstance(repositoryProvider.get(), userRepoProvider.get(), configRepoProvider.get(), jsonProvider.get(), handleProvider.get());
  }

  /**
   * Same as the constructor. The providers are stored unchecked, so a null one fails only when
   * get() uses it.
   */
  public static CollectionPointOperatorViewModel_Factory create(
      Provider<ShopRepository> repositoryProvider, Provider<UserRepository> userRepoProvider,
      Provider<ConfigurationRepository> configRepoProvider, Provider<Json> jsonProvider,
      Provider<SavedStateHandle> handleProvider) {
    return new CollectionPointOperatorViewModel_Factory(repositoryProvider, userRepoProvider, configRepoProvider, jsonProvider, handleProvider);
  }

  /**
   * Creates the view model from resolved dependencies without any providers. get() delegates here
   * so the constructor is called in one place.
   */
  public static CollectionPointOperatorViewModel newInstance(ShopRepository repository,
      UserRepository userRepo, ConfigurationRepository configRepo, Json json,
      SavedStateHandle handle) {
    return new CollectionPointOperatorViewModel(repository, userRepo, configRepo, json, handle);
  }
}
