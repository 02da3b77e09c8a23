package com.symelix.qwilihub.util

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Google Play services helper for the delivery-address screens, built on the application context.
 */
class GMSHelper @Inject constructor(@ApplicationContext private val context: Context)
