package com.symelix.qwilihub.ui.authentication

/**
 * The PIN was checked, created or reset: the screen starts the session and hands true back.
 */
class PinVerified

/**
 * The user signed in: the screen hands true back to the one that opened it.
 */
class LoggedIn
