/*
 * Wraps the search payload in a data property, defaulting to a fresh SearchTripsRequestData.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class SearchTripsRequest(
    var data: SearchTripsRequestData=SearchTripsRequestData()
)
