/*
 * Bundles a nullable error ID for each of four form input fields.
 */
package com.symelix.qwilihub.ui.authentication

class InputErrors(
    val phoneErrorId: Int?,
    val idNumberErrorId: Int?,
    val nameErrorId: Int?,
    val surnameErrorId: Int?,
)
