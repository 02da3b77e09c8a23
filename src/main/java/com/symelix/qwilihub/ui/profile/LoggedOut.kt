package com.symelix.qwilihub.ui.profile

/**
 * Sent once the user has signed out from the profile screen.
 */
class LoggedOut
