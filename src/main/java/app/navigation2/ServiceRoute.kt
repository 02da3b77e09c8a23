/*
 * Maps the companion's sixteen integer indices to destinations that take no arguments; index picks
 * both the route string and the composable that render draws. Each route equals its title, so
 * nothing is parsed from the path: getBackStack and getHistory are empty, and restoreState yields
 * Unit. Inside render, rememberHolder supplies BusSearchEvents and, for some screens,
 * NavBackStackEntry or ProfileViewModel. A few screens also receive Boolean handlers keyed by a
 * result destination class. Any index outside 0 to 14 behaves as the service-types screen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.auth2.SelfieEnrolmentRoute
import app.biometric.BiometricResult
import app.biometric.RouteHost
import app.biometric.TransitionKind
import app.biometric.TransitionStyle
import app.biometric2.ProfileViewModel
import app.calculator.CalculatorScreens
import app.commissions.RouteBuilder
import app.core2.CommonUtils
import app.deposit.DepositScreens
import app.holder.DelegatingHolder
import app.io.ComposeScreenHelpers
import app.points.PointsScreens
import app.promo.PromoRoute
import app.referrals.ReferralComposables
import app.form.PassengerScreens
import app.session.AppUtils
import app.shared.BusSearchEvents
import app.shared.NavBackStackEntry
import app.tagged.GridRenderer
import app.airtime2.AirtimeDataScreen
import agent.ui.AgentScreens
import com.bumptech.glide.d_2
import payment3.CardPaymentScreens
import x7.f_2

// One instance per screen; index selects the route and the content shown.
class ServiceRoute(val index:Int): NavDestination, RouteHost, BiometricResult {
    /**
     * Shared instances for indices 0 to 15. The class keeps the identity-based equals of Any, so
     * two ServiceRoute objects with the same index are not equal; compare against these constants,
     * not new instances.
     */
    companion object {
        /**
         * Index 0 is the only branch in render that resolves ProfileViewModel and uses
         * rememberDestinationHandler.
         */
        val REGISTER_SELFIE = ServiceRoute(0)
        val ACTIVATE_SERVICE = ServiceRoute(1)
        val AGENT_REQUESTS = ServiceRoute(2)
        val APPLY_PROMO_CODE = ServiceRoute(3)
        val SEND_MONEY = ServiceRoute(4)
        val COMMISSIONS = ServiceRoute(5)
        val COMMISSIONS_STRUCTURE_AND_CALCULATOR = ServiceRoute(6)
        val DATA = ServiceRoute(7)
        val ENTER_DSTV_DETAILS = ServiceRoute(8)
        val GLOBAL_AIRTIME_AND_DATA = ServiceRoute(9)
        val IN_STORE_DEPOSIT = ServiceRoute(10)
        val MUKURU_GENERATE_ORDER = ServiceRoute(11)
        val PAYMENT_DETAILS = ServiceRoute(12)
        val PROMO_CODE = ServiceRoute(13)
        val REFERRALS = ServiceRoute(14)
        val SERVICE_TYPES = ServiceRoute(15)
    }
    /**
     * Index 15 and every unlisted value, negatives included, fall through to service-types. For
     * example, ServiceRoute(5) gives _commissions and ServiceRoute(42) gives service-types.
     */
    override fun getTitle(): String = when(index){
        0 -> "register-selfie"
        1 -> "activate-service"
        2 -> "agent-requests"
        3 -> "apply-promo-code"
        4 -> "send-money"
        5 -> "_commissions"
        6 -> "commissions-structure-and-calculator"
        7 -> "data"
        8 -> "enter-dstv-details"
        9 -> "global-airtime-and-data"
        10 -> "in-store-deposit"
        11 -> "mukuru-generate-order"
        12 -> "payment-details"
        13 -> "promo-code"
        14 -> "referrals"
        else -> "service-types"
    }
    /**
     * Every index uses the same slide transition.
     */
    override fun getRootScreen(): TransitionStyle = TransitionKind.SLIDE

    /**
     * The branches mirror getTitle, which keeps each index's route and content paired. Adding a
     * screen means a new branch in both whens and a new companion constant. Each cast after
     * resolve throws if the holder returns null or a different type.
     */
    @Composable
    override fun DelegatingHolder.render() {
        when(index){
            // Both handlers are typed with the boxed java.lang.Boolean class and default to false.
            // otp is keyed by SelfieResultDestination, and login2Step by whatever
            // currentDestination returns here.
            0 -> SelfieEnrolmentRoute(
                null,
                profileViewModel = rememberHolder().resolve(ProfileViewModel::class) as ProfileViewModel,
                modifier = createAdapter(),
                otp = CommonUtils.rememberBackStackEntryHandler(
                    viewModel = this,
                    screen = SelfieResultDestination::class.java,
                    modelClass = Boolean::class.javaObjectType,
                    defaultValue = false
                ),
                login2Step = CommonUtils.rememberDestinationHandler(
                    viewModel = this,
                    destination = currentDestination(),
                    modelClass = Boolean::class.javaObjectType,
                    defaultValue = false)
            )
            1 -> {
                // One holder is kept in envelope so both lookups use it instead of calling
                // rememberHolder twice.
                val envelope = rememberHolder()
                AppUtils.SessionScreen(
                    null,
                    busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
                    profile = envelope.resolve(NavBackStackEntry::class) as NavBackStackEntry,
                    modifier = createAdapter()
                )
            }
            2 -> {
                // Screens that need only BusSearchEvents call rememberHolder inline.
                AgentScreens.AgentDetailsScreen(
                    null,
                    busSearchEvents = rememberHolder().resolve(BusSearchEvents::class) as BusSearchEvents,
                    modifier = createAdapter()
                )
            }
            3 -> {
                val envelope = rememberHolder()
                // The otp handler is keyed by OtpResultDestination, the same class index 7 passes
                // for its otpViewModel.
                PromoRoute(
                    null,
                    busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
                    navBackStackEntry = envelope.resolve(NavBackStackEntry::class) as NavBackStackEntry,
                    modifier = createAdapter(),
                    otp = CommonUtils.rememberBackStackEntryHandler(
                        viewModel = this,
                        screen = OtpResultDestination::class.java,
                        modelClass = Boolean::class.javaObjectType,
                        defaultValue = false)
                )
            }
            4 -> {
                val envelope = rememberHolder()
                ComposeScreenHelpers.ObservedScreen(
                    null,
                    busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
                    navBackStackEntry = envelope.resolve(NavBackStackEntry::class) as NavBackStackEntry,
                    modifier = createAdapter()
                )
            }
            5 -> RouteBuilder.CommissionsScreen(
                null,
                busSearchEvents = rememberHolder().resolve(BusSearchEvents::class) as BusSearchEvents,
                modifier = createAdapter()
            )
            6 -> CalculatorScreens.CommissionInfoDialogHost(
                null,
                busSearchEvents = rememberHolder().resolve(BusSearchEvents::class) as BusSearchEvents,
                modifier = createAdapter()
            )
            7 -> {
                val envelope = rememberHolder()
                // Takes two separate Boolean handlers, each with default false: one keyed by
                // OtpResultDestination and one by LoginResultDestination.
                ComposeScreenHelpers.LoginAwareScreen(
                    null,
                    busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
                    navBackStackEntry = envelope.resolve(NavBackStackEntry::class) as NavBackStackEntry,
                    modifier = createAdapter(),
                    otpViewModel = CommonUtils.rememberBackStackEntryHandler(
                        viewModel = this,
                        screen = OtpResultDestination::class.java,
                        modelClass = Boolean::class.javaObjectType,
                        defaultValue = false),
                    loginviewModel = CommonUtils.rememberBackStackEntryHandler(
                        viewModel = this,
                        screen = LoginResultDestination::class.java,
                        modelClass = Boolean::class.javaObjectType,
                        defaultValue = false)
                )
            }
            8 -> {
                val envelope = rememberHolder()
                // Receives the same BusSearchEvents and NavBackStackEntry pair as indices 1, 3, 4,
                // 7, 9 and 13.
                d_2.b(
                    null,
                    busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
                    navBackStackEntry = envelope.resolve(NavBackStackEntry::class) as NavBackStackEntry,
                    modifier = createAdapter()
                )
            }
            9 -> {
                val envelope = rememberHolder()
                AirtimeDataScreen(
                    null,
                    busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
                    navBackStackEntry = envelope.resolve(NavBackStackEntry::class) as NavBackStackEntry,
                    modifier = createAdapter()
                )
            }
            // Indices 10, 11 and 12 pass only BusSearchEvents and the adapter modifier.
            10 -> DepositScreens.ViewModelScreen(
                null,
                busSearchEvents = rememberHolder().resolve(BusSearchEvents::class) as BusSearchEvents,
                modifier = createAdapter()
            )
            11 -> PointsScreens.EventsScreen(
                null,
                busSearchEvents = rememberHolder().resolve(BusSearchEvents::class) as BusSearchEvents,
                modifier = createAdapter()
            )
            12 -> CardPaymentScreens.ViewModelScreen(
                null,
                busSearchEvents = rememberHolder().resolve(BusSearchEvents::class) as BusSearchEvents,
                modifier = createAdapter()
            )
            13 -> {
                val envelope = rememberHolder()
                PassengerScreens.stateScreen(
                    null,
                    busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
                    navBackStackEntry = envelope.resolve(NavBackStackEntry::class) as NavBackStackEntry,
                    modifier = createAdapter()
                )
            }
            // The else branch after this one serves index 15 and any unknown index, matching the
            // fallback in getTitle.
            14 -> ReferralComposables.ReferralListScreen(
                null,
                busSearchEvents = rememberHolder().resolve(BusSearchEvents::class) as BusSearchEvents,
                modifier = createAdapter()
            )
            else -> GridRenderer.ServiceTypesScreen(
                null,
                busSearchEvents = rememberHolder().resolve(BusSearchEvents::class) as BusSearchEvents,
                modifier = createAdapter()
            )
        }
    }

    /**
     * Routes carry no placeholders, so navigation uses the title string unchanged; for example,
     * REFERRALS navigates to referrals.
     */
    override fun getRoute(): String = getTitle()

    /**
     * No history entries for any index.
     */
    override fun getHistory(): List<NavHistory2> = listOf()

    /**
     * Declares no arguments, matching a route without placeholders.
     */
    override fun getBackStack(): List<f_2> = listOf()

    /**
     * Ignores savedState. With no arguments there is no state object, so Unit is returned for
     * every index.
     */
    override fun restoreState(savedState: Bundle?): Any = Unit
}
