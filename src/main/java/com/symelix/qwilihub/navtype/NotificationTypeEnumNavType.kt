package com.symelix.qwilihub.navtype

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.symelix.qwilihub.ui.home.NotificationType

/**
 * Shared instance that stores a NotificationType in routes by its name.
 */
val notificationTypeEnumNavType = DestinationsEnumNavType(NotificationType::class.java)
