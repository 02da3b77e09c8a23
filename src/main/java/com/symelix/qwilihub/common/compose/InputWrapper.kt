/*
 * Parcelable holder of an input's raw text and optional error id, exposing the text parsed as a
 * double, an int and a boolean.
 */
package com.symelix.qwilihub.common.compose

import android.os.Parcelable

import com.symelix.qwilihub.common.ext.removeSpaces

import kotlinx.parcelize.Parcelize

@Parcelize
data class InputWrapper(
    val value: String = "",
    val errorId: Int? = null
) : Parcelable {
    val doubleValue = value.removeSpaces().toDoubleOrNull() ?: 0.0
    val intValue = value.toIntOrNull()
    /**
     * Only the exact strings "true" and "false" parse; any other text gives null.
     */
    val booleanValue = value.toBooleanStrictOrNull()
}
