/*
 * Defines a closed set of screen objects, each pairing one route string with an f that looks up
 * BusSearchEvents and/or MainState through holder.M(composer), takes holder.T(), sometimes reads
 * one or two results through g0_2.L or g0_2.K, and passes them all to a single screen function.
 * The base class answers b(), c(), d() and e() the same way for every object, so the objects
 * differ only in their route and in f. Inside f the steps always run in this order: g0 with a
 * per-screen key, the dirty-bit check, then either the screen call or Y(), and finally the lambda
 * set on u().
 */
package app.navigation2

import app.compose.runtime.p_2
import app.compose.runtime.x_2
import android.os.Bundle
import app.about.NavHostFactory
import activation.screen.ActivationComposables
import app.address.DeliveryDetails
import app.auth.WalletScreens
import app.booking.BusSearchScreens
import app.campaigns.ComposeHelper
import app.core4.ListRenderer
import app.deposit.DepositFeesContent
import app.form.PassengerScreens
import app.help.HelpComposables
import app.home.HomeScreens
import app.payout.PayoutScreenKt
import app.points.PointsScreens
import app.referrals.ReferralScreens
import app.sendpoints.PreconditionChecks
import app.state.BusSearchEvents
import app.state.MainState
import app.ui.cache.CommonUtils as CacheUtils
import app.ui.common.ComposeHelpers
import app.holder.t_2
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt
import app.core2.g0_2

// Each screen's f follows the compiled restart-group pattern: it runs the screen only when the
// composer asks for it and registers itself to run again on recomposition.
sealed class AppScreen : AppDestination, aq.a, aq.i_2 {
    /**
     * No object overrides this method, so every screen reports an empty list.
     */
    override fun b(): List<Any?> = emptyList()

    /**
     * No object overrides this method either, so every screen reports an empty list, typed as a
     * read-only List.
     */
    override fun c(): List<Any?> = emptyList()

    /**
     * No object overrides this method, so every screen returns the same aq.b_2.c value.
     */
    override fun d(): aq.e_2 = aq.b_2.c

    /**
     * savedState is ignored whether or not it is null, and Unit is returned, so no screen here
     * restores anything from the Bundle.
     */
    override fun e(savedState: Bundle?): Any = Unit

    /**
     * Route "delivery-address". This is the only screen that reads a result through g0_2.K instead
     * of g0_2.L, passing holder.G() as an extra argument and DeliveryDetails as the class.
     */
    object DeliveryAddress : AppScreen() {
        /**
         * In every object, a() and getRoute() return the same literal. Change both together so the
         * two methods never disagree.
         */
        override fun a(): String = "delivery-address"
        override fun getRoute(): String = "delivery-address"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            // Each object passes its own integer key here, and all seventeen keys in this file
            // differ from one another.
            composerImpl.g0(-1966791362)
            // The value 4 is used when f(holder) returns true and 2 when it returns false; changed
            // is then ORed in. Example: with changed = 0, a true result gives dirty = 4 and a
            // false result gives dirty = 2.
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            // The second argument is false only when the low two bits are exactly 2. With changed
            // = 0 and f false, dirty is 2, so the argument is false. When the re-run lambda passes
            // changed = 1, dirty becomes 3 or 5, the low bits are 3 or 1, so the argument is true
            // and the first argument is 1.
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // One dependencies value serves both lookups. Each b() result is cast with as,
                // which throws if the value is null or of another type.
                val dependencies = holder.M(composerImpl)
                val bus = dependencies.b(BusSearchEvents::class) as BusSearchEvents
                val mainState = dependencies.b(MainState::class) as MainState
                val navBack = holder.T()
                // This e0 call comes just before g0_2.K, which is the last argument evaluated, so
                // no other composer call falls between the two.
                composerImpl.e0(-1438511562)
                // The leading null and the trailing 0, 1 are passed as they stand. This is the
                // only screen call in the file that ends with two integers instead of one.
                DeliveryAddressScreenKt.DeliveryAddressScreen(
                    null, bus, mainState, navBack,
                    g0_2.K(holder, holder.G(), DeliveryDetails::class.java, composerImpl, false),
                    composerImpl, 0, 1)
            } else {
                // This branch runs when V returns false; the screen function is not called at all
                // on this path.
                composerImpl.Y()
            }
            // If u() returns null, the safe call skips setting the lambda. The lambda ignores its
            // Int argument and ORs 1 into changed, so the next run sees dirty and 1 equal to 1,
            // while any higher bits from the caller are kept.
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object About : AppScreen() {
        override fun a(): String = "about"
        override fun getRoute(): String = "about"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(918945752)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // This screen reads only BusSearchEvents and holder.T(). It does no MainState
                // lookup, reads no g0_2 result, and, unlike most screens, passes no leading null.
                NavHostFactory.AboutScreen(
                    holder.M(composerImpl).b(BusSearchEvents::class) as BusSearchEvents,
                    holder.T(),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object Activations : AppScreen() {
        override fun a(): String = "activations"
        override fun getRoute(): String = "activations"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(340868620)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // The inputs are the same as About's, with a leading null added.
                ActivationComposables.ActivationsScreen(
                    null,
                    holder.M(composerImpl).b(BusSearchEvents::class) as BusSearchEvents,
                    holder.T(),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object Airtime : AppScreen() {
        override fun a(): String = "airtime"
        override fun getRoute(): String = "airtime"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(-2065922836)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // Airtime, DataBundles and Mukuru share this exact shape: two lookups, holder.T(),
                // and two g0_2.L results.
                val dependencies = holder.M(composerImpl)
                val appAppState = dependencies.b(BusSearchEvents::class) as BusSearchEvents
                val mainState = dependencies.b(MainState::class) as MainState
                val navBack = holder.T()
                composerImpl.e0(-57045674)
                // This result is bound in its own statement before the second e0 call, so each
                // e0(-57045674) is followed directly by its own L call.
                // Boolean::class.javaObjectType is the boxed java.lang.Boolean class, not the
                // primitive boolean class.
                val loginResult = g0_2.L(
                    holder, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType, composerImpl, false)
                // The same key is repeated once for each L call. The second L call runs as the
                // last argument of AirtimeScreen, after the earlier arguments are evaluated left
                // to right.
                composerImpl.e0(-57045674)
                // The LoginUsingPhoneViewModel result and the Routes result are passed in that
                // order. Both are typed Boolean, so swapping them still compiles but swaps what
                // the screen receives.
                ComposeHelpers.AirtimeScreen(
                    null, appAppState, mainState, navBack, loginResult,
                    g0_2.L(holder, Routes::class.java, Boolean::class.javaObjectType, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object Campaigns : AppScreen() {
        override fun a(): String = "campaigns"
        override fun getRoute(): String = "campaigns"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(632764292)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // Same shape as Activations: a null, BusSearchEvents, then holder.T().
                ComposeHelper.CampaignsScreen(
                    null,
                    holder.M(composerImpl).b(BusSearchEvents::class) as BusSearchEvents,
                    holder.T(),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object SendPoints : AppScreen() {
        override fun a(): String = "send-points"
        override fun getRoute(): String = "send-points"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(1040533884)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // Both lookups come from one dependencies value, and no g0_2 result is read.
                val dependencies = holder.M(composerImpl)
                PreconditionChecks.SendPointsScreen(
                    null,
                    dependencies.b(BusSearchEvents::class) as BusSearchEvents,
                    dependencies.b(MainState::class) as MainState,
                    holder.T(),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object CommissionsPayout : AppScreen() {
        override fun a(): String = "commissions-payout"
        override fun getRoute(): String = "commissions-payout"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(1135069850)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                val dependencies = holder.M(composerImpl)
                val bus = dependencies.b(BusSearchEvents::class) as BusSearchEvents
                val mainState = dependencies.b(MainState::class) as MainState
                val navBack = holder.T()
                // There is a single e0 call before the single L call, which reads from
                // LoginUsingPhoneViewModel with a boxed Boolean result type. DepositTypes and
                // Profile repeat this pattern.
                composerImpl.e0(-57045674)
                PayoutScreenKt.CommissionsPayoutScreen(
                    null, bus, mainState, navBack,
                    g0_2.L(holder, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object DataBundles : AppScreen() {
        override fun a(): String = "data-bundles"
        override fun getRoute(): String = "data-bundles"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(1678976268)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                val dependencies = holder.M(composerImpl)
                val appAppState = dependencies.b(BusSearchEvents::class) as BusSearchEvents
                val mainState = dependencies.b(MainState::class) as MainState
                val navBack = holder.T()
                composerImpl.e0(-57045674)
                // Identical to Airtime except for the g0 key and the target function,
                // ListRenderer.DataBundlesScreen.
                val loginResult = g0_2.L(
                    holder, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType, composerImpl, false)
                composerImpl.e0(-57045674)
                ListRenderer.DataBundlesScreen(
                    null, appAppState, mainState, navBack, loginResult,
                    g0_2.L(holder, Routes::class.java, Boolean::class.javaObjectType, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object DepositTypes : AppScreen() {
        override fun a(): String = "deposit-types"
        override fun getRoute(): String = "deposit-types"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(684108012)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                val dependencies = holder.M(composerImpl)
                val appAppState = dependencies.b(BusSearchEvents::class) as BusSearchEvents
                val mainState = dependencies.b(MainState::class) as MainState
                val navBack = holder.T()
                composerImpl.e0(-57045674)
                // The inputs match CommissionsPayout exactly: bus, mainState, navBack and the
                // login result.
                DepositFeesContent.DepositTypesScreen(
                    null, appAppState, mainState, navBack,
                    g0_2.L(holder, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object EnterEftAmount : AppScreen() {
        override fun a(): String = "enter-eft-amount"
        override fun getRoute(): String = "enter-eft-amount"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(1914626284)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                val dependencies = holder.M(composerImpl)
                // CacheUtils is the import alias for app.ui.cache.CommonUtils. The inputs are the
                // same as SendPoints: null, both lookups, then holder.T().
                CacheUtils.EnterEftAmountScreen(
                    null,
                    dependencies.b(BusSearchEvents::class) as BusSearchEvents,
                    dependencies.b(MainState::class) as MainState,
                    holder.T(),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object Help : AppScreen() {
        /**
         * This route starts with an underscore, as Transactions does, and both a() and getRoute()
         * carry it.
         */
        override fun a(): String = "_help"
        override fun getRoute(): String = "_help"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(-850025428)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // This is the only screen call that takes two leading nulls before
                // BusSearchEvents.
                HelpComposables.HelpScreen(
                    null, null,
                    holder.M(composerImpl).b(BusSearchEvents::class) as BusSearchEvents,
                    holder.T(),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object MainScreen : AppScreen() {
        override fun a(): String = "main_screen"
        override fun getRoute(): String = "main_screen"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(1043215660)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // This screen reads MainState only; it is the one screen that skips
                // BusSearchEvents.
                val mainState = holder.M(composerImpl).b(MainState::class) as MainState
                val navBack = holder.T()
                composerImpl.e0(-57045674)
                // Here MainResultDestination supplies the Boolean result instead of
                // LoginUsingPhoneViewModel.
                HomeScreens.MainScreen(
                    null, mainState, navBack,
                    g0_2.L(holder, MainResultDestination::class.java, Boolean::class.javaObjectType, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object Mukuru : AppScreen() {
        override fun a(): String = "mukuru"
        override fun getRoute(): String = "mukuru"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(606800172)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                val dependencies = holder.M(composerImpl)
                val bus = dependencies.b(BusSearchEvents::class) as BusSearchEvents
                val mainState = dependencies.b(MainState::class) as MainState
                val navBack = holder.T()
                composerImpl.e0(-57045674)
                // Same two-result pattern as Airtime: the login result is bound first, then Routes
                // is read inline as the last argument.
                val loginResult = g0_2.L(
                    holder, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType, composerImpl, false)
                composerImpl.e0(-57045674)
                PointsScreens.MukuruScreen(
                    null, bus, mainState, navBack, loginResult,
                    g0_2.L(holder, Routes::class.java, Boolean::class.javaObjectType, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object Profile : AppScreen() {
        override fun a(): String = "profile"
        override fun getRoute(): String = "profile"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(-1082997872)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                val dependencies = holder.M(composerImpl)
                val bus = dependencies.b(BusSearchEvents::class) as BusSearchEvents
                val mainState = dependencies.b(MainState::class) as MainState
                val navBack = holder.T()
                composerImpl.e0(-57045674)
                // The inputs match CommissionsPayout: bus, mainState, navBack and the login
                // result.
                PassengerScreens.ProfileScreen(
                    null, bus, mainState, navBack,
                    g0_2.L(holder, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object AddReferral : AppScreen() {
        override fun a(): String = "add-referral"
        override fun getRoute(): String = "add-referral"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(1948439660)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // After the leading null, only BusSearchEvents and holder.T() are passed, as with
                // Campaigns.
                ReferralScreens.AddReferralScreen(
                    null,
                    holder.M(composerImpl).b(BusSearchEvents::class) as BusSearchEvents,
                    holder.T(),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object SearchBus : AppScreen() {
        override fun a(): String = "search-bus"
        override fun getRoute(): String = "search-bus"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(-1140088658)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                val dependencies = holder.M(composerImpl)
                val bus = dependencies.b(BusSearchEvents::class) as BusSearchEvents
                val mainState = dependencies.b(MainState::class) as MainState
                val navBack = holder.T()
                composerImpl.e0(-57045674)
                // This is the only L call whose result type is PassengerTypeData instead of a
                // boxed Boolean; it reads through PassengerTypeDestination.
                BusSearchScreens.SearchBusScreen(
                    null, bus, mainState, navBack,
                    g0_2.L(holder, PassengerTypeDestination::class.java, PassengerTypeData::class.java, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }

    object Transactions : AppScreen() {
        override fun a(): String = "_transactions"
        override fun getRoute(): String = "_transactions"

        override fun f(holder: t_2, composer: p_2, changed: Int) {
            val composerImpl = composer as x_2
            composerImpl.g0(-1306964052)
            val dirty = (if (composerImpl.f(holder)) 4 else 2) or changed
            if (composerImpl.V(dirty and 1, (dirty and 3) != 2)) {
                // This screen takes BusSearchEvents but not MainState, so holder.M is called
                // inline and only once.
                val bus = holder.M(composerImpl).b(BusSearchEvents::class) as BusSearchEvents
                val navBack = holder.T()
                composerImpl.e0(-57045674)
                WalletScreens.TransactionsScreen(
                    null, bus, navBack,
                    g0_2.L(holder, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType, composerImpl, false),
                    composerImpl, 0)
            } else {
                composerImpl.Y()
            }
            composerImpl.u()?.d = { nextComposer: p_2, _: Int -> f(holder, nextComposer, changed or 1) }
        }
    }
}
