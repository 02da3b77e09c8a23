/*
 * Packs many two-argument callbacks into one Function2 whose kind field picks the behaviour on
 * each invoke call. Kinds 0 to 2 and 4 run composable content against a Composer, and kind 3 reads
 * a camera position out of a CameraState. Kinds 5 to 23 either push one value from a
 * MapUpdateScope into its marker's delegate or store a callback on the scope. Kind 28 and the
 * default branch call b on two singleton holders, and kinds 24 to 27 forward both arguments to
 * functions defined elsewhere. The cases cast their arguments without checks, so a caller must
 * pass the types its kind expects or a ClassCastException is thrown.
 */
package app.dispatch2

import android.os.RemoteException
import app.compose.runtime.ComposeHelpers
import app.compose.runtime.Composer
import app.compose.runtime.ComposerImpl
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointFieldKey
import com.symelix.qwilihub.ui.sell.mall.collection.ignoreFieldFocusChange
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressFieldKey
import com.symelix.qwilihub.ui.sell.mall.delivery.ignoreFocusChange
import com.symelix.qwilihub.ui.sell.mall.delivery.ignoreLocationChange
import com.symelix.qwilihub.ui.sell.mall.delivery.ignoreLocationPin
import com.melvadex.compose.components.`ComposableSingletons$BottomPinnedColumnKt`
import com.melvadex.compose.components.`ComposableSingletons$ContactMethodItemKt`
import geometry.PackedOffset
import mapcontent.ComposeHelper
import mapmodel.BitmapDescriptorHolder
import mapmodel.MapHandle
import mapnodes.CameraState
import mapnodes.MapUpdateScope
import saving.CameraPositionHolder
import widgets.ComposableFunctions
import wrappers.ObjectHolder
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * Immutable after construction: kind is the only field, so one instance runs the same branch on
 * every call.
 */
class DispatchFunction2 : Function2<Any?, Any?, Any?> {

    /**
     * Values 0 to 28 each have their own branch; any other value, negatives included, runs the
     * final else branch.
     */
    val kind: Int

    // The byte parameter only tells this constructor apart from the one below.
    constructor(tag: Byte, kind: Int) {
        this.kind = kind
    }

    // Always builds the recompose callback of case 4; the argument is ignored.
    constructor(ignored: Int) {
        kind = 4
    }

    /**
     * Returns Unit for the side-effect cases, a CameraPosition for kind 3, and the forwarded
     * function's own result for kinds 24 and above.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer: Composer = p1 as Composer
                val changed: Int = p2 as Int
                val composerImpl: ComposerImpl = composer as ComposerImpl
                // The two arguments are derived from the changed mask: changed = 2 gives 0 and
                // false, while changed = 3 gives 1 and true. shouldExecute then decides between
                // rendering and skipping.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Rendering uses only fixed arguments, so nothing from p1 or p2 reaches the
                    // content apart from the composer.
                    ComposableFunctions.ComposableLambda.render(0.0f, 0.0f, 196608, 0L, composerImpl, null, null)
                } else {
                    // Taken when shouldExecute returns false; in that case no content is emitted
                    // for this call.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Same body as case 0, so kinds 0, 1 and 2 behave identically.
            1 -> {
                val composer: Composer = p1 as Composer
                val changed: Int = p2 as Int
                val composerImpl: ComposerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ComposableFunctions.ComposableLambda.render(0.0f, 0.0f, 196608, 0L, composerImpl, null, null)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Again identical to case 0.
            2 -> {
                val composer: Composer = p1 as Composer
                val changed: Int = p2 as Int
                val composerImpl: ComposerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    ComposableFunctions.ComposableLambda.render(0.0f, 0.0f, 196608, 0L, composerImpl, null, null)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                // The first argument is cast but never read after that, so it must still be a
                // CameraPositionHolder.
                val mapDescriptor: CameraPositionHolder = p1 as CameraPositionHolder
                val state: CameraState = p2 as CameraState
                // The state's current value is cast to CameraPosition, so a state holding any
                // other type fails here.
                return state.positionState.value as CameraPosition
            }

            4 -> {
                val composer: Composer = p1 as Composer
                // The changed mask comes from updateChangedFlags(1) rather than from p2, which
                // this case never reads.
                ComposeHelper.content(composer, ComposeHelpers.updateChangedFlags(1))
                return Unit
            }

            5 -> {
                val event: MapUpdateScope = p1 as MapUpdateScope
                // The descriptor may be null, and both branches below call zzt, passing either
                // null or the holder's wrapper.
                val descriptor: BitmapDescriptorHolder? = p2 as BitmapDescriptorHolder?
                val delegate: zzaj = event.marker.delegate
                // The delegate is read once before the try, so a failure while reading it is not
                // wrapped.
                try {
                    if (descriptor == null) {
                        delegate.zzt(null)
                    } else {
                        delegate.zzt(descriptor.wrapper)
                    }

                } catch (e: RemoteException) {
                    // Each delegate call wraps RemoteException in RuntimeRemoteException, so
                    // callers of invoke see a single unchecked exception type.
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            6 -> {
                val backLayer: MapUpdateScope = p1 as MapUpdateScope
                val focalScale: PackedOffset = p2 as PackedOffset
                val marker: MapHandle = backLayer.marker
                // The offset packs x in the high 32 bits and y in the low 32 bits.
                val x = java.lang.Float.intBitsToFloat((focalScale.packedValue shr 32).toInt())
                // Masking keeps only the low 32 bits. For example, packedValue 0x3F80000040000000
                // gives x = 1.0f from the high half and y = 2.0f from the low half.
                val y = java.lang.Float.intBitsToFloat((focalScale.packedValue and 0xffffffffL).toInt())
                try {
                    // x and y reach zzv in that order.
                    marker.delegate.zzv(x, y)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            7 -> {
                val screen: MapUpdateScope = p1 as MapUpdateScope
                val value: LatLng = p2 as LatLng
                val marker: MapHandle = screen.marker
                try {
                    // The LatLng is passed to zzw unchanged.
                    marker.delegate.zzw(value)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            8 -> {
                val pane: MapUpdateScope = p1 as MapUpdateScope
                val progress: Float = p2 as Float
                val marker: MapHandle = pane.marker
                try {
                    // The Float is unboxed from p2, so a null or Double argument throws at the
                    // cast above.
                    marker.delegate.zzx(progress)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            9 -> {
                val screen: MapUpdateScope = p1 as MapUpdateScope
                val text: String = p2 as String
                val delegate: zzaj = screen.marker.delegate
                try {
                    delegate.zzy(text)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                // Each of the three delegate calls has its own try. A RemoteException at any step
                // stops the rest, so a failure in zzy means zzH and zzD never run.
                val infoWindowShown: Boolean = try {
                    delegate.zzH()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                // Re-show an open info window so it picks up the new text.
                if (infoWindowShown) {
                    try {
                        delegate.zzD()
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }

                }

                return Unit
            }

            10 -> {
                val update: MapUpdateScope = p1 as MapUpdateScope
                val marker: MapHandle = update.marker
                try {
                    // p2 is not cast, so any object, null included, is wrapped in an ObjectHolder
                    // before it reaches the delegate.
                    marker.delegate.zzz(ObjectHolder(p2))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            11 -> {
                val dialog: MapUpdateScope = p1 as MapUpdateScope
                val text: String = p2 as String
                val delegate: zzaj = dialog.marker.delegate
                try {
                    // Same sequence as case 9, except that it starts with zzA instead of zzy.
                    delegate.zzA(text)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                val infoWindowShown: Boolean = try {
                    delegate.zzH()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                // Re-show an open info window so it picks up the new text.
                if (infoWindowShown) {
                    try {
                        delegate.zzD()
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }

                }

                return Unit
            }

            12 -> {
                val context: MapUpdateScope = p1 as MapUpdateScope
                val enabled: Boolean = p2 as Boolean
                val marker: MapHandle = context.marker
                try {
                    // The Boolean is unboxed from p2, so null throws at the cast.
                    marker.delegate.zzB(enabled)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            13 -> {
                val preferences: MapUpdateScope = p1 as MapUpdateScope
                val value: Float = p2 as Float
                val marker: MapHandle = preferences.marker
                try {
                    marker.delegate.zzC(value)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            14 -> {
                val zoom: MapUpdateScope = p1 as MapUpdateScope
                // Because type arguments are erased, the cast only checks that p2 is a Function1.
                // A null argument throws here, unlike in cases 18 and 19.
                val onClick = p2 as Function1<Any?, Any?>
                // Cases 14 to 17 only store a callback on the scope; none of them calls the
                // delegate.
                zoom.onMarkerClick = onClick
                return Unit
            }

            15 -> {
                val path: MapUpdateScope = p1 as MapUpdateScope
                val onClick = p2 as Function1<Any?, Any?>
                path.onInfoWindowClick = onClick
                return Unit
            }

            16 -> {
                val pressEvent: MapUpdateScope = p1 as MapUpdateScope
                val onClick = p2 as Function1<Any?, Any?>
                pressEvent.onInfoWindowClose = onClick
                return Unit
            }

            17 -> {
                val position: MapUpdateScope = p1 as MapUpdateScope
                val onClick = p2 as Function1<Any?, Any?>
                position.onInfoWindowLongClick = onClick
                return Unit
            }

            18 -> {
                val acc: MapUpdateScope = p1 as MapUpdateScope
                // The nullable cast lets a caller clear the stored content by passing null.
                val content = p2 as Function3<Any?, Any?, Any?, Any?>?
                acc.infoContent = content
                return Unit
            }

            19 -> {
                val scope: MapUpdateScope = p1 as MapUpdateScope
                val content = p2 as Function3<Any?, Any?, Any?, Any?>?
                scope.infoWindow = content
                return Unit
            }

            // Cases 20 to 23 each pass their single value straight to one delegate setter.
            20 -> {
                val scope: MapUpdateScope = p1 as MapUpdateScope
                val value = p2 as Float
                val marker: MapHandle = scope.marker
                try {
                    marker.delegate.zzp(value)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            21 -> {
                val scope: MapUpdateScope = p1 as MapUpdateScope
                val offset: PackedOffset = p2 as PackedOffset
                val marker = scope.marker
                // The offset packs x in the high 32 bits and y in the low 32 bits.
                val x = java.lang.Float.intBitsToFloat((offset.packedValue shr 32).toInt())
                // Same unpacking as case 6, but here the pair goes to zzq.
                val y = java.lang.Float.intBitsToFloat((offset.packedValue and 0xffffffffL).toInt())
                try {
                    marker.delegate.zzq(x, y)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            22 -> {
                val scope: MapUpdateScope = p1 as MapUpdateScope
                val enabled = p2 as Boolean
                val marker: MapHandle = scope.marker
                try {
                    marker.delegate.zzr(enabled)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            23 -> {
                val scope: MapUpdateScope = p1 as MapUpdateScope
                val enabled = p2 as Boolean
                val marker: MapHandle = scope.marker
                try {
                    marker.delegate.zzs(enabled)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                return Unit
            }

            24 -> {
                // Cases 24 to 27 return the target function's own result instead of Unit.
                return ignoreFieldFocusChange(p1 as CollectionPointFieldKey, p2 as Boolean)
            }

            25 -> {
                return ignoreFocusChange(p1 as DeliveryAddressFieldKey, p2 as Boolean)
            }

            26 -> {
                // Both arguments must be boxed Doubles; an Int or a Float throws on the cast.
                return ignoreLocationChange(p1 as Double, p2 as Double)
            }

            27 -> {
                return ignoreLocationPin(p1 as Double, p2 as Double)
            }

            28 -> {
                // Case 28 and the default branch both pass the composer and an Int to a member
                // named b, each on a different holder.
                return `ComposableSingletons$BottomPinnedColumnKt`.b(p1 as Composer, p2 as Int)
            }

            else -> {
                // Reached for kind 29 and for every other value outside 0 to 28.
                return `ComposableSingletons$ContactMethodItemKt`.b(p1 as Composer, p2 as Int)
            }
        }
    }
}
