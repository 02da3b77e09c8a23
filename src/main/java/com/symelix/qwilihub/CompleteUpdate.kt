package com.symelix.qwilihub

import com.symelix.qwilihub.navigation.SnackBarData

/**
 * Asks the host to finish an in-app update whose download is done.
 */
object CompleteUpdate : SnackBarData
