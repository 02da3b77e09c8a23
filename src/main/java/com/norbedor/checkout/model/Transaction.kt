/*
 * Holds a transaction's id, access code, amount, currency and email, all required, plus a
 * reference that defaults to null; instances are Parcelable.
 */
package com.norbedor.checkout.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Transaction(
    val id: Long,
    val accessCode: String,
    val amount: Long,
    val currency: String,
    val email: String,
    val reference: String? = null,
) : Parcelable
