/*
 * create picks one of three paths from mode, and source must hold the type that path casts it to.
 * Mode 0 builds a view-model component from the holder's singleton and retained components plus a
 * fresh SavedStateHandle. It then maps class names to providers and instantiates the requested
 * class, or throws when the registrations do not fit. Mode 1 ignores the requested class and
 * always returns a ViewModelReleaser built on the main activity's singleton component. Mode 2
 * scans the supplied initializers for the first one whose class matches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package pr

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.util2.CallbackHolder
import com.google.common.collect.ImmutableMap
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.ui.sell.mall.CheckoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.symelix.qwilihub.ui.sell.mall.OrderTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import java.io.Closeable
import app.common.TaggedHolder
import app.di.ActivityEntryPoint
import app.di.ViewModelReleaser
import app.di2.AppComponentImpl
import app.di2.RetainedComponentImpl
import app.di2.ViewModelComponentImpl

/**
 * Creates view models in one of three modes: Hilt-injected view models (0), the main
 * activity's retained view model (1), or from a list of initializers (2).
 */
class AppViewModelFactory(
    private val source: Any,
    private val mode: Int
) : ViewModelProvider.Factory {

  /**
   * Fixes mode at 2, so source is the initializer array that the else branch casts it back to.
   */
  constructor(initializers: Array<ViewModelInitializer<*>>) : this(initializers, 2)

  /**
   * Any mode other than 0 or 1 falls into the else branch, and a source that does not match its
   * mode fails with a ClassCastException.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    when (mode) {
      0 -> {
        val lifecycle = i_2()
        val builder = source as TaggedHolder
        // The handle must be stored on the holder before the component is built, because the
        // constructor below reads it back from there.
        builder.savedStateHandle = extras.createSavedStateHandle()
        val component = ViewModelComponentImpl(
            builder.singletonComponent as AppComponentImpl,
            builder.retainedComponent as RetainedComponentImpl,
            builder.savedStateHandle as SavedStateHandle
        )
        // The providers registered below are all read from this entry point.
        val entryPoint = l9.s_2.n(f_2::class.java, component) as f_2 as ViewModelComponentImpl
        // Sized for the 83 entries put below. Keys are fully qualified class names, as literals or
        // generated key names, so that modelClass.name can be looked up. Guava's build() rejects
        // duplicate keys, so each new view model needs its own unique entry here.
        val providers = ImmutableMap.builderWithExpectedSize<String, vu.a>(83)
        providers.put("uo.n", entryPoint.uoNProvider)
        providers.put("vo.k", entryPoint.voKProvider)
        providers.put("vo.n", entryPoint.voNProvider)
        providers.put("mo.m", entryPoint.moMProvider)
        providers.put("qn.f", entryPoint.qnFProvider)
        providers.put("qn.l", entryPoint.qnLProvider)
        providers.put("ko.m", entryPoint.koMProvider)
        providers.put("go.g", entryPoint.goGProvider)
        providers.put("tn.b", entryPoint.tnBProvider)
        providers.put("to.f", entryPoint.toFProvider)
        providers.put("to.i", entryPoint.toIProvider)
        providers.put("wn.k", entryPoint.wnKProvider)
        providers.put("mo.w", entryPoint.moWProvider)
        providers.put(CheckoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, entryPoint.checkoutViewModelProvider)
        providers.put("hp.f", entryPoint.hpFProvider)
        providers.put("ip.c", entryPoint.ipCProvider)
        providers.put(CollectionPointOperatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
            entryPoint.collectionPointOperatorViewModelProvider)
        providers.put(CollectionPointViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, entryPoint.collectionPointViewModelProvider)
        providers.put("sn.q", entryPoint.snQProvider)
        providers.put("un.m", entryPoint.unMProvider)
        providers.put("sn.u", entryPoint.snUProvider)
        providers.put("un.r", entryPoint.unRProvider)
        providers.put("rn.n", entryPoint.rnNProvider)
        providers.put("uo.x", entryPoint.uoXProvider)
        providers.put("no.m", entryPoint.noMProvider)
        providers.put(DeliveryAddressViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, entryPoint.deliveryAddressViewModelProvider)
        providers.put("oo.s", entryPoint.ooSProvider)
        providers.put("vn.i", entryPoint.vnIProvider)
        providers.put("lo.l", entryPoint.loLProvider)
        providers.put("po.j", entryPoint.poJProvider)
        providers.put("xn.f", entryPoint.xnFProvider)
        providers.put("co.n", entryPoint.coNProvider)
        providers.put("hp.n", entryPoint.hpNProvider)
        providers.put("rn.x", entryPoint.rnXProvider)
        providers.put("ip.i", entryPoint.ipIProvider)
        providers.put("qo.p", entryPoint.qoPProvider)
        providers.put("ro.g", entryPoint.roGProvider)
        providers.put("so.j", entryPoint.soJProvider)
        providers.put("zn.b", entryPoint.znBProvider)
        providers.put("zn.e", entryPoint.znEProvider)
        providers.put("zn.h", entryPoint.znHProvider)
        providers.put("ao.c1", entryPoint.aoC1Provider)
        providers.put("rn.k0", entryPoint.rnK0Provider)
        providers.put("yn.c", entryPoint.ynCProvider)
        providers.put("xn.m", entryPoint.xnMProvider)
        providers.put("cp.g", entryPoint.cpGProvider)
        providers.put("dp.n", entryPoint.dpNProvider)
        providers.put("rn.o0", entryPoint.rnO0Provider)
        providers.put("rm.y", entryPoint.rmYProvider)
        providers.put("lo.t", entryPoint.loTProvider)
        providers.put("po.p", entryPoint.poPProvider)
        providers.put("wo.d", entryPoint.woDProvider)
        providers.put("wo.l", entryPoint.woLProvider)
        providers.put(OrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, entryPoint.orderDetailsViewModelProvider)
        providers.put(OrderTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, entryPoint.orderTypeViewModelProvider)
        providers.put("mo.f0", entryPoint.moF0Provider)
        providers.put("mo.v0", entryPoint.moV0Provider)
        providers.put("mo.j1", entryPoint.moJ1Provider)
        providers.put("wn.o", entryPoint.wnOProvider)
        providers.put("mo.w1", entryPoint.moW1Provider)
        providers.put(ProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, entryPoint.productsViewModelProvider)
        providers.put("fo.n", entryPoint.foNProvider)
        providers.put("fo.w", entryPoint.foWProvider)
        providers.put("xo.d", entryPoint.xoDProvider)
        providers.put("ho.e", entryPoint.hoEProvider)
        providers.put("ho.m", entryPoint.hoMProvider)
        providers.put("ho.r", entryPoint.hoRProvider)
        providers.put("rn.b1", entryPoint.rnB1Provider)
        providers.put("bo.q", entryPoint.boQProvider)
        providers.put("rn.j1", entryPoint.rnJ1Provider)
        providers.put("mo.b2", entryPoint.moB2Provider)
        providers.put("mo.n2", entryPoint.moN2Provider)
        providers.put("io.u", entryPoint.ioUProvider)
        providers.put("bp.d", entryPoint.bpDProvider)
        providers.put("yo.c", entryPoint.yoCProvider)
        providers.put("zo.l", entryPoint.zoLProvider)
        providers.put("ap.f", entryPoint.apFProvider)
        providers.put("ep.b", entryPoint.epBProvider)
        providers.put("jp.f", entryPoint.jpFProvider)
        providers.put("jp.t", entryPoint.jpTProvider)
        providers.put("fp.m", entryPoint.fpMProvider)
        providers.put("rn.s1", entryPoint.rnS1Provider)
        providers.put("gp.u", entryPoint.gpUProvider)
        // The map is rebuilt on every create call. A class with no entry gives null and leads to
        // the "none was found" error below.
        val provider = providers.build()[modelClass.name]
        // Optional callback from the extras, used only for assisted creation.
        val creationCallback = extras[g_2.d] as ((Any?) -> Any?)?
        l9.s_2.n(f_2::class.java, component) as f_2
        // The assisted-factory map is empty, so this lookup yields null for every class and the
        // provider branch is taken.
        val assistedFactory = ImmutableMap.of<Class<*>, Any>()[modelClass]
        val viewModel: ViewModel
        // Without an assisted factory, a supplied creation callback is an error and a provider is
        // required. For example, a registered class with no callback is built through
        // provider.get().
        if (assistedFactory == null) {
          if (creationCallback != null) {
            throw IllegalStateException("Found creation callback but class " + modelClass.name
                + " does not have an assisted factory specified in @HiltViewModel.")
          }
          if (provider == null) {
            throw IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.name
                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
          }
          viewModel = provider.get() as ViewModel
        } else {
          // A class found in both registrations is rejected with an AssertionError rather than an
          // IllegalStateException.
          if (provider != null) {
            throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
          }
          if (creationCallback == null) {
            throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
          }
          // The callback receives the assisted factory and must return the view model.
          viewModel = creationCallback(assistedFactory) as ViewModel
        }
        // The closeable runs when the view model is cleared, calling a() on the object created at
        // the start of this branch.
        viewModel.addCloseable(Closeable { lifecycle.a() })
        return viewModel as T
      }
      1 -> {
        val callbackHolder = CallbackHolder(extras)
        // source must be the MainActivity, whose entry point supplies the singleton component.
        val singletonComponent =
            (er.c_2.p(source as MainActivity, ActivityEntryPoint::class.java) as ActivityEntryPoint as AppComponentImpl).singletonComponent
        // Each call creates a new retained component, so nothing is shared between releasers made
        // by separate create calls.
        val retainedComponent = RetainedComponentImpl(singletonComponent)
        // The cast is unchecked, so requesting a different class fails only where the caller uses
        // the result.
        return ViewModelReleaser(retainedComponent, callbackHolder) as T
      }
      else -> {
        val kClass = modelClass.kotlin
        val initializers = source as Array<ViewModelInitializer<*>>
        // The loop walks a copy of the array and stops at the first initializer whose clazz equals
        // the requested KClass. Later duplicates are ignored: with initializers for A, B and B, a
        // request for B uses the first B.
        val initializersCopy = initializers.copyOf()
        var viewModel: ViewModel? = null
        var match: ViewModelInitializer<*>? = null
        for (initializer in initializersCopy) {
          if (initializer.clazz == kClass) {
            match = initializer
            break
          }
        }
        if (match != null) {
          viewModel = match.initializer.invoke(extras)
        }
        // viewModel stays null only when no initializer matched, and the error then names the
        // class by its qualified name.
        if (viewModel == null) {
          throw IllegalArgumentException("No initializer set for given class " + kClass.qualifiedName)
        }
        return viewModel as T
      }
    }
  }
}
