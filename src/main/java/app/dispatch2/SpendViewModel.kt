/*
 * Backs a dashboard screen by exposing read-only StateFlow views over private MutableStateFlow
 * fields for loading state, visibility and refresh flags, a fixed list of spend options, reward
 * info, promotions, recent transactions and services. loadDashboard publishes a SuccessState first
 * and then passes five ScanSyncJob objects and one BiometricCheckSuspendLambda, each built with
 * this view model, to runCoroutine. The hide-balance flag and the data-check flag are read once at
 * construction from printerConfig, so property order matters: printerConfig must be set before the
 * fields that read it. checkProfileComplete combines the caller-set personalDetails with a check
 * on refreshSource.
 */
package app.dispatch2

import androidx.lifecycle.viewModelScope
import app.cache.CacheRefresher
import app.commission.TagColor
import app.coroutines3.DefaultPolicy
import app.coroutines3.NetworkStateMonitor
import app.core5.SharedState
import app.events2.AppContext
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.PreferenceStore
import app.events2.StringProvider
import app.repository.AppConfigRepository
import app.repository.AppRepository
import app.repository.BillRepository
import app.repository.CampaignRepository
import app.repository.DataRepository
import app.repository.RetryingFlow
import app.repository.UserRepositoryImpl
import app.repository.WalletRepository
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.ui.sell.SpendTypeId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import lx.f1_2
import lx.i1_2
import lx.v0_2
import wallet.SpendOption

class SpendViewModel(
    private val resources: StringProvider,
    private val appConfig: AppConfigRepository,
    sharedState: SharedState,
    private val preferences: PreferenceStore,
    private val userRepo: UserRepositoryImpl,
    cacheRefresher: CacheRefresher,
    private val dataSource: DataRepository,
    private val walletRepo: WalletRepository,
    private val transactionRepo: AppRepository,
    private val billRepo: BillRepository,
    private val networkSource: DataRepository,
    private val marketingRepo: CampaignRepository,
    networkStateMonitor: NetworkStateMonitor
) : BaseViewModel() {

    /**
     * Starts at IdleState even though the type allows null, and loadDashboard replaces it with a
     * SuccessState; loadingFlow exposes this same object typed as StateFlow.
     */
    private val loadingState = MutableStateFlow<app.ui.dispatch.DashboardState?>(IdleState)
    val loadingFlow: StateFlow<app.ui.dispatch.DashboardState?> = loadingState

    /**
     * Must stay declared before checkFlow, because Kotlin runs property initialisers top to bottom
     * and a field declared later would still be null when checkFlow reads it.
     */
    val walletFlow = appConfig.personalDetailsFlow

    private val blockedIds = listOf("721774831", "762092342")

    /**
     * Combines bank details and walletFlow through v0_2. PayoutCheckLambda receives this view
     * model while construction is still under way, so the fields declared below this line are not
     * yet set at that moment.
     */
    val checkFlow: v0_2 = v0_2(appConfig.bankDetailsFlow, walletFlow, PayoutCheckLambda(this, null, 0))

    /**
     * Read once at construction; needsDataCheck compares against this value and is not recomputed
     * later.
     */
    private val dataCheckTime = CacheRefresher.currentDataCheckStamp()

    /**
     * The cast throws ClassCastException unless the injected preferences object is an AppContext.
     * printerConfig itself may be null, and both readers fall back to a default in that case.
     */
    private val printerConfig = (preferences as AppContext).printerConfig

    /**
     * True when the stored last_data_check is below the current stamp. A missing key or a null
     * printerConfig counts as 0, so a stamp of 5 gives true, while a stored 5 against the same
     * stamp gives false.
     */
    val needsDataCheck = (printerConfig?.getInt("last_data_check", 0) ?: 0) < dataCheckTime

    val refreshSource: RetryingFlow = appConfig.sessionFlow

    /**
     * Holds a destination plus two strings and starts at AuthDestination.NONE; outside code sees
     * only the read-only view.
     */
    private val pendingPaymentState = MutableStateFlow(Triple(AuthDestination.NONE, "", ""))

    val pendingPaymentFlow: StateFlow<Triple<AuthDestination, String, String>> =
        pendingPaymentState.asStateFlow()

    private val isBalanceLoading = MutableStateFlow(false)

    val isBalanceLoadingFlow: StateFlow<Boolean> = isBalanceLoading.asStateFlow()

    private var cacheHours = 24L

    private val isRefreshing = MutableStateFlow(false)

    val isRefreshingFlow: StateFlow<Boolean> = isRefreshing.asStateFlow()

    private val isMarketingVisible = MutableStateFlow(false)

    val isMarketingVisibleFlow: StateFlow<Boolean> = isMarketingVisible.asStateFlow()

    private val isNotifying = MutableStateFlow(false)

    val isNotifyingFlow: StateFlow<Boolean> = isNotifying.asStateFlow()

    private val isBalanceVisible = MutableStateFlow(false)

    val isBalanceVisibleFlow: StateFlow<Boolean> = isBalanceVisible.asStateFlow()

    /**
     * Fifteen spend options in emission order; only WIFI and SERVICE pass TagColor.GOLD, and the
     * rest pass no tag. Titles are resolved through resources once at construction, so they do not
     * follow later string changes.
     */
    private val spendTypes = MutableStateFlow<List<SpendOption>>(
        listOf(
            SpendOption(SpendTypeId.PROMOTIONS, resources.getString(R.string.title_promotions), R.drawable.ic_money),
            SpendOption(SpendTypeId.MALL, resources.getString(R.string.mall), R.drawable.ic_mall),
            SpendOption(SpendTypeId.MTN, resources.getString(R.string.title_mtn), R.drawable.mtn_logo),
            SpendOption(SpendTypeId.AIRTIME, resources.getString(R.string.title_airtime), R.drawable.ic_airtime),
            SpendOption(SpendTypeId.BUS_TICKET, resources.getString(R.string.title_bus_ticket), R.drawable.ic_bus),
            SpendOption(SpendTypeId.GLOBAL_AIRTIME, resources.getString(R.string.title_global_airtime), R.drawable.international_airtime),
            SpendOption(SpendTypeId.DATA, resources.getString(R.string.data), R.drawable.ic_data),
            SpendOption(SpendTypeId.ELECTRICITY, resources.getString(R.string.electricity), R.drawable.ic_electricity),
            SpendOption(SpendTypeId.DSTV, resources.getString(R.string.title_dstv), R.drawable.ic_dstv),
            SpendOption(SpendTypeId.WIFI, resources.getString(R.string.title_wifi), R.drawable.ic_wifi, TagColor.GOLD),
            SpendOption(SpendTypeId.SERVICE, resources.getString(R.string.title_service), R.drawable.vd_umbrella, TagColor.GOLD),
            SpendOption(SpendTypeId.WATER, resources.getString(R.string.title_water), R.drawable.ic_water),
            SpendOption(SpendTypeId.MUKURU, resources.getString(R.string.title_mukuru), R.drawable.mukuru_logo),
            SpendOption(SpendTypeId.ACCOUNTS, resources.getString(R.string.accounts), R.drawable.ic_spend),
            SpendOption(SpendTypeId.REFERRALS, resources.getString(R.string.title_referrals), R.drawable.ic_referrals)
        )
    )

    val spendTypesFlow: StateFlow<List<SpendOption>> = spendTypes.asStateFlow()

    private val errorState = MutableStateFlow<String?>(null)

    init {
        // The shared network state lives in viewModelScope, so its collection ends when the view
        // model is cleared; DefaultPolicy is the value until the source emits.
        networkStateMonitor.networkState.stateIn(
            scope = viewModelScope,
            started = i1_2.a,
            initialValue = DefaultPolicy
        )
    }

    private val isHideBalanceLoading = MutableStateFlow(false)

    val isHideBalanceLoadingFlow: StateFlow<Boolean> = isHideBalanceLoading.asStateFlow()

    /**
     * Seeded from the stored hide_balance flag, and false when either the key or printerConfig is
     * missing.
     */
    private val hideBalance =
        MutableStateFlow(printerConfig?.getBoolean("hide_balance", false) ?: false)

    val hideBalanceFlow: StateFlow<Boolean> = hideBalance.asStateFlow()

    /**
     * Public and mutable, unlike the other state fields, so outside code can write it directly. It
     * starts as a non-null RewardInfo with amount 0 and no steps rather than as null.
     */
    val rewardInfoState = MutableStateFlow<RewardInfo?>(
        RewardInfo("", 0, emptyList())
    )

    val rewardInfoFlow: StateFlow<RewardInfo?> = rewardInfoState.asStateFlow()

    private val promotions = MutableStateFlow<List<app.ui.dispatch.HomeScreenSlideValue>>(emptyList())

    val promotionsFlow: StateFlow<List<app.ui.dispatch.HomeScreenSlideValue>> = promotions.asStateFlow()

    private val recentTransactions = MutableStateFlow<List<app.ui.dispatch.RecentTransactionValue>>(emptyList())

    val recentTransactionsFlow: StateFlow<List<app.ui.dispatch.RecentTransactionValue>> = recentTransactions.asStateFlow()

    private val services = MutableStateFlow<List<app.ui.dispatch.ServiceValue>>(emptyList())

    val servicesFlow: StateFlow<List<app.ui.dispatch.ServiceValue>> = services.asStateFlow()

    /**
     * Set by callers and read by checkProfileComplete, which returns false while this is null.
     */
    var personalDetails: PersonalDetails? = null
    var isSaving = false

    /**
     * The SuccessState is published before any job is handed over, so observers leave IdleState at
     * once. Jobs go to runCoroutine in the order shown, and each call builds fresh job objects and
     * passes them again.
     */
    fun loadDashboard() {
        val state = SuccessState(DashboardContent())
        loadingState.value = state
        val scanSync = ScanSyncJob(this, null, 2)
        runCoroutine(scanSync)
        val logoutCoordinator = ScanSyncJob(this, null, 0)
        runCoroutine(logoutCoordinator)
        val parseResponse = ScanSyncJob(this, null, 6)
        runCoroutine(parseResponse)
        val transactionJob = ScanSyncJob(this, null, 3)
        runCoroutine(transactionJob)
        val cartanaBlock = ScanSyncJob(this, null, 5)
        runCoroutine(cartanaBlock)
        val spearsDefLambda = BiometricCheckSuspendLambda(this, null, 0)
        runCoroutine(spearsDefLambda)
    }

    /**
     * Assigning a value equal to the current one emits nothing, since StateFlow drops equal
     * values.
     */
    fun setMarketingVisible(visible: Boolean) {
        isMarketingVisible.value = visible
    }

    fun setBalanceVisible(visible: Boolean) {
        isBalanceVisible.value = visible
    }

    // True only for a profile without a wallet whose name, surname and phone are all filled in
    suspend fun checkProfileComplete(): Boolean {
        // Copying the var into a local lets the later checks smart-cast and all see the same
        // object, even if personalDetails is reassigned meanwhile.
        val details = personalDetails ?: return false
        // A profile that already has a non-empty wallet_id is not counted as complete.
        if (!details.wallet_id.isNullOrEmpty()) return false
        if (details.name.isNullOrEmpty()) return false
        if (details.surname.isNullOrEmpty()) return false
        if (details.phone.isNullOrEmpty()) return false
        // Any result from f1_2.n other than true lets the check pass. For example, with name,
        // surname and phone filled, wallet_id null and n returning null, the method returns true.
        if (f1_2.n(refreshSource) == true) return false
        return true
    }
}
