/*
 * Groups an origin, a destination and a date; each is nullable but defaults to a fresh Origin, a
 * fresh Destination and an empty date string.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class Legs(
    var origin: Origin? = Origin(),
    var destination: Destination? = Destination(),
    var date: String? = ""
)
