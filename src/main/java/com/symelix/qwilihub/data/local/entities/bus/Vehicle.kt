/*
 * Holds a bus vehicle's seat count, type, rules, driver and amenities; every field has a default,
 * so Vehicle() builds an empty instance.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class Vehicle(
    var availableSeats: Int? = null,
    var type: String? = null,
    var rules: String? = null,
    var amenities: ArrayList<String> = ArrayList(),
    var driver: String? = null
){
    override fun toString(): String {
        return "Vehicle(availableSeats=$availableSeats, type=$type, rules=$rules, amenities=$amenities, driver=$driver)"
    }
}
