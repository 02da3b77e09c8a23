/*
 * A single suspend block that carries two captured values and runs one of thirty small jobs,
 * picked by switchingSetId. invokeSuspend casts label and securityService to whatever types the
 * chosen branch needs. create builds a fresh copy before each run. For some ids that copy takes
 * the invocation argument as label, and for the others it keeps both captured values. invoke
 * chains create and invokeSuspend, so calling the block as a two-argument function runs the chosen
 * branch once, without suspending, and returns that branch's value, which is usually Unit. The
 * branches observe lifecycles, push validation errors into saved state, parse remote fee and
 * insurance JSON, start the maps SDK, read and write the database, navigate, log screen views,
 * track networks and launch startup tasks.
 */
package androidx.lifecycle

import airtime.AirtimeViewModel
import android.content.Context
import android.graphics.Bitmap
import android.net.Network
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.widget.n4_2
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import auth.AuthCallbackHandler
import cards.CardRepository
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.internal.maps.zzc
import com.google.firebase.analytics.FirebaseAnalytics
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.CardData
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.InsuranceConfig
import com.skydoves.cloudy.internals.render.RenderScriptToolkit
import common.SelectOption
import app.events2.Success
import destinations.AppDestination
import directions.Routes
import electricity.ElectricityViewModel
import graphs.NavGraphs
import host.HostActivity
import insurance.InsuranceViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import maps.MapsInitState
import maps.MapsInitializationHandler
import mapsdk.MapsSdkInitializer
import moneyrequest.EnterAmountViewModel
import moneyrequest.RequestMoneyViewModel
import navencoding.ArgEncoder
import navext.NavigatorExtensions
import navigator.Navigator
import platform.NetworkMonitor
import platform.PhoneFormatter
import profile.FieldUpdateTask
import profile.ProfileViewModel
import profile.ReferralCodeValidator
import profile.ReferralViewModel
import promo.PromoCodeViewModel
import queries.DaoBlock
import refresh.RefreshTask
import refresh.RefreshViewModel
import app.callbacks.RegistrationViewModel
import remote.WrappedObject
import app.repository.DeliveryAddressRepository
import repository.ListingRepository
import repository.MarketingCampaignRepository
import repository.PersonalDetailsRepository
import routes.RouteNames
import sendmoney.RedeemAmountViewModel
import sendmoney.SendMoneyViewModel
import shared.BalanceStore
import shared.FeeConfig
import startup.StartupCoordinator
import startup.StartupTask
import support.PlatformCalls
import switches.BooleanTask
import tasks.ViewModelTask
import timber.log.Timber
import topup.RedirectResult
import topup.TopUpViewModel
import util.JsonSupport
import validation.AmountValidator

/**
 * Shared suspend block whose work is picked by [switchingSetId]; [label] and
 * [securityService] hold the values it was created with.
 */
class v_2(pButton: Any?, pGp: Any?, pContinuation: Continuation<Any?>?, val switchingSetId: Int) :
    SuspendLambda(2, pContinuation), Function2<Any?, Any?, Any?> {
    /**
     * First value for the branch. It is a var because create overwrites it with the invocation
     * argument for ids 0, 5, 12, 15, 20, 24, 26, 27 and any id outside 1..28.
     */
    var label = pButton
    /**
     * Second value for the branch. create copies it unchanged into every new instance.
     */
    val securityService = pGp

    /**
     * Leaves label null. create uses this form only when it then assigns label from the invocation
     * argument.
     */
    constructor(pGp: Any?, pContinuation: Continuation<Any?>?, switchingSetId: Int) :
        this(null, pGp, pContinuation, switchingSetId)

    /**
     * No branch suspends, and pResult is never read. Branches without their own return fall
     * through to the Unit at the end, while branches 9, 10 and 17 return a computed value instead.
     */
    public override fun invokeSuspend(pResult: Result<Any?>): Any? {
        when (switchingSetId) {
            0 -> {
                val scope = this.label as CoroutineScope
                val vCallback = this.securityService as LifecycleCoroutineScopeImpl
                val lifecycle = vCallback.lifecycle

                // Lifecycle states are ordered DESTROYED < INITIALIZED < CREATED < STARTED <
                // RESUMED, so only a destroyed lifecycle cancels the scope. Any other state
                // registers the scope as an observer so it can react to later state changes.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(vCallback)
                } else {
                    scope.coroutineContext.cancel(null)
                }
                return Unit
            }

            1 -> {
                val viewModel = this.label as RegistrationViewModel
                val errors = this.securityService as n4_2

                // Each copy keeps the field's other properties and replaces only its error with a
                // nullable Int taken from the errors object. Writing the result back under the
                // field's key stores it in the SavedStateHandle, which keeps it across process
                // recreation.
                viewModel.savedStateHandle["NAME"] = viewModel.nameField.value.copy(error = errors.b as Int?)
                viewModel.savedStateHandle["SURNAME"] = viewModel.surnameField.value.copy(error = errors.c as Int?)
                viewModel.savedStateHandle["PHONE_CODE"] = viewModel.phoneCodeField.value.copy(error = errors.d as Int?)
                viewModel.savedStateHandle["PHONE"] = viewModel.phoneField.value.copy(error = errors.e as Int?)
                viewModel.savedStateHandle["REFERRAL_STATE"] = viewModel.referralStateField.value.copy(error = errors.f as Int?)
                viewModel.savedStateHandle["REFERRAL_CODE"] = viewModel.referralCodeField.value.copy(error = errors.g as Int?)
                viewModel.savedStateHandle["TERMS_CONDITION"] = viewModel.termsField.value.copy(error = errors.h as Int?)
            }

            2 -> {
                // The callback URL is logged before it is passed on. The handler gets it exactly
                // as received.
                val url = this.label as String
                Timber.a.a("AuthCallbackHandlerScreen: $url")
                (this.securityService as AuthCallbackHandler).handleCallback(url)
            }

            3 -> {
                val result = this.label as RedirectResult
                // An empty redirect URL ends the block with no log and no task. Any non-empty URL
                // starts a ViewModelTask with that URL.
                if (result.redirectUrl.length > 0) {
                    Timber.a.f("CustomTabsIntent successful callback.")
                    val viewModel = this.securityService as TopUpViewModel
                    viewModel.runCoroutine(ViewModelTask(result.redirectUrl, viewModel, null, 16))
                }
                return Unit
            }

            4 -> {
                val input = this.label as String
                // The validator returns an error or null for the raw input. The same five-argument
                // helper call, with the field, input, error, handle and a saved-state key, is used
                // by every input branch in this class.
                val vError: Int? = AmountValidator.validate(input)
                val viewModel = this.securityService as TopUpViewModel
                val handle = viewModel.savedStateHandle
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.amountField.value, input, vError, handle, "AMOUNT")
            }

            5 -> {
                val values = this.label as Map<*, *>
                val viewModel = this.securityService as InsuranceViewModel
                val flow = viewModel.insuranceConfig

                // A missing key yields null, and so does a non-String value through the safe cast.
                // In both cases insuranceConfig is set to null rather than keeping an older
                // config.
                val vJson: String? = values[viewModel.configKey] as String?
                var vConfig: InsuranceConfig? = null
                if (vJson != null) {
                    vConfig = JsonSupport.json.fromJson(vJson, InsuranceConfig.serializer()) as InsuranceConfig?
                }
                flow.value = vConfig
            }

            6 -> {
                val handler = this.securityService as MapsInitializationHandler
                val context = this.label as Context
                // Locking on the initializer class makes concurrent runs of this branch initialize
                // one at a time. Only a result of 0 counts as success.
                val vI = synchronized(MapsSdkInitializer::class.java) {
                    MapsSdkInitializer.initialize(context)
                }
                if (vI == 0) {
                    val vAppInstanceId: String = handler.attributionId
                    // Failures while adding the attribution id are logged and swallowed, so they
                    // do not turn the state into FAILURE.
                    try {
                        val creator = PlatformCalls.getMapsCreator(context)
                        val vB = WrappedObject(context)
                        val vZza = creator.zza()
                        zzc.zzg(vZza, vB)
                        vZza.writeString(vAppInstanceId)
                        creator.zzc(12, vZza)
                    } catch (vE: GooglePlayServicesNotAvailableException) {
                        Log.e("e", "Failed to add internal usage attribution id.", vE)
                    } catch (vE2: RemoteException) {
                        Log.e("e", "Failed to add internal usage attribution id.", vE2)
                    }

                    // Reached whether or not the attribution call succeeded.
                    handler.state.value = MapsInitState.SUCCESS
                } else {
                    handler.state.value = MapsInitState.FAILURE
                }
            }

            7 -> {
                val repository = this.label as CardRepository
                val dao = (repository.database as SymelixDatabase).cardDataDao()
                // The single card is wrapped in an array because DaoBlock takes an array of
                // entities.
                val cards = arrayOf(this.securityService as CardData)
                PlatformCalls.runQuery(dao.db, false, true, DaoBlock(18, dao, cards))
            }

            8 -> {
                (this.label as DeliveryAddressRepository).database.deliveryAddressDao()
                    .insert(this.securityService as DeliveryAddress)
            }

            9 -> {
                val dao = (this.label as MarketingCampaignRepository).database.marketingCampaignDao()
                val campaignKey = this.securityService as String
                // This block returns the query result, either the campaign or null, in place of
                // Unit.
                return PlatformCalls.runQuery(dao.db, true, false, bx.e_2(campaignKey, 24)) as MarketingCampaign?
            }

            10 -> {
                val dao = (this.label as ListingRepository).database.listingDao()
                val key = this.securityService as String
                // The list returned by the query is wrapped in Success even when it is empty.
                val id = PlatformCalls.runQuery(dao.db, true, false, bx.e_2(key, 20)) as List<*>
                return Success(id)
            }

            11 -> {
                (this.label as PersonalDetailsRepository).database.personalDetailsDao()
                    .insert(this.securityService as PersonalDetails)
            }

            12 -> {
                val details = this.label as PersonalDetails
                val viewModel = this.securityService as ProfileViewModel
                // Every nullable detail becomes "" when it is null, so stale field values are
                // overwritten instead of left in place. The last FieldUpdateTask argument selects
                // the field: 1 for name, 2 for surname, 0 for the id number and 3 for email.
                viewModel.runCoroutine(FieldUpdateTask(details.name ?: "", viewModel, false, null, 1))
                viewModel.runCoroutine(FieldUpdateTask(details.surname ?: "", viewModel, false, null, 2))
                viewModel.runCoroutine(FieldUpdateTask(details.id_number ?: "", viewModel, false, null, 0))
                val phoneFlow = viewModel.phoneFlow
                // A null or empty phone gives "" without calling the formatter. For example, phone
                // null leads to phoneFlow.value = "".
                val formattedPhone = if ((details.phone ?: "") == "") {
                    ""
                } else {
                    PhoneFormatter.format(details.phone ?: "", details.country_code)
                }
                phoneFlow.value = formattedPhone
                viewModel.runCoroutine(FieldUpdateTask(details.email ?: "", viewModel, false, null, 3))
                // Branch 13 of this same class writes the language into the language field.
                viewModel.runCoroutine(v_2(viewModel, details.language ?: "", null, 13))
                // The flag is true only when id_type is exactly "za". Any other value, including
                // null, gives false.
                viewModel.runCoroutine(BooleanTask(viewModel, details.id_type == "za", null, 3))
                viewModel.personalDetails = details
                viewModel.userId = details.id
            }

            13 -> {
                val viewModel = this.label as ProfileViewModel
                val language = this.securityService as String
                // The same string is passed as both arguments of the SelectOption.
                viewModel.savedStateHandle["PREFERRED_LANGUAGE"] =
                    viewModel.languageField.value.copy(selected = SelectOption(language, language))
            }

            14 -> {
                val input = this.label as String
                val vError: Int? = ReferralCodeValidator.validate(input)
                val viewModel = this.securityService as ReferralViewModel
                val handle = viewModel.savedStateHandle
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.codeField.value, input, vError, handle, "PROMO_OR_REFERRAL")
            }

            15 -> {
                val values = this.label as Map<*, *>
                val flow = (this.securityService as ElectricityViewModel).feeConfig
                // The JSON is read from the remote values under "electricity_fee".
                val vJson: String? = values["electricity_fee"] as String?

                if (vJson != null) {
                    val vConfig = JsonSupport.json.fromJson(vJson, FeeConfig.serializer()) as FeeConfig?
                    if (vConfig != null) {
                        flow.value = vConfig
                        return Unit
                    }
                }
                // Falls back to the default fee when none is configured or it cannot be read
                flow.value = FeeConfig()
                return Unit
            }

            16 -> {
                val viewModel = this.label as PromoCodeViewModel
                val handle = viewModel.savedStateHandle
                val value = viewModel.promoCodeField.value
                // Kotlin's uppercase() is locale-independent, so "ab12x" becomes "AB12X". copy
                // receives that code and null as its first two arguments.
                val code = (this.securityService as String).uppercase()
                handle["PROMO_CODE"] = value.copy(code, null)
            }

            17 -> {
                // The Bitmap returned by the toolkit call becomes the result of this block.
                return RenderScriptToolkit.a(this.label as Bitmap, this.securityService as Bitmap, 6)
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                val loading = this.securityService as MutableState<Boolean>
                // The flag is cleared when the refresh task completes.
                loading.value = true

                val viewModel = this.label as RefreshViewModel
                // The completion handler runs however the task ends, whether normally, by failure
                // or by cancellation, so the loading flag does not stay true.
                viewModel.runCoroutine(RefreshTask(viewModel, null, 0)).invokeOnCompletion {
                    loading.value = false
                }
            }

            19 -> {
                val viewModel = this.label as RequestMoneyViewModel

                // The dialog is hidden before navigating, so it does not remain open over the
                // amount screen.
                viewModel.isDialogVisible.value = false

                val navigator = this.securityService as Navigator
                // Three cases build the route argument. A phone equal to the literal
                // "{recipientPhone}" gets the placeholder marker plus its encoded form. An empty
                // phone becomes "%02%03" alone. Any other phone, such as "0821234567", is only
                // encoded and appended to "enter-money-amount/".
                val vGetValue: String = viewModel.recipientPhone()
                // "%02def%03" and "%02%03" mark a placeholder and an empty argument in the route
                val vButtonText = Routes.direction(
                    "enter-money-amount/" + if ("{recipientPhone}" == vGetValue) {
                        "%02def%03" + ArgEncoder.encode(vGetValue)
                    } else if (vGetValue.length == 0) {
                        "%02%03"
                    } else {
                        ArgEncoder.encode(vGetValue)
                    }
                )
                NavigatorExtensions.navigate(navigator, vButtonText)
            }

            20 -> {
                (this.securityService as RequestMoneyViewModel).personalDetails = this.label as PersonalDetails
            }

            21 -> {
                val input = this.label as String
                val viewModel = this.securityService as EnterAmountViewModel
                // The wallet balance is compared as a Long in cents, matching the converted input
                // below.
                val vWalletBalance = (viewModel.walletBalance.value as Number).toLong()
                // The formatting is stripped twice before parsing.
                val vAmount = JsonSupport.stripFormatting(JsonSupport.stripFormatting(input))
                // Amount in cents
                val vAmountLong = vAmount.toDoubleOrNull()
                    ?.times(100.0)
                    ?.toLong()

                // Worked cases: "12.34" gives 1234.0 and then 1234. "12.345" gives 1234.5, which
                // toLong truncates to 1234. Text that is not a number gives null and the
                // required-amount error. 1500 against a balance of 1000 gives the exceeds-balance
                // error. An amount equal to the balance passes with no error.
                val vErrorResId = when {
                    vAmountLong == null -> {
                        R.string.error_required_amount
                    }
                    vAmountLong > vWalletBalance -> {
                        R.string.error_amount_exceeds_wallet_balance
                    }
                    else -> {
                        null
                    }
                }
                val handle = viewModel.savedStateHandle
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.amountField.value, input, vErrorResId, handle, "AMOUNT")
            }

            22 -> {
                val activity = this.label as HostActivity
                // The back stack entry can be null before the first destination is shown. In that
                // case nothing is logged.
                val entry = (this.securityService as MutableState<*>).value as NavBackStackEntry?
                if (entry != null) {
                    val destination = entry.destination
                    if (destination != null) {
                        val root = NavGraphs.root
                        // The search covers only the root graph and its direct nested graphs.
                        // Destinations inside deeper nesting are not searched.
                        val allDestinations = root.destinations + root.nestedNavGraphs.flatMap { it.destinations }
                        // Routes are compared without their query part. The first destination
                        // whose base route matches wins.
                        val match = allDestinations.firstOrNull { candidate ->
                            (candidate as AppDestination).route.split("?").first() == RouteNames.baseRoute(destination)
                        } as AppDestination?
                        if (match != null) {
                            Timber.a.n(activity.javaClass.simpleName)
                            Timber.a.a(match.javaClass.simpleName.replace("Destination", ""))
                            val vFirebaseAnalyticsInstance = FirebaseAnalytics.getInstance(activity)
                            val simpleName = match.javaClass.simpleName
                            // For example, "SendMoneyScreenDestination" loses its suffix to become
                            // "SendMoney". The word regex then turns it into " Send Money", with a
                            // leading space. The screen class becomes "SendMoneyScreen".
                            val withoutSuffix = Regex("ModalDestination|ScreenDestination").replace(simpleName, "")
                            // Splits the camel-case class name into words
                            val screenName = Regex("([A-Z][a-z]+)").replace(withoutSuffix, " $1")
                            val screenClass = match.javaClass.simpleName.replace("Destination", "")
                            val vBundleOf = bundleOf(
                                "screen_name" to screenName,
                                "screen_class" to screenClass
                            )
                            // "screen_view" with the "screen_name" and "screen_class" parameters
                            // is Firebase Analytics' screen-tracking event.
                            vFirebaseAnalyticsInstance.logEvent("screen_view", vBundleOf)
                            return Unit
                        }
                    }
                }
                // With no entry, no destination or no matching destination, the block ends without
                // logging.
                return Unit
            }

            23 -> {
                val viewModel = this.label as SendMoneyViewModel

                // Same flow as branch 19, but for sending money, and it navigates to
                // "enter-send-amount/".
                viewModel.isDialogVisible.value = false

                val navigator = this.securityService as Navigator
                // Same three phone cases as branch 19: the placeholder marker, "%02%03" when
                // empty, or the encoded phone.
                val vGetValue: String = viewModel.recipientPhone()
                // "%02def%03" and "%02%03" mark a placeholder and an empty argument in the route
                val vButtonText = Routes.direction(
                    "enter-send-amount/" + if ("{recipientPhone}" == vGetValue) {
                        "%02def%03" + ArgEncoder.encode(vGetValue)
                    } else if (vGetValue.length == 0) {
                        "%02%03"
                    } else {
                        ArgEncoder.encode(vGetValue)
                    }
                )
                NavigatorExtensions.navigate(navigator, vButtonText)
            }

            24 -> {
                (this.securityService as SendMoneyViewModel).personalDetails = this.label as PersonalDetails
            }

            25 -> {
                val input = this.label as String
                val viewModel = this.securityService as RedeemAmountViewModel
                // Points are compared as plain Float units. Unlike the wallet branch there is no
                // cents scaling, and formatting is stripped only once.
                val item = (viewModel.pointsBalance.value as Number).toFloat()

                val str = JsonSupport.stripFormatting(input)
                val vAmount = str.toFloatOrNull()

                // For example, "150" against 100 points gives the exceeds-points error. "100"
                // passes, and an empty or non-numeric input gives the required-amount error.
                val vErrorResId = when {
                    vAmount == null -> {
                        R.string.error_required_amount
                    }
                    vAmount > item -> {
                        R.string.error_amount_exceeds_points_balance
                    }
                    else -> {
                        null
                    }
                }
                val handle = viewModel.savedStateHandle
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.amountField.value, input, vErrorResId, handle, "AMOUNT")
            }

            26 -> {
                val details = this.label as PersonalDetails
                val store = this.securityService as BalanceStore

                // The details are stored on the store before its balances are updated from them.
                // The points are widened to Long.
                store.personalDetails = details

                store.walletBalance.k(details.wallet_balance)
                store.currentPoints.k(details.current_points.toLong())
            }

            27 -> {
                val values = this.label as Map<*, *>
                val flow = (this.securityService as AirtimeViewModel).feeConfig
                // Same parsing and default fallback as branch 15, but reading the "airtime_fee"
                // key into the airtime view model.
                val vJson: String? = values["airtime_fee"] as String?

                if (vJson != null) {
                    val vConfig = JsonSupport.json.fromJson(vJson, FeeConfig.serializer()) as FeeConfig?
                    if (vConfig != null) {
                        flow.value = vConfig
                        return Unit
                    }
                }
                // Falls back to the default fee when none is configured or it cannot be read
                flow.value = FeeConfig()
                return Unit
            }

            28 -> {
                val monitor = this.label as NetworkMonitor
                val networks = monitor.networks
                // Once a network has been added the collection holds at least one entry, so this
                // branch sets connected to true.
                networks.add(this.securityService as Network)
                monitor.setConnected(networks.size > 0)
            }

            else -> {
                // Reached for id 29 from create, or any id outside 0..28. The three StartupTask
                // variants are launched side by side in the given scope, so they run concurrently
                // and may finish in any order.
                val scope = this.label as CoroutineScope
                val coordinator = this.securityService as StartupCoordinator
                scope.launch(block = StartupTask(coordinator, null, 0))
                scope.launch(block = StartupTask(coordinator, null, 1))
                scope.launch(block = StartupTask(coordinator, null, 2))
            }
        }

        return Unit
    }

    override fun invoke(proto: Any?, pContinuation: Any?): Any? {
        // Each call runs a fresh copy made by create, started with a Unit success result, and
        // returns that copy's invokeSuspend value.
        return (create(proto, pContinuation as Continuation<*>) as v_2).invokeSuspend(Result.success(Unit))
    }

    override fun create(proto: Any?, pContinuation: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = pContinuation as Continuation<Any?>
        // Some blocks take the invocation argument as their first value, the others keep the captured one
        return when (switchingSetId) {
            // This arm is checked before the range arm, so these ids take the invocation argument
            // as label and keep securityService. Ids 1..28 not listed here copy both captured
            // values. Any other id is normalized to 29, which invokeSuspend handles in its else
            // branch.
            0, 5, 12, 15, 20, 24, 26, 27 ->
                v_2(securityService, continuation, switchingSetId).also { it.label = proto }
            in 1..28 ->
                v_2(label, securityService, continuation, switchingSetId)
            else ->
                v_2(securityService, continuation, 29).also { it.label = proto }
        }
    }
}
