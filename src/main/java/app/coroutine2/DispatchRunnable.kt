/*
 * Runs one action on target, picked by dispatchId from 29 numbered branches (0 to 28) plus a
 * default branch. Each branch casts target to the type it works on and returns right after its
 * work. A target of the wrong type makes the cast throw ClassCastException, and a null target
 * throws in every branch except 0. Branches 11 and 14 wrap their steps in Trace sections that are
 * closed in finally blocks, branch 15 runs under CrashShield, and branch 28 does its work while
 * holding the queue's lock. The runnable has no mutable state, so the same target and id can be
 * posted again to repeat the action.
 */
package app.coroutine2

import android.app.Activity
import android.hardware.camera2.CameraDevice
import android.os.Trace
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.j1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.u_2
import app.common.TaggedHolder
import app.coroutine.PrinterArgs
import app.shared.SharedState
import app.ui2.ConfigHolder
import async.Callback
import cameracore.PreconditionChecks
import cameracore.PrinterInitCoroutine
import cameracore.PrinterState
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.PinchZoomRecyclerView
import setup.SetupHolder
import observers.ObserverMap
import kotlin.math.roundToInt
import compat.adapters.ComposerEmpty
import compat.adapters.ItemObserver
import compat.adapters.ListHolder
import compat.adapters.MultiTaskAdapter
import app.core5.SharedState as CoreSharedState
import java.lang.ref.Reference
import toggle.ToggleHolder
import reset.ResetHolder
import semantics.SemanticsHolder
import flush.FlushHolder
import capture.AppearChange
import capture.ChangeType
import capture.ContentCaptureSession
import viewscan.ButtonLinker
import viewscan.Registry
import viewscan.TreeWalker
import viewscan.ViewScanner
import viewcheck.Hidden
import viewroot.RootFinder
import support.Converter
import support.Flusher
import support.Pending
import recorder.Recovery
import recorder.Stopper
import camera.Listener
import camera.Session
import camera.StringBuilderFactory
import camera.SyncQueue
import camera.CameraHost
import camera.SwitchingSuspendLambda
import scheduling.Scheduler
import dispatching.Dispatcher
import quirks.QuirkRegistry
import recording.RecorderSource
import app.core4.ListRenderer
import app.crash.CrashShield

/** Runs one of several deferred actions on [target], chosen by [dispatchId]. */
class DispatchRunnable(val target: Any?, val dispatchId: Int) : Runnable {
    override fun run() {
        when (dispatchId) {
            0 -> {
                // The nullable cast and the safe call together make a null target do nothing;
                // otherwise deliver is called with null.
                val args = target as PrinterArgs?
                args?.deliver(null)
                return
            }
            1 -> {
                MaterialButton.a(target as MaterialButton)
                return
            }
            2 -> {
                (target as CarouselLayoutManager).u0()
                return
            }
            3 -> {
                val toggle = target as ToggleHolder
                val checked = toggle.checked
                // The condition reduces to checked && !locked, so the flag stays true only when it
                // was already true and the holder is unlocked. For example, checked=true with
                // locked=true gives false, and an unchecked toggle always stays false.
                toggle.checked = if ((!checked || !toggle.locked) && checked) true else false
                return
            }
            4 -> {
                val holder = target as ResetHolder
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so only a visible view is
                // hidden; an INVISIBLE (4) or already gone view is left as it is.
                if (holder.view.visibility == 0) {
                    holder.view.visibility = 8
                }
                return
            }
            5 -> {
                val activity = target as PdfViewerActivity
                PdfViewerActivity.L2
                activity.j()
                return
            }
            6 -> {
                val recyclerView = target as PinchZoomRecyclerView
                val scale = recyclerView.e4
                // Division binds first, so offset is p4 minus o4/e4; with p4=2500, o4=1000 and
                // e4=2, offset is 2000.
                val offset = recyclerView.p4 - recyclerView.o4 / scale
                // Truncating offset / q4 gives the item index; with q4=800, the offset of 2000
                // gives 2.
                val index = (offset / recyclerView.q4).toInt()
                val adapter = recyclerView.adapter
                // The index is clamped into 0..itemCount-1. With no adapter the upper bound is 0,
                // and an empty adapter also yields 0 through coerceAtLeast.
                val position = index.coerceIn(0, ((adapter?.itemCount ?: 1) - 1).coerceAtLeast(0))
                // The remainder is the part of offset past the start of the clamped item: 2000 -
                // 800*2 = 400, which is passed to k1 negated as -400.
                val remainder = (offset - recyclerView.q4 * position).roundToInt()
                val layoutManager = recyclerView.layoutManager
                var manager: LinearLayoutManager? = null
                // k1 is called only for a LinearLayoutManager; with any other layout manager, only
                // l4 is zeroed and the view redrawn.
                if (layoutManager is LinearLayoutManager) {
                    manager = layoutManager
                }
                if (manager != null) {
                    manager.k1(position, -remainder)
                }
                recyclerView.l4 = 0.0f
                recyclerView.invalidate()
                return
            }
            7 -> {
                (target as ComposerEmpty).close()
                return
            }
            8 -> {
                val listHolder = target as ListHolder
                // closed is set before refresh, so refresh runs with the holder already closed.
                listHolder.closed = true
                listHolder.refresh()
                return
            }
            9 -> {
                val holder = target as TaggedHolder
                // A null tertiary map releases nothing; otherwise every value, cast as
                // ItemObserver, is released in the map's iteration order.
                val observers = holder.tertiary as ObserverMap?
                if (observers != null) {
                    for (observer in observers.values as Collection<ItemObserver>) {
                        observer.release()
                    }
                }
                return
            }
            10 -> {
                AndroidComposeView.c(target as AndroidComposeView)
                return
            }
            11 -> {
                val holder = target as SemanticsHolder
                // measureAndLayout runs before checkSemantics. Each finally closes its Trace
                // section even when the step throws, so begin and end calls stay paired.
                Trace.beginSection("measureAndLayout")
                try {
                    holder.owner.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    holder.checkSemantics()
                } finally {
                    Trace.endSection()
                }
                // The dirty flag is cleared only after both steps return; an exception from either
                // one leaves it set.
                holder.semanticsDirty = false
                return
            }
            12 -> {
                val holder = target as FlushHolder
                holder.flushed = true
                holder.flush()
                return
            }
            13 -> {
                val state = target as SharedState
                // This is the same release loop as branch 9, but it reads the observer map from
                // quaternary.
                val observers = state.quaternary as ObserverMap?
                if (observers != null) {
                    for (observer in observers.values as Collection<ItemObserver>) {
                        observer.release()
                    }
                }
                return
            }
            14 -> {
                val session = target as ContentCaptureSession
                // When the session reports no pending changes, nothing runs and flagPending keeps
                // its value.
                val hasPendingChanges = session.hasPendingChanges()
                val view = session.view
                if (hasPendingChanges) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        // Layout is measured first, inside the outer changeChecker section that
                        // the last finally closes.
                        view.measureAndLayout(true)
                        val appeared = session.appeared
                        val keys = appeared.keys
                        val metadata = appeared.metadata
                        // lastGroup is size - 2, so the final word of metadata is never scanned;
                        // with fewer than two words, the whole scan is skipped.
                        val lastGroup = metadata.size - 2
                        // Walk the occupied slots of the id set's control-byte groups
                        if (lastGroup >= 0) {
                            var i = 0
                            while (true) {
                                var word = metadata[i]
                                // A word that fails this mask test is skipped whole. Otherwise its
                                // bytes are read from the low byte upward, and the word is shifted
                                // right by 8 after each one.
                                if ((((word.inv() shl 7) and word and (-9187201950435737472L)) != (-9187201950435737472L))) {
                                    // slots is 8 for every word before lastGroup, because i -
                                    // lastGroup is negative and its inverse has a clear sign bit.
                                    // At i == lastGroup, the inverse of 0 is -1 and ushr 31 gives
                                    // 1, so only 7 bytes are read.
                                    val slots = 8 - ((i - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slots) {
                                        // A byte below 128 marks an occupied slot, whose key sits
                                        // at i*8 + slot; for example, word 2, byte 3 reads
                                        // keys[19].
                                        if ((word and 255L) < 128L) {
                                            val index = (i shl 3) + slot
                                            val id = keys[index]
                                            // Each appeared id that is no longer in visibleIds
                                            // queues one VIEW_DISAPPEAR change and sends one Unit
                                            // on the channel. visibleIds is called again for every
                                            // key.
                                            if (!session.visibleIds().contains(id)) {
                                                session.pending.add(
                                                    AppearChange(
                                                        id,
                                                        session.sessionId,
                                                        ChangeType.VIEW_DISAPPEAR,
                                                        null
                                                    )
                                                )
                                                session.channel.send(Unit)
                                            }
                                        }
                                        word = word shr 8
                                    }
                                    // Only the word at lastGroup reads fewer than 8 bytes, so this
                                    // break stops at the same point the i == lastGroup check
                                    // would.
                                    if (slots != 8) {
                                        break
                                    }
                                }
                                if (i == lastGroup) {
                                    break
                                }
                                i++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // The current semantics tree is sent against previousTree after the
                            // disappear pass, followed by events for the visible ids. reset and
                            // clearing flagPending happen only if all of this returns without
                            // throwing.
                            session.sendTree(view.semanticsOwner.a(), session.previousTree)
                        } finally {
                            Trace.endSection()
                        }
                        session.sendEvents(session.visibleIds())
                        session.reset()
                        session.flagPending = false
                    } finally {
                        Trace.endSection()
                    }
                }
                return
            }
            15 -> {
                val viewScanner = target as ViewScanner
                // When CrashShield marks ViewScanner as ignored, this branch does nothing.
                if (!CrashShield.isIgnored(ViewScanner::class.java)) {
                    try {
                        val reference: Reference<*> = viewScanner.ref
                        // The reference is read twice. findRoot gets whatever the first read
                        // returns, and the loop runs only when root and the second read are both
                        // non-null.
                        val root = RootFinder.findRoot(reference.get() as Activity?)
                        val activity = reference.get() as Activity?
                        if (root != null && activity != null) {
                            for (view in TreeWalker.children(root)) {
                                if (Hidden.isHidden(view)) {
                                } else {
                                    val s = TreeWalker.textOf(view)
                                    // Only non-hidden views whose text has 1 to 300 characters are
                                    // linked, together with the activity's localClassName.
                                    if (s.length > 0 && s.length <= 300) {
                                        Registry.candidates
                                        ButtonLinker.link(view, root, activity.localClassName)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    } catch (th: Throwable) {
                        // Exceptions are swallowed silently; any other Throwable is reported to
                        // CrashShield against ViewScanner.
                        CrashShield.reportThrowable(th, ViewScanner::class.java)
                    }
                }
                return
            }
            16 -> {
                Flusher.flush(target as Flusher)
                return
            }
            17 -> {
                val pending = target as Pending
                val sink = pending.sink
                val payload = pending.payload
                // The sink only ever receives the converted payload, never the raw one.
                sink.accept(Converter.convert(payload))
                return
            }
            18 -> {
                val recorderSource = target as RecorderSource
                ListRenderer.log(
                    "Recorder",
                    "The source didn't become non-streaming before timeout. Waited 1000ms"
                )
                // The timeout is always logged, but the retry happens only when QuirkRegistry
                // holds the quirk.
                if (QuirkRegistry.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk::class.java) != null) {
                    Recovery.retry(recorderSource)
                }
                return
            }
            19 -> {
                val retry = (target as app.dispatch5.DispatchTask).secondary as u_2
                // When retry.c is true, nothing is logged or posted.
                if (retry.c) {
                    return
                }
                ListRenderer.log("Recorder", "Retry setupVideo #" + retry.b)
                val state = retry.d as PrinterState
                val setupHolder = retry.e as SetupHolder
                val recovery = retry.q as Recovery
                // The task built from retry, state, setupHolder and 24 goes to the recovery
                // executor along with recovery.handler.
                recovery.executor().execute(
                    androidx.fragment.app.e_2(
                        retry,
                        state,
                        setupHolder,
                        24
                    ), recovery.handler
                )
                return
            }
            20 -> {
                (target as Stopper).stop()
                return
            }
            21 -> {
                // The holder's config must be a Callback, which receives a null result.
                val holder = target as ConfigHolder
                (holder.config as Callback).onResult(null)
                return
            }
            22 -> {
                val sharedState = target as CoreSharedState
                val scheduler = sharedState.quaternary as Scheduler
                // sharedState is wrapped with 13 and posted on its quaternary scheduler, which
                // must also be a Dispatcher or the cast throws.
                val task = MultiTaskAdapter(sharedState, 13)
                val dispatcher = scheduler as Dispatcher
                dispatcher.post(task)
                return
            }
            23 -> {
                val switchingSuspendLambda = target as SwitchingSuspendLambda
                // Both flags are cleared before the state is inspected, so every outcome below
                // sees closing and opening as false.
                switchingSuspendLambda.closing = false
                switchingSuspendLambda.opening = false
                switchingSuspendLambda.log(
                    "OpenCameraConfigAndClose is done, state: " + StringBuilderFactory.describe(
                        switchingSuspendLambda.state
                    ), null
                )
                val stateCode = StringBuilderFactory.code(switchingSuspendLambda.state)
                // For codes 1 and 4, pendingRequests.isEmpty() is passed to checkState before
                // complete(). For code 6, a nonzero errorCode resets the error handler and zero
                // calls finish(false). Any other code is only logged.
                if (stateCode != 1 && stateCode != 4) {
                    if (stateCode != 6) {
                        switchingSuspendLambda.log(
                            "OpenCameraConfigAndClose finished while in state: " + StringBuilderFactory.describe(
                                switchingSuspendLambda.state
                            ), null
                        )
                    } else {
                        val error = switchingSuspendLambda.errorCode
                        if (error != 0) {
                            switchingSuspendLambda.log(
                                "OpenCameraConfigAndClose in error: " + SwitchingSuspendLambda.errorName(
                                    error
                                ), null
                            )
                            switchingSuspendLambda.errorHandler.reset()
                        } else {
                            switchingSuspendLambda.finish(false)
                        }
                    }
                } else {
                    PreconditionChecks.checkState(
                        null,
                        switchingSuspendLambda.pendingRequests.isEmpty()
                    )
                    switchingSuspendLambda.complete()
                }
                return
            }
            24 -> {
                (target as CameraDevice).close()
                return
            }
            25 -> {
                val owner = target as j1_2
                if (!owner.b) {
                    val host = owner.d as CameraHost
                    // The controller state must be 7 or 6 to pass the check. After that, an open
                    // host reopens its controller and a closed host finishes it, both with true.
                    PreconditionChecks.checkState(
                        null,
                        host.controller.state == 7 || host.controller.state == 6
                    )
                    if (host.isOpen()) {
                        host.controller.reopen(true)
                    } else {
                        host.controller.finish(true)
                    }
                }
                return
            }
            26 -> {
                (target as Session).worker.flush()
                return
            }
            27 -> {
                (target as PrinterInitCoroutine).clear()
                return
            }
            28 -> {
                val syncQueue = target as SyncQueue
                val lock = syncQueue.lock
                synchronized(lock) {
                    // An empty queue is not flushed. A non-empty queue is cleared in finally, so
                    // its entries are dropped even if flushQueue throws, and all of this happens
                    // while lock is held.
                    if (!syncQueue.queue.isEmpty()) {
                        try {
                            syncQueue.flushQueue(syncQueue.queue)
                        } finally {
                            syncQueue.queue.clear()
                        }
                    }
                }
                return
            }
            else -> {
                // target must be a LinkedHashSet of Listener. Listeners are handled in insertion
                // order, and each handle call receives the listener itself.
                for (listener in target as LinkedHashSet<Listener>) {
                    listener.handle(listener)
                }
                return
            }
        }
    }
}
