/*
 * Holds one string resource id per profile field, or null where that field passed its check.
 */
package com.symelix.qwilihub.ui.profile

import androidx.annotation.StringRes

class ProfileInputErrors(
    @StringRes val nameErrorId: Int?,
    @StringRes val surnameErrorId: Int?,
    @StringRes val emailErrorId: Int?,
    @StringRes val idNumberErrorId: Int?,
)
