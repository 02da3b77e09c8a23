/*
 * Runs one of many home view model background tasks inside a coroutine scope, chosen by kind.
 * Several kinds collect a repository flow with collectLatest and pass each value to a handler job
 * built on the same owner, so a newer value cancels unfinished handling of the older one. Other
 * kinds refresh data on each repository's ioDispatcher, grant the admin option, navigate, flag
 * recently created accounts or raise the selfie request count. All of them share state only
 * through the owner's fields and flows.
 */
package app.dispatch2

import app.compose.runtime.SuspendActions
import androidx.lifecycle.b_2
import app.events2.Failure
import base.SessionManagerImpl
import app.events2.Success
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.ui.sell.SpendTypeId
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import navigation.Destinations
import app.core.PreferencesEditLambda
import app.repository.AppRepository
import app.repository.DataStoreDelegates
import app.repository.FetchMarketingCampaignLambda
import repository.FetchRemoteDetailsLambda
import app.repository.UpdateLocationsLambda
import wallet.SpendOption
import tasks.ViewModelTask
import timber.log.Timber

class VerificationSyncJob(
    val owner: HomeViewModel,
    // Completion slot of the lambda shape; the coroutine machinery supplies its own.
    val completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val result = owner.userRepository.getPersonalDetails()
                if (result is Success) {
                    val details = result.data as PersonalDetails
                    // The isAdminOptionAdded flag stops the Admin spend option from being appended
                    // twice across repeated runs, and it is set only after a match.
                    if (!owner.isAdminOptionAdded) {
                        // Admin access is matched on the last nine digits of the phone number
                        val phoneSuffix = details.phone?.takeLast(9)
                        // For a phone of "+441234567890" the suffix is "234567890". A null phone
                        // gives a null suffix.
                        if (phoneSuffix in owner.adminPhoneNumbers) {
                            // update applies the change to the current list atomically, so a
                            // concurrent writer doesn't drop the appended option.
                            owner.spendOptions.update {
                                it + SpendOption(SpendTypeId.ADMIN, "Admin", R.drawable.ic_withdrawal)
                            }
                            owner.isAdminOptionAdded = true
                        }
                    }
                }
            }

            1 -> {
                owner.remoteConfigRepository.getConfigFlow().collectLatest(ConfigLoadJob(owner, null, 0))
            }

            2 -> {
                val userRepository = owner.userRepository
                val result = withContext(
                    userRepository.ioDispatcher,
                    FetchRemoteDetailsLambda(userRepository, null)
                )
                // Only a Failure is acted on, by logging its error, and a successful fetch is not
                // read here.
                if (result is Failure) {
                    Timber.d(result.error, "Error observing remote details")
                }
            }

            3 -> {
                // Each personal-details emission goes to ConfigLoadJob kind 1. That job in turn
                // launches kind 7 of ViewModelTask and kind 1 of this job.
                owner.userRepository.personalDetailsFlow.collectLatest(ConfigLoadJob(owner, null, 1))
            }

            4 -> {
                owner.remoteConfigRepository.getConfigFlow().collectLatest(RemoteConfigHandler(owner, null, 0))
            }

            5 -> {
                owner.walletFlow.collectLatest(WalletBalanceHandler(owner, null, 0))
            }

            6 -> {
                // Nothing is refreshed unless the owner asks for a data check.
                if (!owner.needsDataCheck) {
                    return
                }

                // The four fetches run one after another, and each is awaited before the next
                // starts. If one throws, the later fetches and the onDataRefreshed call with
                // refreshId are skipped.
                val locationRepository = owner.locationRepository
                withContext(locationRepository.ioDispatcher, UpdateLocationsLambda(locationRepository, null))

                val billRepository = owner.billRepository
                withContext(billRepository.ioDispatcher, b_2(billRepository, null, 8))

                val helpRepository = owner.helpRepository
                withContext(helpRepository.ioDispatcher, b_2(helpRepository, null, 9))

                val campaignRepository = owner.campaignRepository
                withContext(
                    campaignRepository.ioDispatcher,
                    FetchMarketingCampaignLambda(campaignRepository, null)
                )

                (owner.sessionManager as SessionManagerImpl).onDataRefreshed(owner.refreshId)
            }

            7 -> {
                owner.navigateTo(Destinations.tab(3))
            }

            8 -> {
                owner.billRepository.billsFlow.collectLatest(ConfigLoadJob(owner, null, 2))
            }

            9 -> {
                owner.transactionRepository.transactionsFlow.collectLatest(ConfigLoadJob(owner, null, 3))
            }

            10 -> {
                owner.remoteConfigRepository.getConfigFlow().collectLatest(RemoteConfigObserver(owner, null))
            }

            11 -> {
                owner.deeplinkEvents.collectLatest(ViewModelTask(owner, null, 6))
            }

            12 -> {
                // With no signed-in user or no creation timestamp, isBalanceLoadingFlow keeps its
                // current value.
                val creationMillis: Long? = FirebaseAuth.getInstance().currentUser?.metadata?.creationTimestamp
                if (creationMillis != null) {
                    val now = System.currentTimeMillis()
                    val diffMillis = now - creationMillis
                    // toHours truncates, so an account 5 h 59 min old counts as 5 hours. With a
                    // cacheHours of 24, that account is flagged as new.
                    val hours = TimeUnit.MILLISECONDS.toHours(diffMillis)
                    val isNewUser: Boolean = hours < owner.cacheHours
                    owner.isBalanceLoadingFlow.value = isNewUser
                }
            }

            else -> {
                // The details are saved as a copy with the selfie request count raised by one.
                // With no details the save is skipped, but the preferences update below still
                // runs.
                owner.personalDetails?.let { details ->
                    owner.userRepository.savePersonalDetails(
                        details.copy(selfie_request_count = details.selfie_request_count + 1)
                    )
                }
                val appRepository = owner.appRepository
                DataStoreDelegates.getDataStore(AppRepository.dataStoreDelegate, appRepository.context)
                    .updateData(PreferencesEditLambda(SuspendActions(2, null, 4), null, 2))
            }
        }
    }
}
