/*
 * Gives a ScopeOwner two callbacks by kind: kind 0 marks the owner attached and runs its
 * `onAttach`, and any other kind draws the owner's handler offset by `offsetX` and `offsetY`.
 */
package app.dispatch

import app.canvas.CanvasScope
import app.misc.DispatchHolder
import app.ui.state.LayoutUtils
import kotlin.jvm.internal.Lambda

class ScopeLambda(val owner: ScopeOwner, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    operator override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val callback = p1 as CameraCallback?
                val host = owner
                // `attached` is set before `onAttach` runs, so the action already sees the owner
                // as attached.
                host.attached = true
                (host.onAttach as Function0<*>).invoke()
                Unit
            }
            else -> {
                val scope = p1 as CanvasScope
                val host = owner
                val handler = host.handler
                val dx = host.offsetX
                val dy = host.offsetY
                val drawState = scope.state()
                val saved = drawState.save()
                drawState.canvas().flush();
                try {
                    (drawState.holder as DispatchHolder).translateAt(dx, dy, 0L)
                    handler.draw(scope)
                } finally {
                    // Runs in `finally`, so the saved draw state is restored and the translation
                    // does not leak even if `handler.draw` throws.
                    LayoutUtils.resetAndSetLong(drawState, saved)
                }
                Unit
            }
        }
}
