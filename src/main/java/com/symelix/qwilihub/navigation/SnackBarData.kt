package com.symelix.qwilihub.navigation

/**
 * What the app shell shows over the current screen: a toast, a snackbar or an in-app update step.
 */
interface SnackBarData
