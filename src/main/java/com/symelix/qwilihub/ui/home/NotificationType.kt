package com.symelix.qwilihub.ui.home

/**
 * Why the login flow was opened: nothing in particular, a logged-out session, or an account that
 * must be verified.
 */
enum class NotificationType { NONE, LOGGED_OUT, ACCOUNT_VERIFICATION }
