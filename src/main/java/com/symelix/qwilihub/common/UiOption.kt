package com.symelix.qwilihub.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A choice in a dropdown or suggestion list: the text shown and the value kept, which defaults to
 * the text.
 */
@Parcelize
data class UiOption(
    val title: String = "",
    val value: String = title,
) : Parcelable
