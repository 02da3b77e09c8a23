/*
 * Composes one row of a list or grid. It reads items at the given index, casts the element to the
 * type that kind expects, and hands it with onItemClick to a card or row composable. invoke
 * receives the scope, the index, the composer and a change mask, in that order. Each branch fills
 * in the mask bits for the first two arguments, then lets the result of V decide between composing
 * the row and calling Y. Cases 0 to 3, 9 and the default cast the scope to ItemScope and the
 * others to LazyItemScope, so kind must match both the scope and the element type or a
 * ClassCastException follows.
 */
package app.dispatch2;

import androidx.compose.foundation.layout.c_2;
import androidx.datastore.preferences.protobuf.p1_2;

import activation.screen.ActivationComposables;
import app.booking.TripClickLambda;
import app.booking.TripFooterLambda;
import app.commission.TagColor;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ComposerImpl;
import app.deposit.DepositType;
import app.gestures.ItemScope;
import app.referrals.ReferralComposables;
import app.support2.AppUtils;
import app.ui.compose.ComposeComponents;
import app.ui.compose.CountryItem;
import app.ui.compose.CountryPickerUi;
import agent.ui.AgentScreens;
import shape.Shape;
import shape.ShapeDefaults;
import lambdas.ComposableLambdas;
import modifier.Modifier;
import modifier.ModifierCompanion;
import lazylist.LazyItemScope;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.symelix.qwilihub.data.local.entities.ActivationData;
import com.symelix.qwilihub.data.local.entities.AgentData;
import com.symelix.qwilihub.data.local.entities.BillerInfo;
import com.symelix.qwilihub.data.local.entities.LocationInfo;
import com.symelix.qwilihub.data.local.entities.ReferralData;
import com.symelix.qwilihub.data.local.entities.ShopInfo;
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip;
import com.symelix.qwilihub.data.remote.json.ServiceJson;
import com.symelix.qwilihub.ui.sell.services.ServiceType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Content of one lazy list or grid row; kind selects the item type, clicks go to onItemClick.
public final class ListItemContent implements Function4 {

	/**
	 * Selects the branch in invoke by element type: 0 billers, 1 locations, 2 service types, 3
	 * shops, 4 referrals, 5 and 6 outbound trips, 7 agents, 8 countries, 9 deposit types, 10
	 * activations, and any other value service JSON entries.
	 */
	public final int kind;

	/**
	 * Elements read by position. Their runtime type must match what the chosen kind casts to, and
	 * the index passed to invoke must lie within the list's size.
	 */
	public final List items;

	/**
	 * Click target. Some branches pass it straight to the row composable, and others wrap it
	 * together with the element in an ActionDispatcher or TripClickLambda.
	 */
	public final Function1 onItemClick;

	public ListItemContent(List items, int kind, Function1 onItemClick) {
		this.kind = kind;
		this.items = items;
		this.onItemClick = onItemClick;
	}

	/**
	 * Always returns Unit.INSTANCE. The index p1 goes through Number.intValue, so it is narrowed
	 * to int before use.
	 */
	@Override
	public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
		switch (kind) {
			case 0: {
				ItemScope $this$items = (ItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				// Bits under mask 6 describe p0. When the caller left them at zero, they are set
				// to 4 if f returns true for the scope and to 2 otherwise; a value the caller
				// supplied there is left untouched.
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				// Same scheme for the index under mask 48: 32 when d returns true, 16 otherwise.
				// Example: $changed 0, f false and d true give 0 | 2 | 32 = 34.
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				// Mask 147 keeps bits 1, 2, 16 and 128. The second argument is false only when the
				// masked value is exactly 146, meaning bit 1 is clear and bits 2, 16 and 128 are
				// set. With 34 the masked value is 2, so true is passed; with 146 it is false.
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					BillerInfo billerInfo = (BillerInfo) items.get(i);
					composerImpl.e0(-536514905);
					// The biller's image name is resolved through FirebaseStorage.getInstance()
					// each time this branch runs. The reference goes to TitledCard as its fourth
					// argument, while the fifth stays null.
					StorageReference reference = FirebaseStorage.getInstance().c(billerInfo.getImage_name());
					String display_name = billerInfo.getDisplay_name();
					Modifier modifier = c_2.i(ModifierCompanion.a, 104);
					// A single | runs both checks every time, so h is still called on the item
					// even when f has already returned true; using || would skip that call.
					boolean invalid = (composerImpl.f(onItemClick)) | (composerImpl.h(billerInfo));
					Object cached = composerImpl.Q();
					// A new ActionDispatcher of kind 0 is built only when a check returned true or
					// Q returned the ComposerCompanion.a marker. Otherwise the object Q returned
					// is reused as the handler.
					if (invalid || cached == ComposerCompanion.a) {
						Function0 newOnClick = new ActionDispatcher(0, onItemClick, billerInfo);
						composerImpl.p0(newOnClick);
						cached = newOnClick;
					}
					Function0 onClick = (Function0) cached;
					ComposeComponents.TitledCard(display_name, modifier, 0, reference, null, null, onClick, composerImpl, 48, 52);
					// Pairs with the e0 call at the top of this branch. Each composed path in this
					// method calls e0 with its own constant first and q(false) last, so keep both
					// calls when moving code.
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 1: {
				ItemScope $this$items = (ItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					LocationInfo locationInfo = (LocationInfo) items.get(i);
					composerImpl.e0(-980124895);
					String image_url = locationInfo.getImage_url();
					// An empty URL gives the location pin resource id; any non-empty URL gives 0.
					int it = (locationInfo.getImage_url().length() == 0) ? com.symelix.qwilihub.R.drawable.vd_location_pin : 0;
					String location_name = locationInfo.getLocation_name();
					Modifier modifier = c_2.i(ModifierCompanion.a, 104);
					TagColor tagColor = TagColor.GOLD;
					boolean invalid = (composerImpl.f(onItemClick)) | (composerImpl.h(locationInfo));
					Object cached = composerImpl.Q();
					if (invalid || cached == ComposerCompanion.a) {
						// Uses ActionDispatcher kind 2 under the same rebuild rule as the biller
						// case, capturing onItemClick and this location.
						Function0 newOnClick = new ActionDispatcher(2, onItemClick, locationInfo);
						composerImpl.p0(newOnClick);
						cached = newOnClick;
					}
					Function0 onClick = (Function0) cached;
					// Unlike the biller card, this one receives the URL string instead of a
					// storage reference, plus a GOLD tag.
					ComposeComponents.TitledCard(location_name, modifier, it, null, image_url, tagColor, onClick, composerImpl, 196656, 8);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 2: {
				ItemScope $this$items = (ItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					// ServiceType exposes serviceIcon and title as fields. The icon id goes in the
					// third argument, the same position where cases 1 and 3 pass their computed
					// drawable id.
					ServiceType serviceType = (ServiceType) items.get(i);
					composerImpl.e0(622338437);
					int serviceIcon = serviceType.serviceIcon;
					String title = serviceType.title;
					Modifier modifier = c_2.i(ModifierCompanion.a, 104);
					boolean invalid = (composerImpl.f(onItemClick)) | (composerImpl.h(serviceType));
					Object cached = composerImpl.Q();
					if (invalid || cached == ComposerCompanion.a) {
						Function0 newOnClick = new ActionDispatcher(3, onItemClick, serviceType);
						composerImpl.p0(newOnClick);
						cached = newOnClick;
					}
					Function0 onClick = (Function0) cached;
					ComposeComponents.TitledCard(title, modifier, serviceIcon, null, null, null, onClick, composerImpl, 48, 56);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 3: {
				ItemScope $this$items = (ItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					ShopInfo shopInfo = (ShopInfo) items.get(i);
					composerImpl.e0(610952273);
					String image_url = shopInfo.getImage_url();
					// A non-empty URL gives 0. Otherwise a shop_type equal to MALL ignoring case,
					// such as "mall", gives ic_mall, and any other type, null included, gives the
					// other shop drawable.
					int it = (shopInfo.getImage_url().length() > 0) ? 0 : "MALL".equalsIgnoreCase(shopInfo.getShop_type()) ? com.symelix.qwilihub.R.drawable.ic_mall : com.symelix.qwilihub.R.drawable.shoprite;
					String shop_name = shopInfo.getShop_name();
					Modifier modifier = c_2.i(ModifierCompanion.a, 104);
					// The tag follows the same shop_type test: a MALL shop gets GOLD and every
					// other shop gets OTHER, whether or not it has an image.
					TagColor tagColor = "MALL".equalsIgnoreCase(shopInfo.getShop_type()) ? TagColor.GOLD : TagColor.OTHER;
					boolean invalid = (composerImpl.f(onItemClick)) | (composerImpl.h(shopInfo));
					Object cached = composerImpl.Q();
					if (invalid || cached == ComposerCompanion.a) {
						Function0 newOnClick = new ActionDispatcher(4, onItemClick, shopInfo);
						composerImpl.p0(newOnClick);
						cached = newOnClick;
					}
					Function0 onClick = (Function0) cached;
					ComposeComponents.TitledCard(shop_name, modifier, it, null, image_url, tagColor, onClick, composerImpl, 48, 8);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 4: {
				LazyItemScope $this$items = (LazyItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					ReferralData referralData = (ReferralData) items.get(i);
					composerImpl.e0(-1204079257);
					// Referral rows receive onItemClick directly; no handler is cached in this
					// branch.
					ReferralComposables.ReferralItem(referralData, onItemClick, composerImpl, 0);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 5: {
				LazyItemScope $this$items = (LazyItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					// Cases 5 and 6 differ only in their group constants and in the 0 or 1 passed
					// to both TripClickLambda and TripFooterLambda, so compare the two when
					// editing either.
					OutboundTrip trip = (OutboundTrip) items.get(i);
					composerImpl.e0(1916222349);
					Shape cornerShape = ShapeDefaults.a(10);
					boolean invalid = (composerImpl.f(onItemClick)) | (composerImpl.h(trip));
					Object cached = composerImpl.Q();
					if (invalid || cached == ComposerCompanion.a) {
						Function0 newOnClick = new TripClickLambda(onItemClick, trip, 0);
						composerImpl.p0(newOnClick);
						cached = newOnClick;
					}
					Function0 onClick = (Function0) cached;
					// The row body is a TripFooterLambda wrapped by ComposableLambdas.e with its
					// own constant. The cached click handler is the first argument.
					AppUtils.ClickableBox(onClick, null, cornerShape, 0L, null, 0.0f, ComposableLambdas.e(529737299, new TripFooterLambda(trip, 0), composerImpl), composerImpl, 805306368, 502);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 6: {
				LazyItemScope $this$items = (LazyItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					OutboundTrip trip = (OutboundTrip) items.get(i);
					composerImpl.e0(392914829);
					Shape cornerShape = ShapeDefaults.a(10);
					boolean invalid = (composerImpl.f(onItemClick)) | (composerImpl.h(trip));
					Object cached = composerImpl.Q();
					if (invalid || cached == ComposerCompanion.a) {
						Function0 newOnClick = new TripClickLambda(onItemClick, trip, 1);
						composerImpl.p0(newOnClick);
						cached = newOnClick;
					}
					Function0 onClick = (Function0) cached;
					AppUtils.ClickableBox(onClick, null, cornerShape, 0L, null, 0.0f, ComposableLambdas.e(-1613858989, new TripFooterLambda(trip, 1), composerImpl), composerImpl, 805306368, 502);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 7: {
				LazyItemScope $this$items = (LazyItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					// Agents, like referrals and activations, pass onItemClick straight through to
					// their row composable.
					AgentData agent = (AgentData) items.get(i);
					composerImpl.e0(1401469669);
					AgentScreens.AgentItem(agent, onItemClick, composerImpl, 0);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 8: {
				LazyItemScope $this$items = (LazyItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					CountryItem countryItem = (CountryItem) items.get(i);
					composerImpl.e0(1037662064);
					CountryPickerUi.CountryRow(countryItem, onItemClick, composerImpl, 0);
					// Each country row is followed by a second call, to p1_2.a, on the same
					// composer, so every country entry makes two calls here.
					p1_2.a(androidx.compose.foundation.layout.a.p(ModifierCompanion.a, 0.0f, 6, 0.0f, 0.0f, 13), 0L, 0.0f, 0.0f, composerImpl, 6, 14);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 9: {
				ItemScope $this$items = (ItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					DepositType depositType = (DepositType) items.get(i);
					composerImpl.e0(633588695);
					int icon = depositType.icon;
					String title = depositType.title;
					Modifier modifier = c_2.i(ModifierCompanion.a, 104);
					// Here the deposit type goes to f rather than h, unlike the other cached
					// handlers in this method; both results still combine with a single |.
					boolean invalid = (composerImpl.f(onItemClick)) | (composerImpl.f(depositType));
					Object cached = composerImpl.Q();
					if (invalid || cached == ComposerCompanion.a) {
						Function0 newOnClick = new ActionDispatcher(10, onItemClick, depositType);
						composerImpl.p0(newOnClick);
						cached = newOnClick;
					}
					Function0 onClick = (Function0) cached;
					ComposeComponents.TitledCard(title, modifier, icon, null, null, null, onClick, composerImpl, 48, 56);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			case 10: {
				LazyItemScope $this$items = (LazyItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					ActivationData activationData = (ActivationData) items.get(i);
					composerImpl.e0(-554994984);
					// Activation rows take the raw element and onItemClick; no handler is cached
					// in this branch.
					ActivationComposables.ActivationItem(activationData, onItemClick, composerImpl, 0);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
			// Every kind other than 0 to 10 lands here and treats the elements as ServiceJson, so
			// a stray kind paired with another list type fails at the cast below.
			default: {
				ItemScope $this$items = (ItemScope) p0;
				int i = ((Number) p1).intValue();
				Composer $composer = (Composer) p2;
				int $changed = ((Number) p3).intValue();
				ComposerImpl composerImpl = (ComposerImpl) $composer;
				if ((6 & $changed) == 0) {
					$changed |= (composerImpl.f($this$items)) ? 4 : 2;
				}
				if ((48 & $changed) == 0) {
					$changed |= (composerImpl.d(i)) ? 32 : 16;
				}
				if (composerImpl.V($changed & 1, ($changed & 147) != 146)) {
					ServiceJson service = (ServiceJson) items.get(i);
					composerImpl.e0(1341469738);
					// The service's image_url is resolved through FirebaseStorage in the same way
					// as the biller image name, and TitledCard receives the reference with a
					// drawable id of 0.
					StorageReference reference = FirebaseStorage.getInstance().c(service.getImage_url());
					String name = service.getName();
					Modifier modifier = c_2.i(ModifierCompanion.a, 104);
					boolean invalid = (composerImpl.f(onItemClick)) | (composerImpl.h(service));
					Object cached = composerImpl.Q();
					if (invalid || cached == ComposerCompanion.a) {
						// Uses ActionDispatcher kind 11. Across this method the kinds used are 0,
						// 2, 3, 4, 10 and 11.
						Function0 newOnClick = new ActionDispatcher(11, onItemClick, service);
						composerImpl.p0(newOnClick);
						cached = newOnClick;
					}
					Function0 onClick = (Function0) cached;
					ComposeComponents.TitledCard(name, modifier, 0, reference, null, null, onClick, composerImpl, 48, 52);
					composerImpl.q(false);
				} else {
					composerImpl.Y();
				}
				return Unit.INSTANCE;
			}
		}
	}
}
