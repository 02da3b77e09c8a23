/*
 * Search payload whose defaults give one Legs, one PassengerBasicInfo and default Options.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class SearchTripsRequestData(
    var legs: List<Legs> = listOf(Legs()),
    var passengers: List<PassengerBasicInfo> = listOf(PassengerBasicInfo()),
    var options: Options = Options()
)
