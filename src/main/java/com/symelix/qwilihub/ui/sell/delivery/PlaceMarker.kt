/*
 * Map marker with an optional title and a required latitude and longitude.
 */
package com.symelix.qwilihub.ui.sell.delivery

data class PlaceMarker(val title: String = "", val latitude: Double, val longitude: Double)
