/*
 * Pairs an optional leg number with the segment IDs it covers.
 */
package com.symelix.qwilihub.data.local.entities.bus

import java.util.ArrayList

data class TripLegs (
    var leg: Int? = null,
    var segmentIds: ArrayList<String> = ArrayList()

)
