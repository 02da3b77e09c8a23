/*
 * Declares the in-store deposit destination, which takes no arguments, so its route is the bare
 * base route and invoke returns the object itself as the Direction. Content shows
 * InStoreDepositScreen with a DrawerState required from the built dependencies and the navigator.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.deposit.instore.InStoreDepositScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object InStoreDepositScreenDestination : DirectionDestination {
  @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
  override val baseRoute: String = "in-store-deposit"

  override val route: String = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    InStoreDepositScreen(
      drawerState = buildDependencies().require<DrawerState>(),
      destinationsNavigator = destinationsNavigator
    )
  }

  public operator fun invoke(): Direction = this
}
