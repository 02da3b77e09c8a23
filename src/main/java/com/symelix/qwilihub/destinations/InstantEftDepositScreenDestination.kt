/*
 * Maps the instant EFT deposit screen onto a navigation route with three path arguments, and back
 * again. Either invoke writes email, amount and symelixId into the path; arguments tells the
 * navigation host how to type each segment; Content renders the screen with navArgs plus drawer
 * and snackbar states from the dependency container. The two argsFrom overloads rebuild the
 * argument object from a Bundle or a SavedStateHandle, so the three keys must stay identical
 * across route, arguments, invoke and both readers.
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
import com.symelix.qwilihub.ui.deposit.instanteft.InstantEftDepositScreen
import com.symelix.qwilihub.ui.deposit.instanteft.InstantEftDepositScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination for route "eft-deposit/{email}/{amount}/{symelixId}". All three arguments are path
 * segments, so none of them can be left out.
 */
object InstantEftDepositScreenDestination : TypedDestination<InstantEftDepositScreenArgs> {

   /**
    * Delegates to the three-parameter operator, so a typed argument object and loose values
    * produce the same route string.
    */
   override fun invoke(navArgs: InstantEftDepositScreenArgs): Direction =
      InstantEftDepositScreenDestination.invoke(navArgs.email, navArgs.amount, navArgs.symelixId)

   /**
    * Segment order must follow the placeholders in route. Swapping email and symelixId would still
    * parse, because both are strings, but each value would arrive under the wrong name. For
    * example, an amount of 500 puts "500" as the second segment.
    */
   operator fun invoke(email: String, amount: Long, symelixId: String): Direction {
      return Direction("$baseRoute/" + DestinationsStringNavType.serializeValue("email", email) + "/" + DestinationsLongNavType.serializeValue(amount) + "/" + DestinationsStringNavType.serializeValue("symelixId", symelixId))
   }

   /**
    * The annotation applies to the getter only; the value is still the first segment of route and
    * of every Direction built here.
    */
   @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
   override val baseRoute: String = "eft-deposit"

   override val route: String = "$baseRoute/{email}/{amount}/{symelixId}"

   /**
    * This is a getter, so each read builds a fresh list. The type given for each key must be the
    * same one used in invoke and argsFrom for that key, or a value written by one would be parsed
    * as another type.
    */
   override val arguments: List<NamedNavArgument>
      get() = listOf(
         navArgument("email") { type = DestinationsStringNavType },
         navArgument("amount") { type = DestinationsLongNavType },
         navArgument("symelixId") { type = DestinationsStringNavType }
      )

   @Composable
   override fun DestinationScope<InstantEftDepositScreenArgs>.Content() {
      // The container is looked up by type, so whatever hosts this destination has to provide both
      // a DrawerState and a SnackbarHostState.
      val dependenciesContainer = buildDependencies()
      InstantEftDepositScreen(
         navArgs = navArgs,
         drawerState = dependenciesContainer.require<DrawerState>(),
         snackbarHostState = dependenciesContainer.require<SnackbarHostState>(),
         destinationsNavigator = destinationsNavigator
      )
   }

   /**
    * Keys are checked in declaration order, so with both email and amount absent the exception
    * names email. A null bundle is passed to safeGet as well, and a null result for any key ends
    * in the RuntimeException, never in a default value.
    */
   override fun argsFrom(bundle: Bundle?): InstantEftDepositScreenArgs {
      return InstantEftDepositScreenArgs(
         email = DestinationsStringNavType.safeGet(bundle, "email") ?: throw RuntimeException("'email' argument is mandatory, but was not present!"),
         amount = DestinationsLongNavType.safeGet(bundle, "amount") ?: throw RuntimeException("'amount' argument is mandatory, but was not present!"),
         symelixId = DestinationsStringNavType.safeGet(bundle, "symelixId") ?: throw RuntimeException("'symelixId' argument is mandatory, but was not present!")
      )
   }

   /**
    * Reads the same three keys from a SavedStateHandle; renaming a key here but not in the Bundle
    * reader, route and arguments leaves one of the two paths throwing on a missing argument.
    */
   override fun argsFrom(savedStateHandle: SavedStateHandle): InstantEftDepositScreenArgs {
      return InstantEftDepositScreenArgs(
         email = DestinationsStringNavType.get(savedStateHandle, "email") ?: throw RuntimeException("'email' argument is mandatory, but was not present!"),
         amount = DestinationsLongNavType.get(savedStateHandle, "amount") ?: throw RuntimeException("'amount' argument is mandatory, but was not present!"),
         symelixId = DestinationsStringNavType.get(savedStateHandle, "symelixId") ?: throw RuntimeException("'symelixId' argument is mandatory, but was not present!")
      )
   }
}
