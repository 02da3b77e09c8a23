/*
 * Holds a chosen dropdown option and an optional error id, parsing the option's text once into
 * double, int and boolean forms.
 */
package com.symelix.qwilihub.common.compose

import android.os.Parcelable
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.ext.removeSpaces
import kotlinx.parcelize.Parcelize

@Parcelize
data class DropdownInputWrapper(
    val option: UiOption = UiOption(),
    val errorId: Int? = null,
) : Parcelable {
    /**
     * Text that fails to parse gives 0.0 here, while intValue and booleanValue give null.
     */
    val doubleValue: Double = option.value.removeSpaces().toDoubleOrNull() ?: 0.0
    val intValue: Int? = option.value.toIntOrNull()
    val booleanValue: Boolean? = option.value.toBooleanStrictOrNull()
}
