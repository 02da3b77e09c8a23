/*
 * Packs many one-argument callbacks into one function type, choosing the body by the kind fixed at
 * construction. Each call casts its untyped argument to the type that kind expects, so a
 * mismatched argument throws ClassCastException before any work runs. The bodies build a view
 * model, set pop-up flags on navigation builders, look up layout-node parents and ids, tear down a
 * map view, return constants, or forward selections to ignore handlers.
 */
package app.navigation

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.createSavedStateHandle
import com.google.android.gms.maps.model.CameraPosition
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.ui.sell.mall.collection.ignoreOperatorSelection
import com.symelix.qwilihub.ui.sell.mall.collection.ignoreSuburbSelected
import com.symelix.qwilihub.ui.sell.mall.collection.ignoreText
import app.ui.state.Errors
import m5.Owner
import maps.CameraPositionHolder
import maps.MapTagData
import mapview.MapRendererView
import app.navigation2.HomeRoute
import app.actions.PopUpToHelper
import s7.CreationExtras
import suburbs.Suburb
import v4.PropertyHolder
import v4.PropertyKeys
import x7.LayoutNode
import x7.NavOptionsBuilder
import x7.PopUpOptions

class LambdaRouter(val kind: Int) : (Any?) -> Any? {

    // Lambdas built from an owner always fail (kind 15).
    constructor(owner: Owner) : this(15)

    /**
     * Any kind outside 0 to 28, negative ones included, falls to the else branch and needs a
     * String argument.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> SavedStateViewModel((p1 as CreationExtras).createSavedStateHandle())
        1 -> {
            (p1 as NavOptionsBuilder).c = true
            Unit
        }
        2 -> {
            val it2 = p1 as LayoutNode
            // Returns the parent only when its info id matches this node's entry id; a missing
            // parent or a different id yields null.
            it2.parent?.takeIf { it.info.id == it2.entry.id }
        }
        3 -> {
            val it2 = p1 as LayoutNode
            it2.parent?.takeIf { it.info.id == it2.entry.id }
        }
        4 -> (p1 as LayoutNode).entry.id
        5 -> (p1 as Sequence<*>).iterator()
        // True only for a null argument; this is an identity check, so no equals call runs.
        6 -> null === p1
        7 -> {
            kotlin.collections.c_2.S(p1, null)
            throw NullPointerException()
        }
        8 -> {
            (p1 as PropertyHolder).set(PropertyKeys.marker, Unit)
            Unit
        }
        9 -> {
            val it2 = p1 as PopUpToHelper
            // Kinds 9, 23 and 25 all pop back to HomeRoute, but only kind 9 also removes
            // HomeRoute, because the others set inclusive to false.
            it2.popUpTo(HomeRoute.instance) { it.inclusive = true }
            Unit
        }
        10 -> {
            (p1 as PopUpOptions).inclusive = true
            Unit
        }
        11 -> {
            p1 as Float
            Unit
        }
        12 -> false
        13 -> true
        // Keeps the bits selected by 0x30 and compares them with 32: uiMode 0x21 gives 0x20, which
        // is 32, so true, while 0x11 gives 0x10, so false.
        14 -> ((p1 as Resources).configuration.uiMode and 0x30) == 32
        15 -> throw Errors.create(p1)
        16 -> CameraPositionHolder(p1 as CameraPosition)
        17 -> Unit
        18 -> {
            val mapView = p1 as MapRendererView
            val tagData = mapView.tag as MapTagData
            val lifecycleTracker = tagData.lifecycleTracker
            mapView.context.unregisterComponentCallbacks(tagData.componentCallbacks)
            // Moves the tracker to DESTROYED only after it has passed INITIALIZED; a tracker still
            // at INITIALIZED is left as it is.
            if ((lifecycleTracker.c as Lifecycle.State) > Lifecycle.State.INITIALIZED) {
                lifecycleTracker.b(Lifecycle.State.DESTROYED)
            }
            // With the tag cleared, a second teardown of the same view fails the MapTagData cast,
            // so this runs once per attached tag.
            mapView.tag = null
            Unit
        }
        19 -> false
        20 -> Unit
        21 -> Unit
        22 -> Unit
        23 -> {
            val it2 = p1 as PopUpToHelper
            it2.popUpTo(HomeRoute.instance) { it.inclusive = false }
            Unit
        }
        24 -> {
            (p1 as PopUpOptions).inclusive = false
            Unit
        }
        25 -> {
            val it2 = p1 as PopUpToHelper
            it2.popUpTo(HomeRoute.instance) { it.inclusive = false }
            Unit
        }
        26 -> {
            (p1 as PopUpOptions).inclusive = false
            Unit
        }
        27 -> ignoreOperatorSelection(p1 as OperatorJson)
        28 -> ignoreSuburbSelected(p1 as Suburb)
        else -> ignoreText(p1 as String)
    }
}
