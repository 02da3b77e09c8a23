package com.melvadex.results

import android.os.Parcelable
import com.melvadex.models.v2.SmartSelfieResponse
import com.squareup.moshi.JsonClass
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * The result of the Smart Selfie process: the selfie, the liveness images and the API response,
 * if any.
 *
 * @property selfieFile The selfie image file
 * @property livenessFiles The liveness image files
 * @property apiResponse The [SmartSelfieResponse] from the API, or `null` if there is none.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public data class SmartSelfieResult internal constructor(
  val selfieFile: File,
  val livenessFiles: List<File>,
  val apiResponse: SmartSelfieResponse?
) : Parcelable
