/*
 * Describes the navigation target for the id screen and converts its five arguments to and from a
 * query-string route. The invoke overloads encode values into the pattern declared by route. The
 * arguments list gives the navigation library the types and defaults it needs to parse that
 * pattern back. The two argsFrom overloads rebuild IdScreenArgs from a Bundle or a
 * SavedStateHandle using the same keys. Content renders IdScreen and wires it to four destinations
 * whose Boolean results it receives, and to a back navigator that returns its own Boolean result.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.authentication.IdScreen
import com.symelix.qwilihub.ui.authentication.IdScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

public object IdScreenDestination : TypedDestination<IdScreenArgs> {
  @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
  override val baseRoute: String = "id"

  /**
   * Each placeholder name must match a navArgument name below, a key read in argsFrom and a key
   * written in invoke; renaming one side alone breaks argument lookup for that value.
   */
  override val route: String =
      "$baseRoute?isOnboardFlow={isOnboardFlow}&verifiedPhoneNumber={verifiedPhoneNumber}&uid={uid}&token={token}&isNewUser={isNewUser}"

  /**
   * The getter builds a fresh list on each access. The defaults (false for the flags, "" for the
   * strings) are what a route gets when a query parameter is left out.
   */
  override val arguments: List<NamedNavArgument>
    get() = listOf(
      navArgument("isOnboardFlow") {
        type = DestinationsBooleanNavType
        defaultValue = false
      },
      navArgument("verifiedPhoneNumber") {
        type = DestinationsStringNavType
        defaultValue = ""
      },
      navArgument("uid") {
        type = DestinationsStringNavType
        defaultValue = ""
      },
      navArgument("token") {
        type = DestinationsStringNavType
        defaultValue = ""
      },
      navArgument("isNewUser") {
        type = DestinationsBooleanNavType
        defaultValue = false
      }
    )

  @Composable
  override fun DestinationScope<IdScreenArgs>.Content() {
    // require expects a SnackbarHostState to be present in the dependencies built for this scope.
    // Each resultRecipient receives the Boolean that the named destination sends back when it
    // finishes.
    IdScreen(
      snackbarHostState = buildDependencies().require<SnackbarHostState>(),
      destinationsNavigator = destinationsNavigator,
      createPinResultRecipient = resultRecipient<CreatePinScreenDestination, Boolean>(),
      enterPinResultRecipient = resultRecipient<EnterPinScreenDestination, Boolean>(),
      verifyPhoneResultRecipient = resultRecipient<VerifyPhoneScreenDestination, Boolean>(),
      loginUsingPhoneNumberResultRecipient =
          resultRecipient<LoginUsingPhoneNumberScreenDestination, Boolean>(),
      onIdResult = resultBackNavigator<Boolean>()
    )
  }

  /**
   * Each value is read with its matching nav type under the key used in route; a null from safeGet
   * for any key aborts construction with a RuntimeException instead of producing partial args.
   */
  override fun argsFrom(bundle: Bundle?): IdScreenArgs {
    return IdScreenArgs(
      isOnboardFlow = DestinationsBooleanNavType.safeGet(bundle, "isOnboardFlow") ?:
          throw RuntimeException("'isOnboardFlow' argument is not mandatory and not nullable but was not present!"),
      verifiedPhoneNumber = DestinationsStringNavType.safeGet(bundle, "verifiedPhoneNumber") ?:
          throw RuntimeException("'verifiedPhoneNumber' argument is not mandatory and not nullable but was not present!"),
      uid = DestinationsStringNavType.safeGet(bundle, "uid") ?:
          throw RuntimeException("'uid' argument is not mandatory and not nullable but was not present!"),
      token = DestinationsStringNavType.safeGet(bundle, "token") ?:
          throw RuntimeException("'token' argument is not mandatory and not nullable but was not present!"),
      isNewUser = DestinationsBooleanNavType.safeGet(bundle, "isNewUser") ?:
          throw RuntimeException("'isNewUser' argument is not mandatory and not nullable but was not present!")
    )
  }

  /**
   * Mirrors the Bundle overload key for key, so arguments read in a ViewModel and in the
   * composable resolve the same way.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): IdScreenArgs {
    return IdScreenArgs(
      isOnboardFlow = DestinationsBooleanNavType.get(savedStateHandle, "isOnboardFlow") ?:
          throw RuntimeException("'isOnboardFlow' argument is not mandatory and not nullable but was not present!"),
      verifiedPhoneNumber = DestinationsStringNavType.get(savedStateHandle, "verifiedPhoneNumber") ?:
          throw RuntimeException("'verifiedPhoneNumber' argument is not mandatory and not nullable but was not present!"),
      uid = DestinationsStringNavType.get(savedStateHandle, "uid") ?:
          throw RuntimeException("'uid' argument is not mandatory and not nullable but was not present!"),
      token = DestinationsStringNavType.get(savedStateHandle, "token") ?:
          throw RuntimeException("'token' argument is not mandatory and not nullable but was not present!"),
      isNewUser = DestinationsBooleanNavType.get(savedStateHandle, "isNewUser") ?:
          throw RuntimeException("'isNewUser' argument is not mandatory and not nullable but was not present!")
    )
  }

  /**
   * Unpacks the args object into the parameterised overload, so both entry points share one
   * encoding path.
   */
  override fun invoke(navArgs: IdScreenArgs): Direction = with(navArgs) {
    invoke(isOnboardFlow, verifiedPhoneNumber, uid, token, isNewUser)
  }

  /**
   * The defaults match the navArgument defaults, so invoke() with no arguments gives the same
   * values as a route with no query parameters.
   */
  public operator fun invoke(
    isOnboardFlow: Boolean = false,
    verifiedPhoneNumber: String = "",
    uid: String = "",
    token: String = "",
    isNewUser: Boolean = false,
  ): Direction {
    val isOnboardFlowString = DestinationsBooleanNavType.serializeValue(isOnboardFlow)
    // String values go through the same nav type that decodes them in argsFrom, rather than being
    // inserted raw into the route.
    val verifiedPhoneNumberString = DestinationsStringNavType.serializeValue("verifiedPhoneNumber", verifiedPhoneNumber)
    val uidString = DestinationsStringNavType.serializeValue("uid", uid)
    val tokenString = DestinationsStringNavType.serializeValue("token", token)
    val isNewUserString = DestinationsBooleanNavType.serializeValue(isNewUser)
    // Parameter names and order follow the route template exactly; the result is appended to
    // baseRoute, giving a string shaped like "id?isOnboardFlow=…&…&isNewUser=…".
    val argsString = "?isOnboardFlow=${isOnboardFlowString}&verifiedPhoneNumber=${verifiedPhoneNumberString}&uid=${uidString}&token=${tokenString}&isNewUser=${isNewUserString}"

    return Direction(baseRoute + argsString)
  }
}
