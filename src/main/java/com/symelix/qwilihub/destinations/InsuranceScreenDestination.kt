/*
 * Connects the insurance screen to a route whose two path segments carry a configKey string and a
 * ServiceType, the latter encoded by the custom serviceTypeNavType. invoke builds the path,
 * arguments tells the navigation host how to parse it, and argsFrom turns a Bundle or
 * SavedStateHandle back into InsuranceScreenArgs. Content wires the screen to a drawer state from
 * the dependency container and to a Boolean result coming back from IdScreenDestination.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.navtype.serviceTypeNavType
import com.symelix.qwilihub.ui.sell.services.ServiceType
import com.symelix.qwilihub.ui.sell.services.insurance.InsuranceScreen
import com.symelix.qwilihub.ui.sell.services.insurance.InsuranceScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object InsuranceScreenDestination : TypedDestination<InsuranceScreenArgs> {

   override fun invoke(navArgs: InsuranceScreenArgs): Direction =
      InsuranceScreenDestination.invoke(navArgs.configKey, navArgs.serviceType)

   /**
    * configKey comes first and serviceType second, matching route; serviceTypeNavType takes no key
    * name here, unlike the string type.
    */
   operator fun invoke(configKey: String, serviceType: ServiceType): Direction {
      return Direction("$baseRoute/" + DestinationsStringNavType.serializeValue("configKey", configKey) + "/" + serviceTypeNavType.serializeValue(serviceType))
   }

   @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
   override val baseRoute: String = "insurance"

   override val route: String = "$baseRoute/{configKey}/{serviceType}"

   override val arguments: List<NamedNavArgument>
      get() = listOf(
         navArgument("configKey") { type = DestinationsStringNavType },
         navArgument("serviceType") { type = serviceTypeNavType }
      )

   @Composable
   override fun DestinationScope<InsuranceScreenArgs>.Content() {
      val dependenciesContainer = buildDependencies()
      // The result recipient receives a Boolean sent back from IdScreenDestination; its type
      // parameters must match the result type that destination returns.
      InsuranceScreen(
         navArgs = navArgs,
         drawerState = dependenciesContainer.require<DrawerState>(),
         destinationsNavigator = destinationsNavigator,
         resultRecipient = resultRecipient<IdScreenDestination, Boolean>()
      )
   }

   /**
    * Both keys are mandatory path segments with no default; if safeGet yields null for either, a
    * RuntimeException names the first missing key, configKey being checked before serviceType.
    */
   override fun argsFrom(bundle: Bundle?): InsuranceScreenArgs {
      return InsuranceScreenArgs(
         configKey = DestinationsStringNavType.safeGet(bundle, "configKey") ?: throw RuntimeException("'configKey' argument is mandatory, but was not present!"),
         serviceType = serviceTypeNavType.safeGet(bundle, "serviceType") ?: throw RuntimeException("'serviceType' argument is mandatory, but was not present!")
      )
   }

   /**
    * Uses the same keys and nav types as the Bundle reader, so both must change together with
    * route and arguments.
    */
   override fun argsFrom(savedStateHandle: SavedStateHandle): InsuranceScreenArgs {
      return InsuranceScreenArgs(
         configKey = DestinationsStringNavType.get(savedStateHandle, "configKey") ?: throw RuntimeException("'configKey' argument is mandatory, but was not present!"),
         serviceType = serviceTypeNavType.get(savedStateHandle, "serviceType") ?: throw RuntimeException("'serviceType' argument is mandatory, but was not present!")
      )
   }
}
