/*
 * Starts the app's background work and picks the first screen. On creation it queues the
 * configuration refresh, loads configurations, checks the connection and queues the voucher
 * refresh, then navigates by login state. A second coroutine waits for a signed-in agent before
 * watching data packages. The activity calls checkForUpdate, which reports updates as one-off
 * events. onPrinterPaired and logOut change the printer state and the session.
 */
package com.symelix.qwilihub

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.symelix.qwilihub.common.AppPreferences
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.PartnerRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.destinations.MainScreenDestination
import com.symelix.qwilihub.service.MessagingService
import com.symelix.qwilihub.workers.UpdateConfigurationsWorker
import com.symelix.qwilihub.workers.UpdateVouchersWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The activity's view model: where the app opens (log in or register when signed out, Home when
 * signed in), the background refreshes, the in-app update, the receipt printer and log-out.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val preferences: Preferences,
    private val userRepository: UserRepository,
    private val configurationRepository: ConfigurationRepository,
    private val partnerRepository: PartnerRepository,
    workManager: WorkManager,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /** The sell option Home opens at once: the activity's launcherScreen extra (a notification's). */
    val launcherScreen: String? = savedStateHandle[MessagingService.LAUNCHER_SCREEN]

    /**
     * One-off events for the UI, sent with sendEvent rather than held like the state flows below.
     */
    sealed class VMEvent {
        data class UpdateAvailable(val updateInfo: AppUpdateInfo) : VMEvent()
        object UpdateDownloaded : VMEvent()
        data class PrinterStatusUpdateResponse(val message: PrinterStatus?) : VMEvent()
    }

    /**
     * Each status keeps a string resource and is resolved against a Context only when it is shown.
     */
    enum class PrinterStatus(@StringRes val text: Int) {
        CONNECTED(R.string.printer_connected),
        NOT_FOUND(R.string.printer_not_found);

        /**
         * Resolves the text with the given Context's resources.
         */
        fun asStringName(context: Context): String = context.getString(text)
    }

    /** The drawer marks commissions payout while the user has no bank details for it. */
    val showNotice: StateFlow<Boolean> = userRepository.bankDetails
        .map { it.account_number.isBlank() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts from the stored pairing flag, and only onPrinterPaired changes it afterwards.
     */
    private val _printerConnected = MutableStateFlow(preferences.isPrinterPaired())
    val printerConnected: StateFlow<Boolean> = _printerConnected.asStateFlow()

    /** Help's unread replies: none until a support conversation reports some. */
    val unreadCount: StateFlow<Int> = MutableStateFlow(0)

    init {
        // KEEP leaves a refresh that is already queued or running in place, so a recreated view
        // model doesn't queue a second one.
        workManager.enqueueUniqueWork(
            UPDATE_CONFIGURATIONS, ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(UpdateConfigurationsWorker::class.java)
        )
        runCoroutine {
            // The functions' address comes from the configurations, so they load before any call.
            configurationRepository.updateConfigurations()
            configurationRepository.checkConnection()
            workManager.enqueueUniqueWork(
                UPDATE_VOUCHERS, ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(UpdateVouchersWorker::class.java)
            )
            // When signed in, Home opens and the main route is popped inclusively, so back doesn't
            // return to it. When signed out, the onboarding login flow opens.
            if (preferences.isLoggedIn()) {
                navigateTo(HomeScreenDestination(launcherScreen)) {
                    popUpTo(MainScreenDestination.route) { inclusive = true }
                }
            } else {
                navigateTo(LoginOrRegisterScreenDestination(isOnboardFlow = true))
            }
        }
        // first suspends until personDetails emits a value with a non-null symelix_id, so for a
        // signed-out user this coroutine waits until such details are stored.
        runCoroutine {
            // The data bundles follow the project's data version once a signed-in agent's details are stored.
            userRepository.personDetails.first { it.symelix_id != null }
            partnerRepository.observeDataPackages()
        }
    }

    /** Offers a flexible update when the store has one, and says when its download is done. */
    fun checkForUpdate(appUpdateManager: AppUpdateManager) {
        // The listener is registered before the info request, so a download that finishes later
        // still raises UpdateDownloaded.
        appUpdateManager.registerListener(InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                runCoroutine { sendEvent(VMEvent.UpdateDownloaded) }
            }
        })
        // Only an available update that allows the FLEXIBLE type is offered; updates that allow
        // only the immediate type are ignored.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                runCoroutine { sendEvent(VMEvent.UpdateAvailable(info)) }
            }
        }
    }

    fun onPrinterPaired() {
        // Connected means a paired Bluetooth printer exists right now. For example, with none
        // paired the result is NOT_FOUND even if one was paired before.
        val connected = BluetoothPrintersConnections.selectFirstPaired() != null
        // The new value is published before it is saved. The save happens only when preferences is
        // an AppPreferences; any other Preferences keeps its old stored flag.
        _printerConnected.value = connected
        (preferences as? AppPreferences)?.sharedPreferences?.edit()?.putBoolean("printer_paired", connected)?.apply()
        runCoroutine {
            sendEvent(
                VMEvent.PrinterStatusUpdateResponse(
                    if (connected) PrinterStatus.CONNECTED else PrinterStatus.NOT_FOUND
                )
            )
        }
    }

    fun logOut() {
        // Signs out in the repository first, then clears the local logged-in state, both inside
        // one coroutine.
        runCoroutine {
            userRepository.signOutUser()
            preferences.setLoggedOut()
        }
    }

    private companion object {
        /**
         * Unique work names. They must stay stable for KEEP to find work that is already queued.
         */
        const val UPDATE_CONFIGURATIONS = "update_configurations"
        const val UPDATE_VOUCHERS = "update_vouchers"
    }
}
