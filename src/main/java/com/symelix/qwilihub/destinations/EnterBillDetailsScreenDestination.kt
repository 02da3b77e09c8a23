/*
 * Defines the enter-bill-details destination, whose single mandatory argument is a BillerInfo
 * carried in the route path. invoke serializes the biller into the path through billerInfoNavType,
 * and arguments tells the navigation graph to decode that segment with the same type. The argsFrom
 * overloads read it back into EnterBillDetailsScreenArgs. Content renders EnterBillDetailsScreen
 * with the drawer and snackbar states from the dependency container and a recipient for Boolean
 * results from IdScreenDestination.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.navtype.billerInfoNavType
import com.symelix.qwilihub.ui.sell.bills.EnterBillDetailsScreen
import com.symelix.qwilihub.ui.sell.bills.EnterBillDetailsScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

public object EnterBillDetailsScreenDestination : TypedDestination<EnterBillDetailsScreenArgs> {
  @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
  public override val baseRoute: String = "enter-bill-details"

  /**
   * The {biller} placeholder must match the argument name declared in arguments and read in both
   * argsFrom overloads.
   */
  override val route: String = "$baseRoute/{biller}"

  @Composable
  public override fun DestinationScope<EnterBillDetailsScreenArgs>.Content() {
    val dependencyContainer = buildDependencies()
    EnterBillDetailsScreen(
      drawerState = dependencyContainer.require<DrawerState>(),
      snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
      navigator = destinationsNavigator,
      resultRecipient = resultRecipient<IdScreenDestination, Boolean>()
    )
  }

  public override val arguments: List<NamedNavArgument>
    get() {
      return listOf(navArgument("biller") {
        type = billerInfoNavType
      })
    }

  /**
   * The serialized biller replaces the placeholder, so the resulting route is the base route, a
   * slash, then the encoded BillerInfo.
   */
  public operator fun invoke(biller: BillerInfo): Direction = Direction("$baseRoute/${billerInfoNavType.serializeValue(biller)}")

  public override fun invoke(navArgs: EnterBillDetailsScreenArgs): Direction = invoke(navArgs.biller)

  public override fun argsFrom(bundle: Bundle?): EnterBillDetailsScreenArgs {
    // A missing biller gets no default; both argsFrom overloads throw RuntimeException instead.
    return EnterBillDetailsScreenArgs(biller = billerInfoNavType.safeGet(bundle, "biller") ?: throw RuntimeException("'biller' argument is mandatory, but was not present!"))
  }

  public override fun argsFrom(savedStateHandle: SavedStateHandle): EnterBillDetailsScreenArgs{
    return EnterBillDetailsScreenArgs(biller = billerInfoNavType.get(savedStateHandle, "biller") ?: throw RuntimeException("'biller' argument is mandatory, but was not present!"))
  }
}
