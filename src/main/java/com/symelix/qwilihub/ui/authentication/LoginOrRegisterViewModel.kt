/*
 * Reads the onboarding flag and notification type from the navigation arguments when created.
 * Outside onboarding, it redirects at once to phone-number login or the ID screen and drops this
 * screen from the back stack. During onboarding it waits for the user's choice of registration or
 * login.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.destinations.LoginUsingPhoneNumberScreenDestination
import com.symelix.qwilihub.destinations.RegistrationScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.ui.home.NotificationType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Outside the onboarding flow, this screen is skipped and the user is sent straight to the
 * screen that matches the [NotificationType] passed in the navigation arguments.
 */
@HiltViewModel
class LoginOrRegisterViewModel @Inject constructor(
    handle: SavedStateHandle
) : BaseViewModel() {
    val isOnboardFlow: Boolean
    val notificationType: NotificationType

    init {
        // Both fields are fixed here, so they keep the values from the arguments for the life of
        // this instance.
        val args = handle.navArgs<LoginOrRegisterScreenArgs>()
        isOnboardFlow = args.isOnboardFlow
        notificationType = args.notificationType
        runCoroutine {
            // Other notification types leave the user on this screen even outside onboarding.
            if (!isOnboardFlow){
                when(notificationType){
                    NotificationType.LOGGED_OUT -> {
                        navigateTo(LoginUsingPhoneNumberScreenDestination()) {
                            // The inclusive pop removes this screen too, so Back skips it instead
                            // of re-running the redirect.
                            popUpTo(LoginOrRegisterScreenDestination.route) { inclusive = true }
                        }
                    }
                    NotificationType.NONE -> navigateTo(IdScreenDestination(false)){popUpTo(LoginOrRegisterScreenDestination.route){inclusive = true}}
                    // Both NONE and ACCOUNT_VERIFICATION open the ID screen with false.
                    NotificationType.ACCOUNT_VERIFICATION -> navigateTo(IdScreenDestination(false)){popUpTo(LoginOrRegisterScreenDestination.route){inclusive = true}}
                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike the redirects, this keeps this screen on the back stack, so Back returns here.
     */
    fun onFirstTimeUsingSymelix(): Job = runCoroutine {
        navigateTo(
            RegistrationScreenDestination(true)
        )
    }

    fun onAlreadyHaveAnAccount(): Job = runCoroutine { navigateTo(LoginUsingPhoneNumberScreenDestination()) }

}
