/*
 * Holds the recipient form's phone-code and phone errors; RecipientFieldKey names either field, or
 * NONE.
 */
package com.symelix.qwilihub.ui.send

import androidx.annotation.StringRes

/**
 * Each id is a string resource shown under its field; null means no error.
 */
class RecipientInputErrors(
    @StringRes val phoneCodeErrorId: Int?,
    @StringRes val phoneErrorId: Int?
)

enum class RecipientFieldKey { PHONE_CODE, PHONE, NONE }
