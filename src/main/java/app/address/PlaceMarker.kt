/*
 * Map marker state; the defaults are an untitled point at fixed coordinates.
 */
package app.address

data class PlaceMarker(
  val title: String = "",
  val latitude: Double = -30.5595,
  val longitude: Double = 22.9375,
)
