/*
 * Three outcome states of a processing step, usable as Parcelable and as kotlinx-serialization
 * values.
 */
package com.melvadex.compose.components

import android.os.Parcelable
import com.melvadex.LanreNixOptIn
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@LanreNixOptIn
@Parcelize
@Serializable
enum class ProcessingState : Parcelable {
    InProgress,
    Success,
    Error,
}
