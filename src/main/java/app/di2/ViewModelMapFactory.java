/*
 * Assembles a fixed set of view-model keys and ties a view-model-level component to the app-wide
 * ServiceModule and the RetainedComponentImpl it was built with. Method a fills a b8.q_2 builder
 * with 83 entries, turns it into an og.j0_2 with g, and wraps that in a new cs.f_2 on every call.
 * Most entries pair a short literal key with Boolean.TRUE. Seven entries take both key and value
 * from generated key modules in the sell.mall packages. ViewModelComponentImpl holds one of these
 * factories as its component field.
 */
package app.di2;

import cs.f_2;
import app.form.PassengerScreens;
import app.auth.WalletScreens;
import app.booking.BusBookingScreens;
import og.j0_2;
import app.auth2.AuthScreensKt;
import app.payout.PayoutScreenKt;
import payment3.CardPaymentScreens;
import com.symelix.qwilihub.ui.sell.mall.CheckoutViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.symelix.qwilihub.ui.sell.mall.OrderTypeViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.OrderTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressViewModel_HiltModules;
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

/**
 * Extending BaseComponent lets an instance be used wherever ActivityInjector or the other
 * interfaces BaseComponent lists are expected.
 */
public final class ViewModelMapFactory extends BaseComponent {
   /**
    * A self-reference that always equals this, since it is final and set during construction.
    */
   public final ViewModelMapFactory viewModelMapFactory = this;
   public final ServiceModule appComponent;
   /**
    * The RetainedComponentImpl this component was created under; the constructor sets it once and
    * it is never replaced.
    */
   public final RetainedComponentImpl retainedComponent;

   // Class-name keys of the injectable view models
   public final f_2 a() {
      // The 83 here, and the 83 given to the builder on the next line, equal the number of t calls
      // below. When an entry is added or removed, both numbers should be kept in step with the
      // list.
      c0.c_2.m(83, "expectedSize");
      b8.q_2 builder = new b8.q_2(83);
      Boolean enabled = Boolean.TRUE;
      // Unlike the seven entries that call a KeyModule.provide(), each literal-key entry stores
      // the shared Boolean.TRUE held in enabled, so only the key tells them apart.
      builder.t("uo.n", enabled);
      builder.t("vo.k", enabled);
      builder.t("vo.n", enabled);
      int initFlag = BusBookingScreens.UNSET_B;
      builder.t("mo.m", enabled);
      builder.t("qn.f", enabled);
      builder.t("qn.l", enabled);
      builder.t("ko.m", enabled);
      builder.t("go.g", enabled);
      builder.t("tn.b", enabled);
      builder.t("to.f", enabled);
      builder.t("to.i", enabled);
      int screenFlag = CardPaymentScreens.InitialState;
      builder.t("wn.k", enabled);
      screenFlag = BusBookingScreens.UNSET_B;
      builder.t("mo.w", enabled);
      // Both halves come from generated code: the key is the lazyClassKeyName constant and the
      // value is whatever KeyModule.provide() returns. The collection point operator, collection
      // point, delivery address, order details, order type and products entries follow the same
      // pattern.
      builder.t(CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckoutViewModel_HiltModules.KeyModule.provide());
      builder.t("hp.f", enabled);
      builder.t("ip.c", enabled);
      builder.t(CollectionPointOperatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CollectionPointOperatorViewModel_HiltModules.KeyModule.provide());
      builder.t(CollectionPointViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CollectionPointViewModel_HiltModules.KeyModule.provide());
      builder.t("sn.q", enabled);
      screenFlag = PayoutScreenKt.initialCount;
      builder.t("un.m", enabled);
      builder.t("sn.u", enabled);
      screenFlag = PayoutScreenKt.initialCount;
      builder.t("un.r", enabled);
      screenFlag = AuthScreensKt.pinFlagI;
      builder.t("rn.n", enabled);
      builder.t("uo.x", enabled);
      builder.t("no.m", enabled);
      builder.t(DeliveryAddressViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeliveryAddressViewModel_HiltModules.KeyModule.provide());
      builder.t("oo.s", enabled);
      builder.t("vn.i", enabled);
      builder.t("lo.l", enabled);
      builder.t("po.j", enabled);
      builder.t("xn.f", enabled);
      builder.t("co.n", enabled);
      builder.t("hp.n", enabled);
      screenFlag = AuthScreensKt.pinFlagI;
      builder.t("rn.x", enabled);
      builder.t("ip.i", enabled);
      builder.t("qo.p", enabled);
      builder.t("ro.g", enabled);
      builder.t("so.j", enabled);
      builder.t("zn.b", enabled);
      builder.t("zn.e", enabled);
      builder.t("zn.h", enabled);
      builder.t("ao.c1", enabled);
      screenFlag = AuthScreensKt.pinFlagI;
      builder.t("rn.k0", enabled);
      builder.t("yn.c", enabled);
      builder.t("xn.m", enabled);
      builder.t("cp.g", enabled);
      builder.t("dp.n", enabled);
      screenFlag = AuthScreensKt.pinFlagI;
      builder.t("rn.o0", enabled);
      builder.t("rm.y", enabled);
      builder.t("lo.t", enabled);
      builder.t("po.p", enabled);
      builder.t("wo.d", enabled);
      builder.t("wo.l", enabled);
      builder.t(OrderDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderDetailsViewModel_HiltModules.KeyModule.provide());
      builder.t(OrderTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderTypeViewModel_HiltModules.KeyModule.provide());
      screenFlag = BusBookingScreens.UNSET_B;
      builder.t("mo.f0", enabled);
      screenFlag = BusBookingScreens.UNSET_B;
      builder.t("mo.v0", enabled);
      screenFlag = BusBookingScreens.UNSET_B;
      builder.t("mo.j1", enabled);
      screenFlag = CardPaymentScreens.InitialState;
      builder.t("wn.o", enabled);
      screenFlag = BusBookingScreens.UNSET_B;
      builder.t("mo.w1", enabled);
      builder.t(ProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProductsViewModel_HiltModules.KeyModule.provide());
      screenFlag = PassengerScreens.noneIndex;
      builder.t("fo.n", enabled);
      screenFlag = PassengerScreens.noneIndex;
      builder.t("fo.w", enabled);
      builder.t("xo.d", enabled);
      builder.t("ho.e", enabled);
      builder.t("ho.m", enabled);
      builder.t("ho.r", enabled);
      screenFlag = AuthScreensKt.pinFlagI;
      builder.t("rn.b1", enabled);
      builder.t("bo.q", enabled);
      screenFlag = AuthScreensKt.pinFlagI;
      builder.t("rn.j1", enabled);
      builder.t("mo.b2", enabled);
      builder.t("mo.n2", enabled);
      builder.t("io.u", enabled);
      builder.t("bp.d", enabled);
      builder.t("yo.c", enabled);
      builder.t("zo.l", enabled);
      builder.t("ap.f", enabled);
      builder.t("ep.b", enabled);
      screenFlag = WalletScreens.defaultFlags;
      builder.t("jp.f", enabled);
      screenFlag = WalletScreens.defaultFlags;
      builder.t("jp.t", enabled);
      builder.t("fp.m", enabled);
      screenFlag = AuthScreensKt.pinFlagI;
      builder.t("rn.s1", enabled);
      builder.t("gp.u", enabled);
      // g turns the filled builder into the og.j0_2 that the returned f_2 wraps. The builder is
      // local, so each call to a starts from an empty builder and yields a separate f_2.
      j0_2 keys = builder.g();
      return new f_2(keys);
   }

   /**
    * Stores both components as given; nothing is built here, and the key set only comes into being
    * when a is called.
    */
   public ViewModelMapFactory(ServiceModule appComponent, RetainedComponentImpl retainedComponent) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
   }
}
