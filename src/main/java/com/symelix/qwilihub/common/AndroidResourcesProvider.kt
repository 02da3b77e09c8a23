/*
 * Implements ResourcesProvider over the wrapped Context, spreading the format arguments into
 * Context.getString.
 */
package com.symelix.qwilihub.common

import android.content.Context

class AndroidResourcesProvider(private val context: Context) : ResourcesProvider {
    override fun getString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
}
