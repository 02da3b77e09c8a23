package com.symelix.qwilihub.ui.sell.mall

/**
 * Holds a nullable error resource id for each of three input fields.
 */
class CollectionPointInputErrors(
    val contactNumberErrorId: Int?,
    val streetNumberNameErrorId: Int?,
    val suburbNameErrorId: Int?,
)
