/*
 * Backs a screen for choosing how to make a deposit: it publishes a fixed list of deposit methods,
 * a fee description and the on/off state of two dialogs as state flows for the UI to observe.
 * Selecting a method stores it in chosenDepositType, then checks remote sign-in; a signed-out user
 * gets the auth dialog, an in-store choice gets the deposit dialog, and other choices navigate
 * straight to their deposit screen. The dialog confirm handlers close their dialog and continue
 * that path, either to authentication (only when the network is connected) or to the stored
 * method's screen. Fee text comes from the configuration map once it loads.
 */
package com.symelix.qwilihub.ui.deposit

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.remote.json.DepositFeesStructureJson
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.CardDepositScreenDestination
import com.symelix.qwilihub.destinations.EnterEftAmountScreenDestination
import com.symelix.qwilihub.destinations.InStoreDepositScreenDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DepositTypesViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    private val repository: UserRepository,
    private val configRepo: ConfigurationRepository,
    private val connectivityService: ConnectivityService
) : BaseViewModel() {

    /**
     * Set only by onDepositTypeSelected; the navigation methods read it, so calling them before a
     * selection throws because the property is uninitialised.
     */
    lateinit var chosenDepositType: DepositType

    private val mutableDepositTypes: MutableStateFlow<List<DepositType>> =
        MutableStateFlow(emptyList())
    val depositTypes: StateFlow<List<DepositType>> = mutableDepositTypes

    /**
     * Ids toggled by onItemClicked, in click order.
     */
    private val mutableItemIds = MutableStateFlow<List<Int>>(emptyList())
    val itemIds: StateFlow<List<Int>>
        get() = mutableItemIds

    /**
     * Starts with one built-in fee entry, which the config collector in init replaces once configs
     * arrive.
     */
    private val mutableDepositFeesStructures: MutableStateFlow<List<DepositFeesStructureJson>> =
        MutableStateFlow(
            listOf(
                DepositFeesStructureJson(
                    "2 free deposits per day (effective 1 February)",
                    "You can make a deposit two times per day, free of charge. If you deposit more than twice per day, you will be charged an admin fee of R10 per additional deposit.",
                    "R10"
                )
            )
        )
    val depositFeesStructure: StateFlow<List<DepositFeesStructureJson>>
        get() = mutableDepositFeesStructures

    private val mutableOnDepositDialog = MutableStateFlow(false)
    val onDepositDialog = mutableOnDepositDialog.asStateFlow()

    private val mutableOnAuthDialog = MutableStateFlow(false)
    val onAuthDialog = mutableOnAuthDialog.asStateFlow()

    /**
     * Started eagerly so authenticate can read the current status synchronously; until the first
     * emission it is Unknown, which authenticate treats as offline.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    init {
        runCoroutine {
            // Each config map replaces the list; a map without the key yields an empty list, so
            // the built-in entry is dropped rather than kept.
            configRepo.configs.collectLatest { map ->
                val jsonString = map["deposit_fees_structure"]
                val items =
                    jsonString?.let { json.decodeFromString<List<DepositFeesStructureJson>>(it) }
                        ?: listOf()
                mutableDepositFeesStructures.value = items
            }
        }

        // Order here is the display order: in-store, instant EFT, card.
        mutableDepositTypes.value = listOf(
            DepositType(
                typeId = DepositTypeId.IN_STORE,
                label = resources.getString(R.string.in_store),
                drawable = R.drawable.vd_store,
            ),
            DepositType(
                typeId = DepositTypeId.EFT,
                label = resources.getString(R.string.instant_eft),
                drawable = R.drawable.vd_bank,
            ),
            DepositType(
                typeId = DepositTypeId.CARD,
                label = resources.getString(R.string.card),
                drawable = R.drawable.vd_card,
            ),
        )
    }

    fun onDepositTypeSelected(depositType: DepositType) = runCoroutine {
        chosenDepositType = depositType

        maybeNavigateToEnterPin()
    }

    fun onItemClicked(itemId: Int) {
        // Builds a new list instead of mutating the current one, so the StateFlow sees a different
        // value and emits. Example: [3] and a click on 5 gives [3, 5]; a click on 3 then gives
        // [5].
        mutableItemIds.value =
            mutableItemIds.value.toMutableList().also {
                if (it.contains(itemId)) {
                    it.remove(itemId)
                } else {
                    it.add(itemId)
                }
            }
    }

    private suspend fun maybeNavigateToEnterPin() {
        // The sign-in check runs before the method is looked at, so a signed-out user never
        // reaches a deposit screen from here.
        if (!repository.remoteSignedIn()) {
            showAuthDialog()
        } else {
            when (chosenDepositType.typeId) {
                // In-store goes through a confirmation dialog first; onDepositDialogConfirm later
                // calls navigateToDeposit with the same stored type.
                DepositTypeId.IN_STORE -> showDepositDialog()
                else -> navigateToDeposit()
            }
        }
    }

    private fun showDepositDialog() {
        mutableOnDepositDialog.value = true
    }

    private fun navigateToDeposit() = runCoroutine {
        when (chosenDepositType.typeId) {
            DepositTypeId.IN_STORE -> navigateTo(InStoreDepositScreenDestination())
            DepositTypeId.CARD -> navigateTo(CardDepositScreenDestination(true))
            DepositTypeId.EFT -> navigateTo(EnterEftAmountScreenDestination())
        }
    }

    private fun authenticate() = runCoroutine {
        // Compared against Connected only, so Unknown or any other status shows the
        // connect-to-data snackbar.
        if (networkStatus.value == NetworkStatus.Connected) {
            navigateToAuthentication()
        } else {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
        }
    }

    fun onAuthDialogConfirm() {
        // The dialog is closed before authenticate runs, so it is hidden even when the offline
        // snackbar is shown instead.
        mutableOnAuthDialog.value = false
        authenticate()
    }

    fun onAuthDialogDismiss() {
        mutableOnAuthDialog.value = false
    }

    fun showAuthDialog() {
        mutableOnAuthDialog.value = true
    }

    fun onDepositDialogConfirm() {
        mutableOnDepositDialog.value = false
        navigateToDeposit()
    }

    fun onDepositDialogDismiss() {
        mutableOnDepositDialog.value = false
    }

    fun confirmLogin() = runCoroutine {
        showSnackbar(resources.getString(R.string.message_dialog_login_success))
    }
}
