/*
 * Keeps the home screen's state: a fixed menu of spend options, plus billers and shop locations
 * streamed from repositories, all held in one HomeScreenUiState, along with flags for the biller
 * sheet, the location sheet and the selfie prompt. The init block starts long-running collectors
 * in the ViewModel scope. Signing in triggers refresh(). Changes to personal details or to the
 * remote configuration re-check the selfie prompt and the admin tile. Click handlers either
 * navigate with navigateTo or raise a sheet flag, and the item handlers or dismissSheets lower
 * that flag again.
 */
package com.symelix.qwilihub.ui.home

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.BiometricConfigJson
import com.symelix.qwilihub.data.repo.BillRepository
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.HelpRepository
import com.symelix.qwilihub.data.repo.PreferencesRepository
import com.symelix.qwilihub.data.repo.ShopRepository
import com.symelix.qwilihub.data.repo.TransactionRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.AgentRequestsScreenDestination
import com.symelix.qwilihub.destinations.AirtimeScreenDestination
import com.symelix.qwilihub.destinations.CampaignsScreenDestination
import com.symelix.qwilihub.destinations.ChooseRecipientScreenDestination
import com.symelix.qwilihub.destinations.DataScreenDestination
import com.symelix.qwilihub.destinations.DepositTypesScreenDestination
import com.symelix.qwilihub.destinations.EnterBillDetailsScreenDestination
import com.symelix.qwilihub.destinations.EnterDstvDetailsScreenDestination
import com.symelix.qwilihub.destinations.GlobalAirtimeAndDataScreenDestination
import com.symelix.qwilihub.destinations.MukuruGenerateOrderScreenDestination
import com.symelix.qwilihub.destinations.ReferralsScreenDestination
import com.symelix.qwilihub.destinations.SearchBusScreenDestination
import com.symelix.qwilihub.destinations.ServiceTypesScreenDestination
import com.symelix.qwilihub.destinations.ShopScreenDestination
import com.symelix.qwilihub.destinations.UtilityScreenDestination
import com.symelix.qwilihub.destinations.VouchersScreenDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.ui.sell.SpendOption
import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.symelix.qwilihub.ui.sell.vouchers.VoucherTypeId
import com.symelix.qwilihub.util.TimeUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Hilt builds this through its ViewModel factory, and every collaborator comes in through the
 * injected constructor.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    private val userRepository: UserRepository,
    private val transactionRepository: TransactionRepository,
    private val preferences: Preferences,
    private val billRepository: BillRepository,
    private val timeUtil: TimeUtil,
    private val shopRepository: ShopRepository,
    private val helpRepository: HelpRepository,
    private val preferencesRepository: PreferencesRepository,
    private val configurationRepository: ConfigurationRepository,
    private val locationRepository: ShopRepository,
    private val connectivityService: ConnectivityService
) : BaseViewModel() {

    /**
     * The menu is built once, at construction. linkedSetOf keeps the tiles in the order written
     * here, so the admin tile added later always comes last. Billers and locations start at
     * HomeScreenUiState's defaults until the init collectors fill them.
     */
    private val mutableUiState = MutableStateFlow(
        HomeScreenUiState(
            generalOptions = linkedSetOf(
                option(SpendTypeId.AIRTIME, R.string.title_airtime, R.drawable.ic_airtime),
                option(SpendTypeId.DATA, R.string.data, R.drawable.ic_data),
                option(SpendTypeId.ELECTRICITY, R.string.electricity, R.drawable.ic_electricity),
                option(SpendTypeId.WATER, R.string.title_water, R.drawable.ic_water),
                option(SpendTypeId.ACCOUNTS, R.string.accounts, R.drawable.ic_spend),
                option(SpendTypeId.DSTV, R.string.title_dstv, R.drawable.ic_dstv),
                option(SpendTypeId.WIFI, R.string.title_wifi, R.drawable.ic_wifi),
                option(SpendTypeId.GAMING, R.string.title_gaming_vouchers, R.drawable.ic_gaming),
                option(SpendTypeId.GLOBAL_AIRTIME, R.string.title_global_airtime, R.drawable.international_airtime),
                option(SpendTypeId.BUS_TICKET, R.string.title_bus_ticket, R.drawable.ic_bus),
                option(SpendTypeId.MALL, R.string.mall, R.drawable.ic_mall),
                option(SpendTypeId.SERVICE, R.string.title_service, R.drawable.vd_umbrella),
                option(SpendTypeId.MUKURU, R.string.title_mukuru, R.drawable.mukuru_logo),
                option(SpendTypeId.PROMOTIONS, R.string.title_promotions, R.drawable.ic_money),
                option(SpendTypeId.REFERRALS, R.string.title_referrals, R.drawable.ic_referrals),
            )
        )
    )
    /**
     * Screens observe this read-only view, and only this class writes the mutable flow behind it.
     */
    val uiState: StateFlow<HomeScreenUiState> = mutableUiState.asStateFlow()

    /**
     * Eagerly starts collecting at construction, so the value is current before any screen
     * subscribes. It stays false until the repository emits.
     */
    val loggedIn = userRepository.loggedIn.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Balance and points come from here; null until the details load.
     */
    val personalDetails: StateFlow<PersonalDetails?> =
        userRepository.personDetails.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * True while the biller sheet should show. The ACCOUNTS tile sets it, and onBillerClick or
     * dismissSheets clears it.
     */
    private val mutableShowBillers = MutableStateFlow(false)
    val showBillers = mutableShowBillers.asStateFlow()

    /**
     * True while the shop-location sheet should show. The MALL tile sets it, and onLocationClick
     * or dismissSheets clears it.
     */
    private val mutableShowLocations = MutableStateFlow(false)
    val showLocations = mutableShowLocations.asStateFlow()

    /**
     * Written only by checkSelfieRequest and onSelfieRequestDismissed.
     */
    private val mutableShowSelfieRequest = MutableStateFlow(false)
    val showSelfieRequest = mutableShowSelfieRequest.asStateFlow()

    /**
     * When true, checkSelfieRequest shows the prompt whatever the interval.
     */
    private val mutableSelfieMandatory = MutableStateFlow(false)
    val selfieMandatory = mutableSelfieMandatory.asStateFlow()

    /**
     * Each entry is nine characters long, to match the takeLast(9) comparison in init.
     */
    private val adminPhoneNumbers = listOf("721774831", "762092342")

    /**
     * Each collector runs in its own coroutine through runCoroutine, so one that never completes
     * does not hold up the next. collectLatest drops work on a stale emission when a newer one
     * arrives.
     */
    init {
        runCoroutine {
            billRepository.billers.collectLatest { billers -> mutableUiState.update { it.copy(billers = billers) } }
        }
        runCoroutine {
            locationRepository.getLocations().collectLatest { locations -> mutableUiState.update { it.copy(locations = locations) } }
        }
        runCoroutine {
            // StateFlow skips repeated equal values, so refresh runs once for each change from
            // false to true, including when the first value is already true.
            loggedIn.collectLatest { if (it) refresh() }
        }
        runCoroutine {
            // combine emits only after both flows have produced a value, and then again whenever
            // either one changes. A missing biometric_config entry gives a null config, so
            // checkSelfieRequest falls back to its defaults. decodeFromString throws on text it
            // cannot parse.
            combine(userRepository.personDetails, configurationRepository.configs) { details, configs ->
                details to configs["biometric_config"]?.let { json.decodeFromString<BiometricConfigJson>(it) }
            }.collectLatest { (details, config) -> checkSelfieRequest(details, config) }
        }
        runCoroutine {
            // Admins are known by the last nine digits of their phone number; the set keeps the option once.
            userRepository.personDetails.collectLatest { details ->
                if (details.phone?.takeLast(9) in adminPhoneNumbers) mutableUiState.update {
                    it.copy(generalOptions = it.generalOptions + SpendOption(SpendTypeId.ADMIN, "Admin", R.drawable.ic_withdrawal))
                }
            }
        }
    }

    /**
     * The title is resolved to text immediately, so the menu holds strings taken from the
     * resources at the time the ViewModel was created.
     */
    private fun option(typeId: SpendTypeId, title: Int, icon: Int) =
        SpendOption(typeId, resources.getString(title), icon)

    /**
     * A signed-in user without a biometric enrolment is asked for a selfie once per interval; past
     * the number of skips allowed, the request can no longer be put off.
     */
    private fun checkSelfieRequest(details: PersonalDetails, config: BiometricConfigJson?) {
        // An account with no id, or one already enrolled, never sees the prompt.
        if (details.symelix_id.isNullOrEmpty() || details.is_biometric_enrolled == true) {
            mutableShowSelfieRequest.value = false
            return
        }
        // Without a config, prompts are spaced 24 hours apart and 3 skips are allowed.
        val intervalHours = config?.request_interval_in_hours ?: 24L
        // Milliseconds since the time stamp that onSelfieRequestDismissed stores.
        val elapsed = System.currentTimeMillis() - preferencesRepository.getLastBiometricIdRequestTime()
        // The comparison is strictly greater. With the default of 3, counts from 0 to 3 still
        // allow a skip, and a count of 4 makes the prompt mandatory.
        mutableSelfieMandatory.value = details.selfie_request_count > (config?.max_skippable ?: 3)
        // A mandatory prompt always shows. Otherwise, with a 24-hour interval and 30 hours
        // elapsed, 108,000,000 ms is at least 86,400,000 ms, so the prompt shows.
        mutableShowSelfieRequest.value =
            mutableSelfieMandatory.value || elapsed >= TimeUnit.HOURS.toMillis(intervalHours)
    }

    /**
     * Brings balances, billers, shop locations and help articles up to date from the backend.
     */
    fun refresh() = runCoroutine {
        // The calls run one after another in a single coroutine, so each update waits for the one
        // before it. Fresh data reaches the UI through the repository flows collected in init, not
        // through return values.
        userRepository.syncRemoteBalances()
        billRepository.updateBillers()
        locationRepository.updateLocations()
        helpRepository.updateHelpArticles()
    }

    fun onLoginResult(success: Boolean) {
        // This path is separate from the loggedIn collector in init. A failed login does nothing.
        if (success) refresh()
    }

    fun onOptionClick(option: SpendOption) = runCoroutine {
        // ACCOUNTS and MALL raise a sheet flag instead of navigating, because the user must first
        // pick a biller or a location. Ids without a branch are ignored.
        when (option.typeId) {
            SpendTypeId.AIRTIME -> navigateTo(AirtimeScreenDestination())
            SpendTypeId.DATA -> navigateTo(DataScreenDestination())
            // The boolean tells the utility screen apart: true for water, false for electricity.
            SpendTypeId.ELECTRICITY -> navigateTo(UtilityScreenDestination(false))
            SpendTypeId.WATER -> navigateTo(UtilityScreenDestination(true))
            SpendTypeId.ACCOUNTS -> mutableShowBillers.value = true
            SpendTypeId.DSTV -> navigateTo(EnterDstvDetailsScreenDestination())
            SpendTypeId.WIFI -> navigateTo(VouchersScreenDestination(VoucherTypeId.WIFI, false))
            SpendTypeId.GAMING -> navigateTo(VouchersScreenDestination(VoucherTypeId.GAMING, false))
            SpendTypeId.GLOBAL_AIRTIME -> navigateTo(GlobalAirtimeAndDataScreenDestination())
            SpendTypeId.BUS_TICKET -> navigateTo(SearchBusScreenDestination())
            SpendTypeId.MALL -> mutableShowLocations.value = true
            SpendTypeId.SERVICE -> navigateTo(ServiceTypesScreenDestination())
            SpendTypeId.MUKURU -> navigateTo(MukuruGenerateOrderScreenDestination())
            SpendTypeId.PROMOTIONS -> navigateTo(CampaignsScreenDestination())
            SpendTypeId.REFERRALS -> navigateTo(ReferralsScreenDestination())
            SpendTypeId.ADMIN -> navigateTo(AgentRequestsScreenDestination())
            else -> Unit
        }
    }

    fun onBillerClick(biller: BillerInfo) = runCoroutine {
        // The sheet flag is cleared before the navigation event is sent, and the whole biller is
        // handed to the bill-details destination.
        mutableShowBillers.value = false
        navigateTo(EnterBillDetailsScreenDestination(biller))
    }

    fun onLocationClick(location: LocationInfo) = runCoroutine {
        // Only the location's id is passed to the shop screen.
        mutableShowLocations.value = false
        navigateTo(ShopScreenDestination(location.location_id))
    }

    /**
     * Clears both flags whichever sheet is open. This needs no coroutine because it only sets
     * state.
     */
    fun dismissSheets() {
        mutableShowBillers.value = false
        mutableShowLocations.value = false
    }

    fun onDepositClick() = runCoroutine { navigateTo(DepositTypesScreenDestination()) }

    fun onSendClick() = runCoroutine { navigateTo(ChooseRecipientScreenDestination()) }

    /**
     * Putting the selfie off counts as one more skip and restarts the interval.
     */
    fun onSelfieRequestDismissed() = runCoroutine {
        // The prompt is hidden first and then the time is stamped, so the next interval is
        // measured from this dismissal.
        mutableShowSelfieRequest.value = false
        preferencesRepository.updateBiometricIdRequestTime()
        // If the details have not loaded yet, the skip is not counted, although the time is still
        // stored. Otherwise the count goes up by one on a copy and is saved through updateLocal.
        // Once the count passes max_skippable, checkSelfieRequest marks the prompt mandatory.
        personalDetails.value?.let {
            userRepository.updateLocal(it.copy(selfie_request_count = it.selfie_request_count + 1))
        }
    }
}
