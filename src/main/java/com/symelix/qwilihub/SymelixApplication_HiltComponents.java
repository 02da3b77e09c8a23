/*
 * Declares the Hilt component tree for the app as Dagger components, rooted at SingletonC.
 * ActivityRetainedC and ServiceC sit beneath SingletonC, ActivityC and ViewModelC beneath
 * ActivityRetainedC, FragmentC and ViewC beneath ActivityC, and ViewWithFragmentC beneath
 * FragmentC. Each child is attached by a builder module named in its parent's modules list. Hilt's
 * component managers fetch that child's Builder through entry-point interfaces the parent
 * implements, so a child can only be built from a live parent instance and the chain is created
 * top-down. Injection targets and ViewModels join through the injector interfaces and the key and
 * bind modules each component lists.
 */
package com.symelix.qwilihub;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.symelix.qwilihub.di.AppModule;
import com.symelix.qwilihub.di.PreferencesModule;
import com.symelix.qwilihub.di.RepositoryModule;
import com.symelix.qwilihub.init.AppWorkManagerInitializer;
import com.symelix.qwilihub.receiver.DownloadCompletedReceiver_GeneratedInjector;
import com.symelix.qwilihub.service.MessagingService_GeneratedInjector;
import com.symelix.qwilihub.ui.admin.AgentDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.admin.AgentRequestsViewModel_HiltModules;
import com.symelix.qwilihub.ui.authentication.CreatePinViewModel_HiltModules;
import com.symelix.qwilihub.ui.authentication.EnterPinViewModel_HiltModules;
import com.symelix.qwilihub.ui.authentication.IdViewModel_HiltModules;
import com.symelix.qwilihub.ui.authentication.LoginOrRegisterViewModel_HiltModules;
import com.symelix.qwilihub.ui.authentication.RegisterSelfieViewModel_HiltModules;
import com.symelix.qwilihub.ui.authentication.ResetPinQuizViewModel_HiltModules;
import com.symelix.qwilihub.ui.authentication.VerifyPhoneViewModel_HiltModules;
import com.symelix.qwilihub.ui.commissions.CommissionsDashboardViewModel_HiltModules;
import com.symelix.qwilihub.ui.commissions.CommissionsStructureAndCalculatorViewModel_HiltModules;
import com.symelix.qwilihub.ui.commissions.bonus.BonusStructureViewModel_HiltModules;
import com.symelix.qwilihub.ui.commissions.payout.CommissionsPayoutViewModel_HiltModules;
import com.symelix.qwilihub.ui.commissions.payout.ConfirmBankDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.deposit.DepositTypesViewModel_HiltModules;
import com.symelix.qwilihub.ui.deposit.card.CardDepositViewModel_HiltModules;
import com.symelix.qwilihub.ui.deposit.card.PaymentDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.deposit.instanteft.EnterEftAmountViewModel_HiltModules;
import com.symelix.qwilihub.ui.deposit.instanteft.InstantEftDepositFragment_GeneratedInjector;
import com.symelix.qwilihub.ui.deposit.instanteft.InstantEftDepositViewModel_HiltModules;
import com.symelix.qwilihub.ui.deposit.instore.InStoreDepositViewModel_HiltModules;
import com.symelix.qwilihub.ui.help.HelpArticleViewModel_HiltModules;
import com.symelix.qwilihub.ui.help.HelpCategoryViewModel_HiltModules;
import com.symelix.qwilihub.ui.help.HelpViewModel_HiltModules;
import com.symelix.qwilihub.ui.home.HomeViewModel_HiltModules;
import com.symelix.qwilihub.ui.intro.RegistrationViewModel_HiltModules;
import com.symelix.qwilihub.ui.profile.ProfileViewModel_HiltModules;
import com.symelix.qwilihub.ui.profile.PromoCodeViewModel_HiltModules;
import com.symelix.qwilihub.ui.promoCode.ApplyPromoCodeViewModel_HiltModules;
import com.symelix.qwilihub.ui.referrals.ReferralsViewModel_HiltModules;
import com.symelix.qwilihub.ui.selfie.SelfieViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.airtime.AirtimeViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bills.EnterBillDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bills.MakeBillPaymentViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bus.AddPassengerTypeViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bus.CheckoutSummaryViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bus.OutBoundTripsListViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bus.PassengerDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bus.PassengerInfoViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bus.PaymentSuccessViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bus.ReturnTripsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.bus.SearchBusViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.data.DataViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.dstv.EnterDstvDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.dstv.MakeDstvPaymentViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.global.GlobalAirtimeAndDataViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.global.airtime.GlobalAirtimeQuotationViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.global.data.GlobalDataQuotationsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.BasketViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.CollectionPointOperatorViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.CollectionPointViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.marketing.CampaignDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.marketing.CampaignsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mukuru.MukuruGenerateOrderViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mukuru.MukuruViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.providers.ProviderViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.providers.order.ServiceOrderViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.providers.payment.ServicePaymentViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.services.ServiceTypesViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.services.details.ServiceDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.services.insurance.InsuranceViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.services.leads.LeadsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.shop.ShopViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.utility.UtilityViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.vouchers.VouchersViewModel_HiltModules;
import com.symelix.qwilihub.ui.send.ChooseRecipientViewModel_HiltModules;
import com.symelix.qwilihub.ui.send.EnterSendAmountViewModel_HiltModules;
import com.symelix.qwilihub.ui.transactions.TransactionDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.transactions.TransactionsViewModel_HiltModules;
import com.symelix.qwilihub.workers.UpdateConfigurationsWorker_HiltModule;
import com.symelix.qwilihub.workers.UpdateVouchersWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Serves only as a container for component and module declarations that Dagger reads through their
 * annotations. The scope annotation on each nested component decides how long that component
 * caches bindings marked with the same scope: once per application for Singleton, or once per
 * ViewModel for ViewModelScoped. SingletonC's modules include HiltWrapper_WorkerFactoryModule and
 * one module per listed worker, which is how those workers obtain their injected factories.
 */
public final class SymelixApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated, since only its nested types
   * are meant to be used.
   */
  private SymelixApplication_HiltComponents() {
  }

  /**
   * A generated subcomponent of {@link SingletonC} used to support injection in any activity retained components.
   */
  @Subcomponent(
      modules = {
          AddPassengerTypeViewModel_HiltModules.KeyModule.class,
          AgentDetailsViewModel_HiltModules.KeyModule.class,
          AgentRequestsViewModel_HiltModules.KeyModule.class,
          AirtimeViewModel_HiltModules.KeyModule.class,
          ApplyPromoCodeViewModel_HiltModules.KeyModule.class,
          BasketViewModel_HiltModules.KeyModule.class,
          BonusStructureViewModel_HiltModules.KeyModule.class,
          CampaignDetailsViewModel_HiltModules.KeyModule.class,
          CampaignsViewModel_HiltModules.KeyModule.class,
          CardDepositViewModel_HiltModules.KeyModule.class,
          CheckoutSummaryViewModel_HiltModules.KeyModule.class,
          ChooseRecipientViewModel_HiltModules.KeyModule.class,
          CollectionPointOperatorViewModel_HiltModules.KeyModule.class,
          CollectionPointViewModel_HiltModules.KeyModule.class,
          CommissionsDashboardViewModel_HiltModules.KeyModule.class,
          CommissionsPayoutViewModel_HiltModules.KeyModule.class,
          CommissionsStructureAndCalculatorViewModel_HiltModules.KeyModule.class,
          ConfirmBankDetailsViewModel_HiltModules.KeyModule.class,
          CreatePinViewModel_HiltModules.KeyModule.class,
          DataViewModel_HiltModules.KeyModule.class,
          DeliveryDetailsViewModel_HiltModules.KeyModule.class,
          DepositTypesViewModel_HiltModules.KeyModule.class,
          EnterBillDetailsViewModel_HiltModules.KeyModule.class,
          EnterDstvDetailsViewModel_HiltModules.KeyModule.class,
          EnterEftAmountViewModel_HiltModules.KeyModule.class,
          EnterPinViewModel_HiltModules.KeyModule.class,
          EnterSendAmountViewModel_HiltModules.KeyModule.class,
          GlobalAirtimeAndDataViewModel_HiltModules.KeyModule.class,
          GlobalAirtimeQuotationViewModel_HiltModules.KeyModule.class,
          GlobalDataQuotationsViewModel_HiltModules.KeyModule.class,
          HelpArticleViewModel_HiltModules.KeyModule.class,
          HelpCategoryViewModel_HiltModules.KeyModule.class,
          HelpViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IdViewModel_HiltModules.KeyModule.class,
          InStoreDepositViewModel_HiltModules.KeyModule.class,
          InstantEftDepositViewModel_HiltModules.KeyModule.class,
          InsuranceViewModel_HiltModules.KeyModule.class,
          LeadsViewModel_HiltModules.KeyModule.class,
          LoginOrRegisterViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MakeBillPaymentViewModel_HiltModules.KeyModule.class,
          MakeDstvPaymentViewModel_HiltModules.KeyModule.class,
          MukuruGenerateOrderViewModel_HiltModules.KeyModule.class,
          MukuruViewModel_HiltModules.KeyModule.class,
          OrderDetailsViewModel_HiltModules.KeyModule.class,
          OutBoundTripsListViewModel_HiltModules.KeyModule.class,
          PassengerDetailsViewModel_HiltModules.KeyModule.class,
          PassengerInfoViewModel_HiltModules.KeyModule.class,
          PaymentDetailsViewModel_HiltModules.KeyModule.class,
          PaymentSuccessViewModel_HiltModules.KeyModule.class,
          ProductsViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PromoCodeViewModel_HiltModules.KeyModule.class,
          ProviderViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ReferralsViewModel_HiltModules.KeyModule.class,
          RegisterSelfieViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          ResetPinQuizViewModel_HiltModules.KeyModule.class,
          ReturnTripsViewModel_HiltModules.KeyModule.class,
          SearchBusViewModel_HiltModules.KeyModule.class,
          SelfieViewModel_HiltModules.KeyModule.class,
          ServiceDetailsViewModel_HiltModules.KeyModule.class,
          ServiceOrderViewModel_HiltModules.KeyModule.class,
          ServicePaymentViewModel_HiltModules.KeyModule.class,
          ServiceTypesViewModel_HiltModules.KeyModule.class,
          ShopViewModel_HiltModules.KeyModule.class,
          TransactionDetailsViewModel_HiltModules.KeyModule.class,
          TransactionsViewModel_HiltModules.KeyModule.class,
          UtilityViewModel_HiltModules.KeyModule.class,
          VerifyPhoneViewModel_HiltModules.KeyModule.class,
          VouchersViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityCBuilderModule and ViewModelCBuilderModule in this component's modules list make
    // ActivityC and ViewModelC its children, and ActivityComponentBuilderEntryPoint is how the
    // activity component manager reaches ActivityC.Builder from a retained instance. Each
    // ViewModel's KeyModule lives here while its BindsModule sits in ViewModelC, so a ViewModel
    // must appear in both lists to be both recognised and built. ActivityRetainedScoped bindings
    // outlive any single ActivityC, since one retained instance serves successive activity
    // instances across configuration changes.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A generated subcomponent of {@link FragmentC} used to support injection in any view with a {@link Fragment} component.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Child of FragmentC, because ViewWithFragmentCBuilderModule appears only in FragmentC's
     * modules, so views built through it can reach fragment-level bindings as well as those of
     * every ancestor. It declares no modules or injector interfaces of its own, so it adds no
     * bindings. Its ViewScoped cache is separate from ViewC's even though both use the same scope
     * annotation.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A generated subcomponent of {@link ActivityC} used to support injection in any {@link Fragment}s.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements InstantEftDepositFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // FragmentC implements the injector for InstantEftDepositFragment, the single fragment
    // injector listed, so that fragment's fields are filled from this component.
    // FragmentEntryPoint lets Hilt's default ViewModel factory for fragments be read from here,
    // and ViewWithFragmentComponentBuilderEntryPoint hands out ViewWithFragmentC.Builder. The
    // Builder extends FragmentComponentBuilder, which takes the Fragment instance before build, so
    // that fragment becomes a binding inside this component.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A generated subcomponent of {@link ActivityC} used to support injection in any {@link View}s.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Child of ActivityC through ViewCBuilderModule, so views created under an activity see
     * activity, activity-retained and singleton bindings but no fragment bindings. Like
     * ViewWithFragmentC it lists no modules. Its Builder extends ViewComponentBuilder, which takes
     * the View being injected.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A generated subcomponent of {@link ActivityRetainedC} used to support injection in any activity components.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityC carries MainActivity's injector, the one activity injector listed. Its two
    // HiltWrapper activity modules supply the activity-level bindings that Hilt's default
    // ViewModel factories rely on. The entry points let activity code fetch those factories, the
    // ViewModel-creation hook, and the FragmentC and ViewC builders. FragmentCBuilderModule and
    // ViewCBuilderModule here make FragmentC and ViewC its children. Its Builder extends
    // ActivityComponentBuilder, which takes the Activity instance.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A generated subcomponent of {@link ActivityRetainedC} used to support injection in any {@link ViewModel} components.
   */
  @Subcomponent(
      modules = {
          AddPassengerTypeViewModel_HiltModules.BindsModule.class,
          AgentDetailsViewModel_HiltModules.BindsModule.class,
          AgentRequestsViewModel_HiltModules.BindsModule.class,
          AirtimeViewModel_HiltModules.BindsModule.class,
          ApplyPromoCodeViewModel_HiltModules.BindsModule.class,
          BasketViewModel_HiltModules.BindsModule.class,
          BonusStructureViewModel_HiltModules.BindsModule.class,
          CampaignDetailsViewModel_HiltModules.BindsModule.class,
          CampaignsViewModel_HiltModules.BindsModule.class,
          CardDepositViewModel_HiltModules.BindsModule.class,
          CheckoutSummaryViewModel_HiltModules.BindsModule.class,
          ChooseRecipientViewModel_HiltModules.BindsModule.class,
          CollectionPointOperatorViewModel_HiltModules.BindsModule.class,
          CollectionPointViewModel_HiltModules.BindsModule.class,
          CommissionsDashboardViewModel_HiltModules.BindsModule.class,
          CommissionsPayoutViewModel_HiltModules.BindsModule.class,
          CommissionsStructureAndCalculatorViewModel_HiltModules.BindsModule.class,
          ConfirmBankDetailsViewModel_HiltModules.BindsModule.class,
          CreatePinViewModel_HiltModules.BindsModule.class,
          DataViewModel_HiltModules.BindsModule.class,
          DeliveryDetailsViewModel_HiltModules.BindsModule.class,
          DepositTypesViewModel_HiltModules.BindsModule.class,
          EnterBillDetailsViewModel_HiltModules.BindsModule.class,
          EnterDstvDetailsViewModel_HiltModules.BindsModule.class,
          EnterEftAmountViewModel_HiltModules.BindsModule.class,
          EnterPinViewModel_HiltModules.BindsModule.class,
          EnterSendAmountViewModel_HiltModules.BindsModule.class,
          GlobalAirtimeAndDataViewModel_HiltModules.BindsModule.class,
          GlobalAirtimeQuotationViewModel_HiltModules.BindsModule.class,
          GlobalDataQuotationsViewModel_HiltModules.BindsModule.class,
          HelpArticleViewModel_HiltModules.BindsModule.class,
          HelpCategoryViewModel_HiltModules.BindsModule.class,
          HelpViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IdViewModel_HiltModules.BindsModule.class,
          InStoreDepositViewModel_HiltModules.BindsModule.class,
          InstantEftDepositViewModel_HiltModules.BindsModule.class,
          InsuranceViewModel_HiltModules.BindsModule.class,
          LeadsViewModel_HiltModules.BindsModule.class,
          LoginOrRegisterViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MakeBillPaymentViewModel_HiltModules.BindsModule.class,
          MakeDstvPaymentViewModel_HiltModules.BindsModule.class,
          MukuruGenerateOrderViewModel_HiltModules.BindsModule.class,
          MukuruViewModel_HiltModules.BindsModule.class,
          OrderDetailsViewModel_HiltModules.BindsModule.class,
          OutBoundTripsListViewModel_HiltModules.BindsModule.class,
          PassengerDetailsViewModel_HiltModules.BindsModule.class,
          PassengerInfoViewModel_HiltModules.BindsModule.class,
          PaymentDetailsViewModel_HiltModules.BindsModule.class,
          PaymentSuccessViewModel_HiltModules.BindsModule.class,
          ProductsViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PromoCodeViewModel_HiltModules.BindsModule.class,
          ProviderViewModel_HiltModules.BindsModule.class,
          ReferralsViewModel_HiltModules.BindsModule.class,
          RegisterSelfieViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          ResetPinQuizViewModel_HiltModules.BindsModule.class,
          ReturnTripsViewModel_HiltModules.BindsModule.class,
          SearchBusViewModel_HiltModules.BindsModule.class,
          SelfieViewModel_HiltModules.BindsModule.class,
          ServiceDetailsViewModel_HiltModules.BindsModule.class,
          ServiceOrderViewModel_HiltModules.BindsModule.class,
          ServicePaymentViewModel_HiltModules.BindsModule.class,
          ServiceTypesViewModel_HiltModules.BindsModule.class,
          ShopViewModel_HiltModules.BindsModule.class,
          TransactionDetailsViewModel_HiltModules.BindsModule.class,
          TransactionsViewModel_HiltModules.BindsModule.class,
          UtilityViewModel_HiltModules.BindsModule.class,
          VerifyPhoneViewModel_HiltModules.BindsModule.class,
          VouchersViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Each BindsModule listed above contributes the binding that constructs one ViewModel, and
    // HiltWrapper_HiltViewModelFactory_ViewModelModule adds the ViewModel-level pieces Hilt's
    // factory needs. ViewModelFactoriesEntryPoint is how HiltViewModelFactory reads those bindings
    // from a fresh ViewModelC instance. Its Builder extends ViewModelComponentBuilder, which takes
    // the SavedStateHandle for the ViewModel being created, so each ViewModel gets its own
    // component and ViewModelScoped instances. Because its parent is ActivityRetainedC, a
    // ViewModel can depend on retained and singleton bindings but not on activity or fragment
    // ones.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A generated subcomponent of {@link SingletonC} used to support injection in any service components.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements MessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Child of SingletonC through ServiceCBuilderModule, so MessagingService, whose injector this
     * component implements, sees singleton bindings and its own ServiceScoped ones but nothing
     * tied to an activity. Its Builder extends ServiceComponentBuilder, which takes the Service
     * instance. The service component manager gets this Builder through
     * ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A generated component for {@link SingletonComponent}. This serves as
   * the base of
   * most of the other generated components in Hilt.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          PreferencesModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          RepositoryModule.class,
          UpdateConfigurationsWorker_HiltModule.class,
          UpdateVouchersWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SymelixApplication_GeneratedInjector, AppWorkManagerInitializer.WorkManagerEntryPoint, DownloadCompletedReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Every builder module below follows one pattern. Its `subcomponents` entry makes the named
   * component a child of whichever component lists the module, so moving the module between
   * `modules` arrays moves that component in the tree. This one is listed in SingletonC.
   * SingletonC also injects SymelixApplication and DownloadCompletedReceiver and exposes the
   * WorkManager entry point, so workers and that receiver resolve only singleton-level bindings.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    /**
     * Lets Hilt request the general ActivityRetainedComponentBuilder type from SingletonC and
     * receive ActivityRetainedC.Builder. Without this binding, Dagger could not resolve the
     * retained-builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC's modules, so each ActivityC is created from an existing
   * activity-retained instance and inherits its bindings, including those of the retained
   * lifecycle and SavedStateHandle modules declared there.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    /**
     * Binds ActivityC.Builder to ActivityComponentBuilder, the type
     * ActivityComponentBuilderEntryPoint returns, so the activity component manager never names
     * ActivityC directly.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC rather than ActivityC, which is why ViewModels built through
   * ViewModelC cannot be handed the Activity or any ActivityScoped object.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    /**
     * Supplies ViewModelComponentBuilder from ViewModelC.Builder. Hilt's ViewModel factory asks
     * for the general type and builds one ViewModelC for each ViewModel it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed in SingletonC, so ServiceC's parent is the root and services resolve nothing from
   * activity-level components.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, the builder that
     * ServiceComponentBuilderEntryPoint on SingletonC returns.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Listed in ActivityC, so ViewC sits beside FragmentC rather than under it. A view injected
   * through ViewC gets no fragment bindings; views that need those go through ViewWithFragmentC
   * instead.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    /**
     * Binds ViewComponentBuilder to ViewC.Builder for the ViewComponentBuilderEntryPoint that
     * ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed in FragmentC, placing ViewWithFragmentC one level deeper than ViewC so its views
   * resolve fragment-scoped bindings from the fragment that owns them.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Binds ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder, which is returned
     * through the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed in ActivityC, so each FragmentC is built from the activity component of the activity
   * hosting the fragment and shares that activity's ActivityScoped instances.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    /**
     * Binds FragmentComponentBuilder to FragmentC.Builder for FragmentComponentBuilderEntryPoint
     * on ActivityC. Taking away either this binding or FragmentCBuilderModule from ActivityC's
     * list leaves that entry point unresolvable.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }
}
