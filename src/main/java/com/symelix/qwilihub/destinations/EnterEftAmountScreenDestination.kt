/*
 * Declares the argument-free enter-eft-amount destination, which shows EnterEftAmountScreen with
 * the drawer and snackbar states from the dependency container and the destination's navigator. It
 * registers no result recipient.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.deposit.instanteft.EnterEftAmountScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object EnterEftAmountScreenDestination : DirectionDestination {
  @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
  public override val baseRoute: String = "enter-eft-amount"

  override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    // Each state is looked up by its type in the container built for this destination.
    val dependencyContainer = buildDependencies()
    EnterEftAmountScreen(
      drawerState = dependencyContainer.require<DrawerState>(),
      snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
      navigator = destinationsNavigator
    )
  }

  public operator fun invoke(): Direction = this
}
