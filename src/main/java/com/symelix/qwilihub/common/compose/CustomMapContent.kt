/*
 * Shows a map with one marker at the given place, but only after the fine-location permission is
 * granted. A launcher requests the permission, and a grant sets a shared flag that makes the map
 * appear and calls onPermissionGranted. Once shown, the camera starts at the marker at zoom 15 and
 * re-centers when it changes. Camera listeners report the target while the map moves and once when
 * it settles, using a second flag so a stop is reported only after a move.
 */
package com.symelix.qwilihub.common.compose

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.symelix.qwilihub.ui.sell.delivery.PlaceMarker

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun CustomMapContent(
    placeMarker: PlaceMarker,
    modifier: Modifier = Modifier,
    onPermissionGranted: () -> Unit = {},
    onLocationPinMoveStarted: (latitude: Double, longitude: Double) -> Unit = {_, _ ->},
    onLocationPinMoveStopped: (latitude: Double, longitude: Double) -> Unit = {_, _ ->}
){
    // the map is only displayed once the user has granted the location permission
    val hasLocationPermission = remember {
        mutableStateOf(false)
    }

    val locationPermission = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            if (it){
                // The flag is set before the callback, so the next recomposition shows the map; on
                // a denial nothing changes, and the map stays hidden.
                hasLocationPermission.value = true
                onPermissionGranted()
            }
        }
    )

    // Keyed on the flag, this runs on first composition and again after a grant; the second run
    // skips the request.
    LaunchedEffect(hasLocationPermission.value) {
        if (!hasLocationPermission.value){
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    if (hasLocationPermission.value){
        // controls where the camera points
        val cameraPositionState = rememberCameraPositionState {
            // The initializer runs once, so this only sets the starting view; later marker changes
            // go through the effect below.
            position = CameraPosition.fromLatLngZoom(
                LatLng(placeMarker.latitude, placeMarker.longitude),
                15f
            )
        }

        val locationPinMoving = remember { mutableStateOf(false) }

        LaunchedEffect(placeMarker) {
            // re-center the camera every time the marker changes
            cameraPositionState.position = CameraPosition.fromLatLngZoom(
                LatLng(placeMarker.latitude, placeMarker.longitude),
                15f
            )
        }

        // customize the ui of our map
        val gmsUISettings = MapUiSettings(
            zoomControlsEnabled = false
        )

        GoogleMap(
            modifier = modifier,
            cameraPositionState = cameraPositionState,
            uiSettings = gmsUISettings
        ) {
            // The Unit key installs the listeners once, so they keep the callbacks captured on
            // that first run.
            MapEffect(Unit){ map ->
                // report when the user starts and stops moving the map
                map.setOnCameraMoveListener {
                    // The move listener fires repeatedly during a single move, including moves
                    // caused by re-centering, so the start callback can run many times per
                    // gesture.
                    locationPinMoving.value = true
                    val target = map.cameraPosition.target
                    onLocationPinMoveStarted(target.latitude, target.longitude)
                }
                map.setOnCameraIdleListener {
                    // Idle events with no move before them, such as the first one after loading,
                    // are ignored by this check.
                    if (locationPinMoving.value) {
                        locationPinMoving.value = false
                        val target = map.cameraPosition.target
                        onLocationPinMoveStopped(target.latitude, target.longitude)
                    }
                }
            }
            Marker(
                state = MarkerState(position = LatLng(placeMarker.latitude, placeMarker.longitude)),
                title = placeMarker.title
            )
        }
    }
}
