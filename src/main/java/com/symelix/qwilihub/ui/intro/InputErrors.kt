/*
 * Groups one optional string resource id per registration field, matching what the validator's
 * functions return.
 */
package com.symelix.qwilihub.ui.intro

class InputErrors(
    val nameErrorId: Int?,
    val surnameErrorId: Int?,
    val phoneCodeErrorId: Int?,
    val phoneErrorId: Int?,
    val referredErrorId: Int?,
    val referralCodeErrorId: Int?,
    val termsAndConditionErrorId: Int?
)
