/*
 * Screen arguments whose defaults start the onboarding flow with no notification type.
 */
package com.symelix.qwilihub.ui.authentication

import com.symelix.qwilihub.ui.home.NotificationType

data class LoginOrRegisterScreenArgs(
    val isOnboardFlow: Boolean = true,
    val notificationType: NotificationType = NotificationType.NONE
)
