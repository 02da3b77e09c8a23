/*
 * Declares the argument-free deposit-types destination and renders DepositTypesScreen for it. The
 * screen receives the drawer and snackbar states from the destination's dependency container, the
 * navigator, and a recipient for Boolean results sent back from IdScreenDestination.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.deposit.DepositTypesScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

public object DepositTypesScreenDestination : DirectionDestination {
  @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
  public override val baseRoute: String = "deposit-types"

  override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependencyContainer = buildDependencies()
    DepositTypesScreen(
      drawerState = dependencyContainer.require<DrawerState>(),
      snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
      navigator = destinationsNavigator,
      resultRecipient = resultRecipient<IdScreenDestination, Boolean>()
    )
  }

  /**
   * The route has no placeholders to fill in, so the destination object itself is returned as the
   * Direction.
   */
  public operator fun invoke(): Direction = this
}
