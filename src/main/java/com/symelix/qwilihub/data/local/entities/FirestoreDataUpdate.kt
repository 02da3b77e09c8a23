/*
 * Plain holder for a single integer version_code; it is not a Room entity.
 */
package com.symelix.qwilihub.data.local.entities

data class FirestoreDataUpdate(
    val version_code: Int = 0
)
