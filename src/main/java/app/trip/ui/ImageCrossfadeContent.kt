/*
 * Composable content for an image request. From the box scope, image state, composer and changed
 * flags, it decides whether to run. If it runs, it remembers a state callback for the image state
 * and passes it to the crossfade routine, together with a remembered ImageContentLambda built from
 * the constructor's values. Otherwise the group is skipped.
 */
package app.trip.ui

import callbacks.StateCallbackLambda
import collectionutils.ListHelpers
import imagecontent.ImageContentLambda
import imagelists.ImageList
import images.ImageState
import app.ticketing.ProviderLogoOptions
import lambdas.ComposableLambdas
import layout.BoxLayoutScope
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.RememberSentinel

/** Content of an image request that crossfades between image states. */
class ImageCrossfadeContent(
    val items: ImageList?,
    val shape: ProviderLogoOptions,
    val placeholder: Function4<*, *, *, *, *>,
    val onClick: Function0<*>,
    val colors: CategoryMapper,
    val onState: Function1<*, *>,
    val content: Function2<*, *, *>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as BoxLayoutScope
        val imageState = p2 as ImageState
        val composer = p3 as ComposeContext
        val changed = p4 as Int
        val dirty: Int
        // Bits 1-3 describe scope. If they are unset, the composer is asked: 4 means changed, 2
        // means unchanged.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as ComposeContextImpl).changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The same check for imageState uses bits 4-6: 32 means changed, 16 means unchanged.
        val dirty1 = if ((changed and 0x30) == 0) dirty or (if ((composer as ComposeContextImpl).changed(imageState)) 32 else 16) else dirty
        // A masked value of 146 (2 + 16 + 128) with bit 0 clear means nothing changed, so the body
        // may be skipped.
        val hasChanges = (dirty1 and 0x93) != 146
        val forceFlag = dirty1 and 1
        val context = composer as ComposeContextImpl
        if (context.shouldRun(forceFlag, hasChanges)) {
            val items = this.items
            val images = (if (items is ImageList) items.images else emptyList<Any?>()) as Iterable<*>
            val list = ArrayList<Any?>()
            for (image in images) {}
            if (ListHelpers.firstOrNull(list) != null) {
                throw ClassCastException()
            }
            // This is true only when imageState was marked changed (32). In that case the
            // remembered callback is rebuilt for the new state.
            val stateChanged = (dirty1 and 0x70) == 32
            var stateCallback = context.rememberedValue()
            if (stateChanged || stateCallback === RememberSentinel.EMPTY) {
                stateCallback = StateCallbackLambda(imageState, 19)
                context.updateRememberedValue(stateCallback)
            }
            // Shifting right by 3 moves imageState's bits into the first slot. For example, dirty1
            // = 0x20 gives 4, which is sent as 0x30004.
            com.skydoves.landscapist.crossfade.a.a(imageState, null, 0, false, stateCallback as Function1<*, *>,
                ComposableLambdas.remember(408005796, ImageContentLambda(imageState, items, scope, shape, placeholder, onClick, colors, onState, content, 1), context),
                context, ((dirty1 shr 3) and 0xe) or 0x30000)
        } else {
            context.skipToGroupEnd()
        }
        return Unit
    }
}
