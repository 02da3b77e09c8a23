/*
 * Runs one of many small one-argument callbacks, chosen by id on each call: consent-screen
 * helpers, semantics setters, keyframe timeline setup, navigation pop-up setup, scroll behavior
 * choice and key=value formatting. Each navigation callback creates a second ActionLambda: ids 13,
 * 25 and 27 call popUpTo with ids 14, 26 and 28, which set the pop-up inclusive flag. Every cast
 * of value is unchecked, so an argument of the wrong type throws ClassCastException. Any id above
 * 28, or below 0, takes the else branch.
 */
package app.action

import android.content.Context
import android.text.Annotation
import androidx.compose.ui.platform.LocalContext
import animation.KeyframeTimeline
import com.melvadex.compose.consent.`ComposableSingletons$ConsentScreenKt`
import com.melvadex.compose.consent.ConsentScreenKt
import com.melvadex.models.ConsentInformation
import composition.LocalValuesMap
import app.dispatch2.DispatchLambda
import input.InputEvent
import motion.Easings
import nav.routes.NavRouteBuilder
import navoptions.PopUpOptions
import routes.AppRoutes
import app.navigation2.HomeRoute
import runtime.ComposeCalls
import runtime.LocalValues
import scrolling.PhoneScrollBehaviors
import scrolling.TvScrollBehaviors
import v4.PropertyKeys
import v4.PropertyReceiver
import v4.SemanticsSetters

/** Single-argument callbacks; [id] selects which one runs. */
class ActionLambda(@JvmField val id: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> `ComposableSingletons$ConsentScreenKt`.d(value as ConsentInformation)
            1 -> ConsentScreenKt.g(value as Annotation)
            2 -> {
                SemanticsSetters.setMode(value as PropertyReceiver, 0)
                Unit
            }
            3 -> true
            4 -> {
                SemanticsSetters.setMode(value as PropertyReceiver, 0)
                Unit
            }
            5 -> Unit
            6 -> Unit
            7 -> {
                val timeline = value as KeyframeTimeline
                // Keyframe 0 is at 0f and keyframe 666 is at 290f; 666 is half of 1332, so the
                // value rises over the first half.
                timeline.durationMillis = 1332
                timeline.at(0, 0f).easing = Easings.keyframeEasing
                timeline.at(666, 290f)
                Unit
            }
            8 -> {
                val timeline = value as KeyframeTimeline
                timeline.durationMillis = 1332
                // Unlike id 7, the rise starts at 666 and ends at durationMillis, so 0f to 290f
                // covers the second half, from 666 to 1332.
                timeline.at(666, 0f).easing = Easings.keyframeEasing
                timeline.at(timeline.durationMillis, 290f)
                Unit
            }
            9 -> true
            10 -> {
                PropertyKeys.flagKey.setValue(value as PropertyReceiver, true)
                Unit
            }
            11 -> Unit
            12 -> Unit
            13 -> {
                (value as NavRouteBuilder).popUpTo(HomeRoute, ActionLambda(14))
                Unit
            }
            14 -> {
                (value as PopUpOptions).inclusive = false
                Unit
            }
            15 -> Unit
            // Halves the float, so 10f gives 5f.
            16 -> (value as Float) / 2f
            17 -> true
            18 -> Float.NaN
            19 -> true
            20 -> {
                val locals = value as LocalValues
                // Reads the current Context from the composition locals to query device features.
                val context = ComposeCalls.readLocal(locals as LocalValuesMap, LocalContext) as Context
                // Leanback marks a TV device.
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    PhoneScrollBehaviors.defaultBehavior
                } else {
                    TvScrollBehaviors.defaultBehavior
                }
            }
            21 -> Unit
            // Returns false only when kind is 2 and true for any other kind.
            22 -> (value as InputEvent).kind != 2
            23 -> Unit
            24 -> {
                val pair = value as Pair<*, *>
                val key = pair.first as String
                val second = pair.second
                // ("size", 3) gives "size=3", while ("size", null) gives just "size".
                if (second != null) "$key=$second" else key
            }
            25 -> {
                (value as NavRouteBuilder).popUpTo(AppRoutes.rootRoute, ActionLambda(26))
                Unit
            }
            26 -> {
                (value as PopUpOptions).inclusive = true
                Unit
            }
            27 -> {
                (value as NavRouteBuilder).popUpTo(AppRoutes.rootRoute, ActionLambda(28))
                Unit
            }
            28 -> {
                (value as PopUpOptions).inclusive = true
                Unit
            }
            else -> {
                (value as NavRouteBuilder).popUpTo(HomeRoute, DispatchLambda(0))
                Unit
            }
        }
    }
}
