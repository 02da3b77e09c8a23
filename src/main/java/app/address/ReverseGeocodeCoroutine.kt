/*
 * Moves the map marker, and turns coordinates into an address line for the address field, the
 * delivery details and the marker title.
 */
package app.address

internal fun AddressSearchViewModel.setPlaceMarker(latitude: Double, longitude: Double) = runCoroutine {
    markerState.value = PlaceMarker(latitude = latitude, longitude = longitude)
}

@Suppress("DEPRECATION")
internal fun AddressSearchViewModel.reverseGeocode(latitude: Double, longitude: Double) = runCoroutine {
    updateLocation(latitude, longitude)

    // Any geocoder error or empty result gives null. The marker then gets an empty title and the
    // address fields stay unchanged.
    val displayText = try {
        val addresses = geocoder.getFromLocation(latitude, longitude, 1)
        addresses?.getOrNull(0)?.getAddressLine(0)
    } catch (e: Exception) {
        null
    }

    if (displayText != null) {
        handle["ADDRESS"] = address.value.copy(value = displayText)
        updateAddress(displayText)
    }

    markerState.value = PlaceMarker(title = displayText ?: "", latitude = latitude, longitude = longitude)
}
