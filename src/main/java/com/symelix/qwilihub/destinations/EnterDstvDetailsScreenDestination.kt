/*
 * Declares the argument-free enter-dstv-details destination and renders EnterDstvDetailsScreen
 * with the drawer and snackbar states from the destination's dependency container and its
 * navigator. Unlike the deposit and bill screens, it registers no result recipient.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.dstv.EnterDstvDetailsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object EnterDstvDetailsScreenDestination : DirectionDestination {
  @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
  public override val baseRoute: String = "enter-dstv-details"

  override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependencyContainer = buildDependencies()
    EnterDstvDetailsScreen(
      drawerState = dependencyContainer.require<DrawerState>(),
      snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
      navigator = destinationsNavigator
    )
  }

  /**
   * The route has no placeholders, so the object itself is the Direction.
   */
  public operator fun invoke(): Direction = this
}
