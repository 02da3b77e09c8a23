/*
 * Holds three nullable string resource ids, where null means no error; as a plain class, its
 * instances compare by identity.
 */
package com.symelix.qwilihub.ui.sell.bus

class SearchBusInputErrors(
    val originErrorId: Int?,
    val destinationErrorId: Int?,
    val startDateErrorId: Int?
)
