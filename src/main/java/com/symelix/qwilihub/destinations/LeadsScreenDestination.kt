/*
 * Binds the leads screen to a route whose single path segment carries a ServiceType through the
 * custom serviceTypeNavType. invoke writes that value into the path, arguments declares how to
 * parse it, and the argsFrom overloads read it back from a Bundle or SavedStateHandle, throwing
 * when it is absent. Content passes the parsed args, drawer and snackbar states from the
 * dependency container, and the navigator to LeadsScreen.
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
import com.symelix.qwilihub.navtype.serviceTypeNavType
import com.symelix.qwilihub.ui.sell.services.ServiceType
import com.symelix.qwilihub.ui.sell.services.leads.LeadsScreen
import com.symelix.qwilihub.ui.sell.services.leads.LeadsScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object LeadsScreenDestination : TypedDestination<LeadsScreenArgs> {

   override fun invoke(navArgs: LeadsScreenArgs): Direction =
      LeadsScreenDestination.invoke(navArgs.serviceType)

   /**
    * For the route to match, the result must be exactly baseRoute, a slash and one serialized
    * segment, with nothing after it.
    */
   operator fun invoke(serviceType: ServiceType): Direction {
      return Direction("${baseRoute}/" + serviceTypeNavType.serializeValue(serviceType))
   }

   @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
   override val baseRoute: String = "leads"

   override val route: String = "$baseRoute/{serviceType}"

   override val arguments: List<NamedNavArgument>
      get() = listOf(
         navArgument("serviceType") { type = serviceTypeNavType }
      )

   @Composable
   override fun DestinationScope<LeadsScreenArgs>.Content() {
      val dependenciesContainer = buildDependencies()
      LeadsScreen(
         navArgs = navArgs,
         drawerState = dependenciesContainer.require<DrawerState>(),
         snackbarHostState = dependenciesContainer.require<SnackbarHostState>(),
         destinationsNavigator = destinationsNavigator
      )
   }

   /**
    * A missing serviceType has no default and throws, so LeadsScreenArgs is never built without
    * one.
    */
   override fun argsFrom(bundle: Bundle?): LeadsScreenArgs {
      return LeadsScreenArgs(serviceType = serviceTypeNavType.safeGet(bundle, "serviceType") ?: throw RuntimeException("'serviceType' argument is mandatory, but was not present!"))
   }

   /**
    * Reads the same key and nav type as the Bundle overload; the two readers must agree with route
    * and arguments.
    */
   override fun argsFrom(savedStateHandle: SavedStateHandle): LeadsScreenArgs {
      return LeadsScreenArgs(serviceType = serviceTypeNavType.get(savedStateHandle, "serviceType") ?: throw RuntimeException("'serviceType' argument is mandatory, but was not present!"))
   }
}
