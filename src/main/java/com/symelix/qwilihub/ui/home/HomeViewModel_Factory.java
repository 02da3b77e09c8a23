/*
 * Builds HomeViewModel instances for Dagger from twelve dependency providers. The providers are
 * handed in once, through create or the constructor, and kept in final fields. Each call to get
 * asks every provider for its current value, in constructor order, and passes the results to
 * newInstance, which calls the HomeViewModel constructor. newInstance can also be called directly
 * with dependencies already in hand, without the providers. Two of the slots share the
 * ShopRepository type, so their positions, not their types, decide which constructor parameter
 * each one fills.
 */
package com.symelix.qwilihub.ui.home;

import com.symelix.qwilihub.common.Preferences;
import com.symelix.qwilihub.common.ResourcesProvider;
import com.symelix.qwilihub.data.repo.BillRepository;
import com.symelix.qwilihub.data.repo.ConfigurationRepository;
import com.symelix.qwilihub.data.repo.HelpRepository;
import com.symelix.qwilihub.data.repo.PreferencesRepository;
import com.symelix.qwilihub.data.repo.ShopRepository;
import com.symelix.qwilihub.data.repo.TransactionRepository;
import com.symelix.qwilihub.data.repo.UserRepository;
import com.symelix.qwilihub.service.ConnectivityService;
import com.symelix.qwilihub.util.TimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * As a Dagger Factory it can stand wherever a Provider of HomeViewModel is expected; each get call
 * yields a new view model, because newInstance always invokes the constructor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Each field holds a provider rather than an instance, so a dependency is not resolved until get
  // runs, and it is resolved again on every get call.
  public final Provider<ResourcesProvider> resourcesProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<TransactionRepository> transactionRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<BillRepository> billRepositoryProvider;

  public final Provider<TimeUtil> timeUtilProvider;

  public final Provider<ShopRepository> shopRepositoryProvider;

  public final Provider<HelpRepository> helpRepositoryProvider;

  public final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public final Provider<ConfigurationRepository> configurationRepositoryProvider;

  // Has the same type as shopRepositoryProvider and feeds the eleventh HomeViewModel constructor
  // argument; swapping it with the seventh would still compile but would send each repository to
  // the other parameter.
  public final Provider<ShopRepository> secondShopRepositoryProvider;

  public final Provider<ConnectivityService> connectivityServiceProvider;

  // Stores the providers in the same order they are later read; nothing is null-checked here, so a
  // null provider only shows up as a NullPointerException when get is called.
  public HomeViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<BillRepository> billRepositoryProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<ShopRepository> shopRepositoryProvider,
      Provider<HelpRepository> helpRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ShopRepository> secondShopRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.billRepositoryProvider = billRepositoryProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.helpRepositoryProvider = helpRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.secondShopRepositoryProvider = secondShopRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public HomeViewModel get() {
    // Provider lookups run left to right in constructor parameter order, and an exception from any
    // provider stops construction before HomeViewModel is created.
    return newInstance(resourcesProvider.get(), userRepositoryProvider.get(), transactionRepositoryProvider.get(), preferencesProvider.get(), billRepositoryProvider.get(), timeUtilProvider.get(), shopRepositoryProvider.get(), helpRepositoryProvider.get(), preferencesRepositoryProvider.get(), configurationRepositoryProvider.get(), secondShopRepositoryProvider.get(), connectivityServiceProvider.get());
  }

  // Static entry point that wraps the constructor so code wiring the graph need not call new; it
  // adds no checks or caching.
  public static HomeViewModel_Factory create(Provider<ResourcesProvider> resourcesProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<BillRepository> billRepositoryProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<ShopRepository> shopRepositoryProvider,
      Provider<HelpRepository> helpRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ShopRepository> secondShopRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new HomeViewModel_Factory(resourcesProvider, userRepositoryProvider, transactionRepositoryProvider, preferencesProvider, billRepositoryProvider, timeUtilProvider, shopRepositoryProvider, helpRepositoryProvider, preferencesRepositoryProvider, configurationRepositoryProvider, secondShopRepositoryProvider, connectivityServiceProvider);
  }

  // Builds the view model from dependencies that are already resolved; the argument order must
  // match the HomeViewModel constructor exactly, which matters most for the two ShopRepository
  // arguments, since the type system cannot tell them apart.
  public static HomeViewModel newInstance(ResourcesProvider resourcesProvider,
      UserRepository userRepository, TransactionRepository transactionRepository,
      Preferences preferences, BillRepository billRepository, TimeUtil timeUtil,
      ShopRepository shopRepository, HelpRepository helpRepository,
      PreferencesRepository preferencesRepository, ConfigurationRepository configurationRepository,
      ShopRepository secondShopRepository,
      ConnectivityService connectivityService) {
    return new HomeViewModel(resourcesProvider, userRepository, transactionRepository, preferences, billRepository, timeUtil, shopRepository, helpRepository, preferencesRepository, configurationRepository, secondShopRepository, connectivityService);
  }
}
