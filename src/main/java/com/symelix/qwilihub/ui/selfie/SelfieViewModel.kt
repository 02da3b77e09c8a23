/*
 * This view model runs selfie capture for biometric enrollment and authentication, and exposes the
 * outcome as state flows. It mirrors the repository's configuration and personal details into
 * flows, launches the capture screen through requestSelfie, and receives the activity's result
 * through lanreNixResult. Each result becomes an enroll or authenticate job in runSelfieJob, which
 * builds the metadata, retry policy and network settings, submits the request, and reports
 * progress and outcome through uiState and the in-progress flag. Error callbacks go through the
 * companion's onSelfieError. requestSelfie should run before a result arrives so that selfieConfig
 * holds the job's config; otherwise runSelfieJob builds a new one.
 */
package com.symelix.qwilihub.ui.selfie

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.BiometricConfigJson
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.lanrenix.smileidui.CaptureType
import com.lanrenix.smileidui.SIDCaptureManager
import com.lanrenix.smileidui.SIDSelfieCaptureConfig
import com.melvadex.libsmileid.core.RetryOnFailurePolicy
import com.melvadex.libsmileid.core.SIDConfig
import com.melvadex.libsmileid.core.SIDNetworkRequest
import com.melvadex.libsmileid.exception.SIDException
import com.melvadex.libsmileid.model.SIDMetadata
import com.melvadex.libsmileid.model.SIDNetData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class SelfieViewModel @Inject constructor(
    private val userRepository: UserRepository,
    @ApplicationContext private val context: Context,
    private val configRepository: ConfigurationRepository,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel(){

    /**
     * Reset by requestSelfie before each capture. runSelfieJob copies it with the returned tag, or
     * falls back to a new SelfieConfig if it is still null.
     */
    private var selfieConfig: SelfieConfig ?= null
    lateinit var authConfig: SelfieConfig
        private set

    /**
     * Starts as Loading and goes back to Loading through clearSelfieAuthState and the two captured
     * callbacks, so the screen can treat Loading as "nothing pending".
     */
    private val mutableUiState: MutableStateFlow<UiState<SelfieAuthState>> = MutableStateFlow(
        UiState.Loading
    )

    val uiState: StateFlow<UiState<SelfieAuthState>> = mutableUiState

    private val mutablePersonalDetails: MutableStateFlow<PersonalDetails?> = MutableStateFlow(
        null
    )
    val personalDetails: StateFlow<PersonalDetails?> = mutablePersonalDetails

    private val mutableBiometricConfigJson: MutableStateFlow<BiometricConfigJson?> = MutableStateFlow(
        null
    )
    /**
     * Stays null until the configuration map has a "biometric_config" entry, which is then decoded
     * from JSON.
     */
    val biometricConfigJson: StateFlow<BiometricConfigJson?> = mutableBiometricConfigJson.asStateFlow()


    /**
     * Set to true only when an authentication job is submitted. It is cleared by the authenticated
     * callback or by any error.
     */
    private val mutableAuthenticationInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isAuthenticationInProgress = mutableAuthenticationInProgress.asStateFlow()

    private val mutableShowAuthenticationInFailed = MutableStateFlow(false)
    val showAuthenticationInFailed = mutableShowAuthenticationInFailed.asStateFlow()

    /**
     * What the capture screen handed back: the request code and its data. The activity that
     * receives the result emits it here.
     */
    val lanreNixResult = MutableSharedFlow<Pair<Int, Intent?>>(extraBufferCapacity = 1)

    /**
     * The job types are passed to setJobType. The two request codes tell a registration capture
     * from an authentication capture: the authentication code works out as 1990 + 1 = 1991.
     */
    companion object {
        const val REG_JOB_TYPE = 4
        const val AUTH_JOB_TYPE = 2
        const val CAPTURE_SUCCESS = Activity.RESULT_OK
        const val CAPTURE_ERROR = 999
        const val CAPTURE_CANCELLED = 777
        const val REQUEST_CANCELLED = Activity.RESULT_CANCELED
        const val REG_ERROR_USER_EXISTS = 2209
        const val PERMISSIONS_ERROR = 1011
        const val REG_SELFIE_REQUEST_CODE = 1990
        const val AUTH_SELFIE_REQUEST_CODE = REG_SELFIE_REQUEST_CODE + 1

        // Progress is cleared first in every case. Error code REG_ERROR_USER_EXISTS leads to the
        // already-registered path in either mode, and any other code picks the failure state from
        // the mode.
        private fun onSelfieError(viewModel: SelfieViewModel, mode: SIDConfig.Mode, e: SIDException){
            viewModel.dismissAuthenticationProgress()
            if(e.errorCode == REG_ERROR_USER_EXISTS) viewModel.onUserAlreadyRegistered()
            else {
                when(mode){
                    SIDConfig.Mode.AUTHENTICATION -> viewModel.onAuthFailed()
                    SIDConfig.Mode.ENROLL -> viewModel.onRegFailed()
                }
            }
        }

    }

    init {
        runCoroutine {
            // collectLatest drops an unfinished decode when a newer config map arrives. A map
            // without the key writes null over any earlier value.
            configRepository.configs.collectLatest {
                mutableBiometricConfigJson.value = it["biometric_config"]?.let { value ->
                    json.decodeFromString(BiometricConfigJson.serializer(), value)
                }
            }
        }

        runCoroutine {
            userRepository.personDetails.collectLatest {
                mutablePersonalDetails.value = it
            }
        }


        // Examples: (1990, null) gives RequestCancelled, (1990, intent) runs an ENROLL job, (1991,
        // intent) or any other code runs AUTHENTICATION, and (1991, null) reaches runSelfieJob
        // with null, which does nothing.
        runCoroutine {
            lanreNixResult.collectLatest {
                // A registration request that returned no result counts as cancelled
                if(it.first != REG_SELFIE_REQUEST_CODE || it.second != null){
                    runSelfieJob(it.second, when(it.first){
                        REG_SELFIE_REQUEST_CODE -> SIDConfig.Mode.ENROLL
                        else -> SIDConfig.Mode.AUTHENTICATION
                    })
                }
                else {
                    mutableUiState.value = UiState.Success(SelfieAuthState.RequestCancelled)
                }
            }
        }
    }

    private fun dismissAuthenticationProgress(){
        mutableAuthenticationInProgress.update {
            false
        }
    }

    /**
     * Only authentication raises the in-progress flag. Enrollment only reports that it was
     * submitted.
     */
    private fun onSubmittedForReview(mode: SIDConfig.Mode){
        mutableUiState.value = when(mode){
            SIDConfig.Mode.AUTHENTICATION -> {
                mutableAuthenticationInProgress.update { true }
                UiState.Success(SelfieAuthState.SubmittedForAuthentication)
            }
            SIDConfig.Mode.ENROLL -> UiState.Success(SelfieAuthState.SubmittedForEnroll)
        }
    }

    fun clearSelfieAuthState(){
        mutableUiState.value = UiState.Loading
    }

    fun dismissAuthenticationInFailedDialog(){
        mutableShowAuthenticationInFailed.update { false }
    }

    fun initSelfieConfig(){
        selfieConfig = SelfieConfig()
    }
    /**
     * Also reached from onSelfieError and from an unsuccessful authenticated response.
     */
    fun onAuthFailed() {
        mutableUiState.value = UiState.Success(SelfieAuthState.AuthenticationFailed)
    }

    fun onAuthSelfieCaptured() {
        mutableUiState.value = UiState.Loading
    }

    fun onAuthSuccess() {
        mutableUiState.value = UiState.Success(SelfieAuthState.AuthenticationSuccess)
    }

    fun onCaptureAuthSelfie() {
        authConfig = SelfieConfig()
    }

    /**
     * Any enrollment error other than the user-exists code ends here.
     */
    fun onRegFailed() {
        mutableUiState.value = UiState.Success(SelfieAuthState.NotRegistered)
    }

    fun onRegSelfieCaptured() {
        mutableUiState.value = UiState.Loading
    }

    /**
     * Expects personal details to be loaded already, because a null value throws. The remote
     * update runs in a coroutine, and the UI state is set right away without waiting for it.
     */
    fun onUserAlreadyRegistered() {
        runCoroutine {
            userRepository.updateRemote(personalDetails.value!!.copy(is_biometric_enrolled = true))
        }
        mutableUiState.value = UiState.Success(SelfieAuthState.AlreadyRegistered)
    }



    /**
     * The UI state becomes RequestInitiated and selfieConfig is reset before the capture screen
     * starts. requestCode comes back with the activity result, and the init collector maps it to
     * ENROLL or AUTHENTICATION.
     */
    fun requestSelfie(requestCode: Int, activity: AppCompatActivity?){
        mutableUiState.value = UiState.Success(SelfieAuthState.RequestInitiated)
        initSelfieConfig()
        SIDCaptureManager.Builder(
            activity,
            CaptureType.SELFIE,
            requestCode
        )
            .setSidSelfieConfig(
                SIDSelfieCaptureConfig.Builder()
                    .setCapturingProgressColor("#BED9ED")
                    .setCapturedProgressColor("#36688D")
                    .setPromptCapturing(resourcesProvider.getString(R.string.selfie_capture_promt))
                    .setCaptureTip(resourcesProvider.getString(R.string.selfie_capture_tip))
                    .setReviewPrompt(resourcesProvider.getString(R.string.selfie_review_promt))
                    .setReviewTitle(resourcesProvider.getString(R.string.selfie_review_title))
                    .setReviewTip(resourcesProvider.getString(R.string.selfie_review_tip))
                    .build()
            )
            .build()
            .start()
    }

    /**
     * A null intent does nothing. If the tag extra is missing, the tag becomes an empty string.
     * The job id comes from the config, and the user id comes from the loaded details'
     * biometric_id, which is null if no details have loaded yet.
     */
    fun runSelfieJob(lanreNixResult: Intent?, mode: SIDConfig.Mode) {
        when {
            lanreNixResult != null -> {
                val result = lanreNixResult.getStringExtra("com.lanrenix.smileidui.SELFIE_REQUEST_RESULT_TAG") ?: ""
                val config = (selfieConfig ?: SelfieConfig()).copy(tag = result)
                val lanreNixMetaData = SIDMetadata().apply {
                    partnerParams.jobId = config.jobId
                    partnerParams.userId = personalDetails.value?.biometric_id
                }

                val environment = SIDNetData.Environment.PROD

                // Allows two retries with a timeout of 15 s, that is 15000 ms.
                val sidRetryOnFailurePolicy = RetryOnFailurePolicy().apply {
                    retryCount = 2
                    retryTimeout = TimeUnit.SECONDS.toMillis(15)
                }

                val sidNetData = SIDNetData(context, environment)

                val sidAuthConfig = SIDConfig.Builder(context)
                    .setRetryOnfailurePolicy(sidRetryOnFailurePolicy)
                    .setLanreNixNetData(sidNetData)
                    .setSIDMetadata(lanreNixMetaData)
                    .setJobType(
                        if (mode == SIDConfig.Mode.AUTHENTICATION) AUTH_JOB_TYPE
                        else REG_JOB_TYPE
                    )
                    .setMode(mode)
                    .build(config.tag)

                // Listeners are attached before submit, and the submitted state is set after
                // submit returns. A later authenticated or error callback replaces that state with
                // the final outcome.
                val authIntent = SIDNetworkRequest(context).apply {
                    setOnEnrolledListener { }
                    set0nErrorListener { onSelfieError(this@SelfieViewModel, mode, it) }
                    // The flag is cleared before the outcome is chosen, so a dialog tied to
                    // progress closes whether the check passed or not.
                    setOnAuthenticatedListener {response ->
                        dismissAuthenticationProgress()
                        if(response.isSuccess) onAuthSuccess()
                        else onAuthFailed()
                    }

                    submit(sidAuthConfig)
                    onSubmittedForReview(mode)
                }
            }
        }

    }



    /**
     * Paired with dismissAuthenticationInFailedDialog: this flow only toggles the dialog and does
     * not change uiState.
     */
    fun showAuthenticationInFailedDialog(){
        mutableShowAuthenticationInFailed.update { true }
    }
}
