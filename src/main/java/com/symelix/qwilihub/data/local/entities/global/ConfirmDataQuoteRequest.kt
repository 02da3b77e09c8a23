/*
 * Immutable bundle of a phone number, a quote id, a quote reference, a reference and a points
 * flag.
 */
package com.symelix.qwilihub.data.local.entities.global

data class ConfirmDataQuoteRequest(
    val phone_number: String,
    val quote_id: String,
    val quote_reference: String,
    val reference: String,
    val using_points: Boolean)
