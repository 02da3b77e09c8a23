/*
 * Snackbar payload holding Play update info and the AppUpdateType to start with.
 */
package com.symelix.qwilihub

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.symelix.qwilihub.navigation.SnackBarData

data class StartUpdateFlow(
    val info: AppUpdateInfo,
    @AppUpdateType val immediate: Int
) : SnackBarData
