/*
 * Carries per-field string resource error ids; null means that field passed.
 */
package com.symelix.qwilihub.ui.sell.services.leads

class LeadsInputErrors(
    val nameErrorId: Int?,
    val surnameErrorId: Int?,
    val phoneErrorId: Int?,
    val titleErrorId: Int?
)
