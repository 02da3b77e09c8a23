package com.melvadex.results

import android.os.Parcelable
import com.melvadex.models.EnhancedKycRequest
import com.melvadex.models.EnhancedKycResponse
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The result of the Enhanced Know Your Customer (KYC) process.
 *
 * @property request The [EnhancedKycRequest] of the job.
 * @property response The [EnhancedKycResponse] of the job, or `null` if there is none.
 */
@Parcelize
@JsonClass(generateAdapter = true)
public data class EnhancedKycResult internal constructor(
  val request: EnhancedKycRequest,
  val response: EnhancedKycResponse?
) : Parcelable
