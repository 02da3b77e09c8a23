/*
 * Records the biometric ID request time once, when the ViewModel is created. It then sends the
 * same PinVerified event whether the user skips selfie registration or submits it for enrollment.
 */
package com.symelix.qwilihub.ui.authentication

import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.repo.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

@HiltViewModel
class RegisterSelfieViewModel @Inject constructor(
    private val preferencesRepo: PreferencesRepository,
) : BaseViewModel() {

    init {
        runCoroutine {
            preferencesRepo.updateBiometricIdRequestTime()
        }
    }

    /**
     * Both user actions go through this one path, so they always produce the same event; callers
     * ignore the returned Job.
     */
    private fun navigateBackWithPinVerified(): Job = runCoroutine {
        sendEvent(PinVerified())
    }

    fun onSkipSelfieRegistration() {
        navigateBackWithPinVerified()
    }

    fun onSubmittedForEnroll() {
        navigateBackWithPinVerified()
    }

}
