package com.symelix.qwilihub.common

import androidx.annotation.StringRes

/**
 * Strings for view models, which hold no Context.
 */
interface ResourcesProvider {
    fun getString(@StringRes id: Int): String
}
