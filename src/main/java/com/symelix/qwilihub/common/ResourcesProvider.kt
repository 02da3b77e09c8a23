/*
 * Implemented by AndroidResourcesProvider, which resolves the id through a Context and fills the
 * placeholders in order.
 */
package com.symelix.qwilihub.common

import androidx.annotation.StringRes

/**
 * Strings for view models, which hold no Context. formatArgs fill the string's placeholders.
 */
interface ResourcesProvider {
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String
}
