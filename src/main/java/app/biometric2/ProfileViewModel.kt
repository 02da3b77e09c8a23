/*
 * Shows a profile's personal details and a configuration-loading flag as observable flows, and
 * lets the UI turn marketing consent on or off. Two coroutines started at construction keep
 * personalDetails in step with the repository stream and raise the loading flag while the observed
 * configuration is null. The consent methods copy the latest details held in personalDetails, so
 * they depend on that stream having emitted.
 */
package app.biometric2

import com.symelix.qwilihub.data.local.entities.PersonalDetails
import app.repository.ConfigurationRepository
import app.repository.PersonalDetailsRepository
import lx.ReadOnlyValueFlow
import lx.collectAll
import lx.mutableValueFlow
import com.symelix.qwilihub.common.BaseViewModel
import app.ui.compose.LoadingState

class ProfileViewModel constructor(
    private val repository: PersonalDetailsRepository,
    private val settings: ConfigurationRepository,
) : BaseViewModel() {

    private val detailsFlow = mutableValueFlow(LoadingState)
    val details = detailsFlow

    private val personalDetailsFlow = mutableValueFlow<PersonalDetails?>(null)
    val personalDetails = personalDetailsFlow

    val submitFlow = mutableValueFlow<Any?>(null)
    val submitState = ReadOnlyValueFlow(submitFlow)

    private val loadingFlow = mutableValueFlow(false)
    val loadingState = ReadOnlyValueFlow(loadingFlow)

    init {
        runCoroutine {
            settings.observeConfigurations().collectAll {
                // This is true until a non-null configuration arrives, and it becomes true again
                // whenever null is emitted.
                loadingFlow.value = it == null
            }
        }
        runCoroutine {
            repository.personalDetails.collectAll {
                personalDetailsFlow.value = it
            }
        }
    }

    fun revokeMarketingConsent() {
        runCoroutine {
            // The copy keeps every other field unchanged and flips only marketingConsent before
            // saving.
            repository.savePersonalDetails(personalDetails.value!!.copy(marketingConsent = false))
        }
    }

    fun grantMarketingConsent() {
        runCoroutine {
            repository.savePersonalDetails(personalDetails.value!!.copy(marketingConsent = true))
        }
    }
}
