/*
 * Packs many unrelated single-argument callbacks into one Function1, and the kind given at
 * construction picks which body runs. invoke casts target and argument to the types that branch
 * expects, so a kind paired with the wrong target fails with ClassCastException only when invoked.
 * There are twenty-nine numbered kinds plus a fallback for any other value. Most bodies run side
 * effects and return Unit, but the transition kinds, kinds 5, 26 and 27, the fallback and the
 * fragment kinds return a computed value. The instance keeps no state beyond the two constructor
 * values.
 */
package app.wrappers

import android.content.ActivityNotFoundException
import android.widget.TextView

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.symelix.qwilihub.MainActivity
import com.symelix.qwilihub.data.local.entities.Highlight
import com.melvadex.fragment.BiometricKYCFragment
import com.melvadex.fragment.DocumentVerificationFragment
import com.melvadex.fragment.EnhancedDocumentVerificationFragment
import com.melvadex.fragment.EnhancedSmartSelfieAuthenticationFragment
import com.melvadex.fragment.EnhancedSmartSelfieEnrollmentFragment
import com.melvadex.fragment.SmartSelfieAuthenticationFragment
import com.melvadex.fragment.SmartSelfieEnrollmentFragment
import com.melvadex.results.LanreNixResult

import app.address.PlaceMarker
import app.core.AppPreferencesImpl
import app.core.SwitchingSuspendLambda
import app.deposit.DepositSuspendLambda
import app.deposit.DepositViewModel
import app.auth2.EventCoordinator
import app.auth2.EventSender
import app.payout.BankDetailsViewModel
import app.payout.BankDetailsViewModel2
import app.payout.PayoutActionCoroutine
import app.results.ActionResult
import app.results.ActionResultFailure
import app.results.ActionResultSuccess
import app.coroutines3.SuspendTask
import app.transitions.EnterFocusHolder
import app.transitions.FocusHolder

/**
 * Single-argument function that runs one of several lambda bodies on [target], chosen by [kind].
 */
public class DispatchLambda public constructor(public val target: Any?, public val kind: Int) : Function1<Any?, Any?> {
  /**
   * Builds a kind 16 instance; the continuation parameter is accepted but not stored or used.
   */
  public constructor(target: rx.c_2?, continuation: rx.b_2?): this(target, 16)

  /**
   * Reads argument only in the branches that need it, so for kinds 1, 2, 3, 16, 20 and 28 any
   * value, including null, can be passed.
   */
  public override operator fun invoke(argument: Any?): Any? {
    when(kind) {
      // A null manager leaves fragment null, so nothing is removed and the argument is still cast
      // to FragmentContainerView.
      0 -> {
        val fragmentManager = target as FragmentManager?
        val containerView = argument as FragmentContainerView
        var fragment: Fragment? = null
        if (fragmentManager != null) {
          fragment = fragmentManager.findFragmentById(containerView.id)
        }

        // FragmentManager throws on transactions once state is saved, so removal is skipped then;
        // commitNow removes the fragment synchronously before returning.
        if (fragment != null && !fragmentManager!!.isStateSaved) {
          fragmentManager.beginTransaction().remove(fragment).commitNow()
        }

        return Unit
      }
      // Index 2 and any unknown index both give a 700 ms fade-out, and index 3 disables the exit
      // animation.
      1 -> {
        val exitTransitions = target as FocusHolder
        when(exitTransitions.index) {
          0 -> {
            return fadeOut(tween(200))
          }
          1 -> {
            return slideOutHorizontally(tween(200))
          }
          2 -> {
            return fadeOut(tween(700))
          }
          3 -> {
            return ExitTransition.None
          }
          else -> {
            return fadeOut(tween(700))
          }
        }
      }
      // The mirror of kind 1 for entering, except index 0 slides and index 1 fades.
      2 -> {
        val enterTransitions = target as EnterFocusHolder
        when(enterTransitions.index) {
          0 -> return slideInHorizontally(tween(200))
          1 -> {
            return fadeIn(tween(200))
          }
          2 -> {
            return fadeIn(tween(700))
          }
          3 -> return EnterTransition.None
          else -> {
            return fadeIn(tween(700))
          }
        }
      }
      3 -> {
        val action = target as d2.g1_2
        action.invoke()
        return Unit
      }
      // K2 is updated on every call, M2 is cleared on every call, and L2 is set and G0 called only
      // when M2 was set, E0 returned bounds and F0 rejected them with N2.
      4 -> {
        val node = target as q1.i2_2
        val coordinates = argument as l4.x_2
        val focusedChildNode = node.X2
        focusedChildNode.K2 = coordinates
        if (focusedChildNode.M2) {
          val bounds = focusedChildNode.E0()
          if (bounds != null && !focusedChildNode.F0(bounds, focusedChildNode.N2)) {
            focusedChildNode.L2 = true
            focusedChildNode.G0()
          }
        }
        focusedChildNode.M2 = false
        return Unit
      }
      // Returns a new t3.b_2 built from logic.c applied to logic.k, the offset's a value and
      // logic.j, and leaves the argument unchanged.
      5 -> {
        val logic = target as q1.o2_2
        val offset = argument as t3.b_2
        return t3.b_2(logic.c(logic.k, offset.a, logic.j))
      }
      6 -> {
        val builder = target as StringBuilder
        val value = argument as Byte
        // Byte 32 is written as %20 before the membership tests, so it never reaches the two sets;
        // bytes found in either set are appended as their own character.
        if (value.toInt() == 32) {
          builder.append("%20")
        } else if (!qs.b_2.a.contains(value) && !qs.b_2.c.contains(value)) {
          builder.append(qs.b_2.g(value))
        } else {
          builder.append(value.toInt().toChar())
        }

        return Unit
      }
      // Stores the token and starts the SuspendTask only when it differs from the one saved under
      // fcm_token.
      7 -> {
        val activity = target as MainActivity
        val token = argument as String?
        if (token != (activity.preferences as AppPreferencesImpl).sharedPreferences
            ?.getString("fcm_token", null)) {
          val preferencesToEdit = activity.preferences as AppPreferencesImpl
          val newToken = token!!
          val sharedPreferences = preferencesToEdit.sharedPreferences
          // When there are no shared preferences, nothing is written, but the SuspendTask still
          // runs with the new token.
          if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            editor.putString("fcm_token", newToken)
            editor.apply()
          }

          val eventManager = activity.eventManager
          eventManager.runCoroutine(SuspendTask(eventManager, newToken, null, 26))
        }

        return Unit
      }
      // A success result does nothing, a failure starts the EventSender coroutine, and any other
      // ActionResult subtype throws NoWhenBranchMatchedException; kinds 17, 18 and 25 follow the
      // same pattern with their own view model and coroutine.
      8 -> {
        val coordinator = target as EventCoordinator
        val result = argument as ActionResult
        if(result !is ActionResultSuccess) {
          if(result !is ActionResultFailure) throw NoWhenBranchMatchedException()
          coordinator.runCoroutine(EventSender(coordinator, null, 1))
        }
        return Unit
      }
      // Kinds 9 to 15 forward the result to the static handler of the matching fragment class and
      // return whatever it gives back.
      9 -> {
        val fragment = target as BiometricKYCFragment
        val result = argument as LanreNixResult
        return BiometricKYCFragment.j(fragment, result)
      }
      10 -> {
        val fragment = target as DocumentVerificationFragment
        val result = argument as LanreNixResult
        return DocumentVerificationFragment.k(fragment, result)
      }
      11 -> {
        val fragment = target as EnhancedDocumentVerificationFragment
        val result = argument as LanreNixResult
        return EnhancedDocumentVerificationFragment.j(fragment, result)
      }
      12 -> {
        val fragment = target as EnhancedSmartSelfieAuthenticationFragment
        val result = argument as LanreNixResult
        return EnhancedSmartSelfieAuthenticationFragment.j(fragment, result)
      }
      13 -> {
        val fragment = target as EnhancedSmartSelfieEnrollmentFragment
        val result = argument as LanreNixResult
        return EnhancedSmartSelfieEnrollmentFragment.k(fragment, result)
      }
      14 -> {
        val fragment = target as SmartSelfieAuthenticationFragment
        val result = argument as LanreNixResult
        return SmartSelfieAuthenticationFragment.k(fragment, result)
      }
      15 -> {
        val fragment = target as SmartSelfieEnrollmentFragment
        val result = argument as LanreNixResult
        return SmartSelfieEnrollmentFragment.k(fragment, result)
      }
      // Calls i with null and ignores the argument.
      16 -> {
        val holder = target as rx.c_2
        holder.i(null)
        return Unit
      }
      17 -> {
        val viewModel = target as BankDetailsViewModel
        val result = argument as ActionResult
        if(result !is ActionResultSuccess) {
          if(result !is ActionResultFailure) throw NoWhenBranchMatchedException()
          viewModel.runCoroutine(PayoutActionCoroutine(viewModel, null, 4))
        }
        return Unit
      }
      18 -> {
        val viewModel = target as BankDetailsViewModel2
        val result = argument as ActionResult
        if (result !is ActionResultSuccess) {
          if (result !is ActionResultFailure) throw NoWhenBranchMatchedException()
          viewModel.runCoroutine(SwitchingSuspendLambda(viewModel, null, 1))
        }
        return Unit
      }
      // Passes n the value of e.f() less the height, e.g. 300f less 120f gives 180f.
      19 -> {
        val indicatorState = target as v2.i_2
        val layerScope = argument as u3.q0_2
        // The low 32 bits of the packed size hold the height.
        layerScope.n(indicatorState.e.f() - Float.fromBits((layerScope.U and 0xFFFFFFFFL).toInt()))
        return Unit
      }
      // A null controller makes this a no-op; otherwise it is cast to o4.x1_2 before calling a.
      20 -> {
        val controller = target as o4.e3_2?
        if (controller != null) {
          (controller as o4.x1_2).a()
        }

        return Unit
      }
      21 -> {
        val state = target as a3.c2_2
        val layoutResult = argument as y4.h0_2
        // Each call where d reports true lowers the value by one percent, e.g. 20f becomes 19.8f,
        // so repeated layouts shrink it step by step.
        if (layoutResult.d()) {
          state.g(state.f() * 0.99f)
        }

        return Unit
      }
      // Replaces the camera position, so the place is centred at zoom 15 with no tilt and no
      // bearing.
      22 -> {
        val place = target as PlaceMarker
        val positionState = argument as CameraPositionState
        val latLng = LatLng(place.latitude, place.longitude)
        positionState.position = CameraPosition(latLng, 15.0f, 0.0f, 0.0f)
        return Unit
      }
      // Hands the clicked range's a_2 value to the highlight's onClick callback.
      23 -> {
        val highlight = target as Highlight
        val range = argument as y4.d_2
        highlight.onClick.invoke(range.a_2)
        return Unit
      }
      // Launches only when argument is true; ActivityNotFoundException is caught and passed to
      // zh.c_2.a().b instead of propagating.
      24 -> {
        val launcher = target as d.i_2
        if (argument as Boolean) {
          try {
            launcher.a(null)
          } catch (exception: ActivityNotFoundException) {
            zh.c_2.a().b(exception)
          }
        }

        return Unit
      }
      25 -> {
        val viewModel = target as DepositViewModel
        val result = argument as ActionResult
        if(result !is ActionResultSuccess) {
          if(result !is ActionResultFailure) throw NoWhenBranchMatchedException()
          viewModel.runCoroutine(DepositSuspendLambda(viewModel, null, 2))
        }
        return Unit
      }
      // Calls k0 with the argument as an Int and the holder's own e value, and returns its result.
      26 -> {
        val holder = target as w1.n_2
        return holder.k0(argument as Int, holder.e)
      }
      27 -> {
        // Adds the negated drag delta to the pending scroll and returns the negated amount consumed.
        val state = target as w1.z_2
        // The sign is flipped on entry and again on return, so callers see the amount in their own
        // direction.
        var delta = -(argument as Float)
        var consumed = 0.0f
        var nextItem: w1.q_2? = null
        // A negative delta needs d and a positive one needs c; a zero delta always passes, and a
        // delta that fails these checks returns 0 and leaves the state untouched.
        if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.c())) {
          if (!(Math.abs(state.h) <= 0.5f)) {
            t1.a.c("entered drag with non-zero pending scroll")
          }

          // Pending scroll h accumulates fractional deltas until its size exceeds half a pixel, so
          // small moves are held back.
          state.d = true
          state.h += delta
          if (Math.abs(state.h) > 0.5f) {
            val pending = state.h
            val rounded = Math.round(pending)
            // A rounded pending value of e.g. -2.7 becomes -3 for the item lookup; when c is set
            // it must also shift by the same amount or no item is chosen.
            val candidate = (state.f.value as w1.q_2).f(rounded, !state.b)
            if (candidate != null) {
              val previous = state.c
              if (previous != null) {
                val shifted = previous.f(rounded, true)
                if (shifted != null) {
                  state.c = shifted
                  nextItem = candidate
                }
              } else {
                nextItem = candidate
              }
            }

            // Without a new item, the k remeasurement is requested if present and h is called with
            // the current g value.
            if (nextItem != null) {
              state.f(nextItem, state.b, true)
              state.v.value = Unit
              state.h(pending - state.h, nextItem)
            } else {
              val remeasurement = state.k
              if (remeasurement != null) {
                (remeasurement as n4.l0_2).k()
              }

              state.h(pending - state.h, state.g())
            }
          }

          // Any remainder still over half a pixel counts as unconsumed. For an argument of 3,
          // delta is -3; if h is left at -1, delta becomes -2 and 2 is returned.
          if (!(Math.abs(state.h) <= 0.5f)) {
            delta -= state.h
            state.h = 0.0f
          }

          consumed = delta
        }
        return -consumed
      }
      // Returns the target unchanged, cast to a nullable TextView, and ignores the argument.
      28 -> {
        val view = target as TextView?
        return view
      }
      else -> {
        // Any kind above 28 lands here and calls c with the argument cast to Int.
        val holder = target as x1.a0_2
        return holder.c(argument as Int)
      }
    }
  }

}
