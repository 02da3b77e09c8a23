/*
 * Packs many small, unrelated actions into one no-argument function type. The constructor's target
 * is cast to the type that selector expects, and one operation runs on it. The result is the
 * operation's value, or Unit for actions run only for their effect. A target that is not of the
 * expected type fails when invoke runs. The larger branches notify state observers about
 * invalidated scopes, enqueue a work continuation after a cycle check, and cancel pending platform
 * jobs before running a reset statement and rescheduling.
 */
package app.work

import android.app.job.JobScheduler
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.booking.TripItemViewModel
import app.booking.TripSearchViewModel
import app.codes.CodeLookup
import app.common.SharedStatement
import app.core.AppPreferences
import app.frames.FrameClocks
import app.frames.FrameTicker
import app.holder.ValueCell
import app.holder.ValueRef
import app.insets.InsetLocals
import app.insets.InsetValues
import app.insets.Insets
import app.insets.InsetsNode
import app.jobs.JobSchedulerSupport
import app.jobs.NamespacedJobs
import app.lists.ListSorting
import app.node.NodeInvalidation
import app.observer.ScopeMap
import app.observer.StateObserver
import app.platform.InputHost
import app.platform.PlatformRef
import app.selection.SelectionRegistry
import app.selection.StyleDefaults
import app.selection.StyleSource
import app.sorting.ComparatorSet
import app.tasks.TaskHandle
import app.text.TextLayoutNode
import app.text.TextRenderNode
import app.workimpl.ContinuationChain
import app.workimpl.SchedulerDispatch
import app.workimpl.WorkRuntime
import app.workutil.ContinuationEnqueuer
import app.workutil.EnqueueValidator
import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip
import com.symelix.qwilihub.service.MessagingService
import com.rajat.pdfviewer.PinchZoomRecyclerView
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

class TaskDispatcher(val target: Any?, val selector: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Any selector outside 0 to 28, including negatives, falls to the CodeLookup branch.
        return when (selector) {
            0 -> {
                (target as Runnable).run()
                Unit
            }
            // Returns the call's value and lets any exception it throws propagate.
            1 -> (target as Callable<*>).call()
            2 -> (target as SharedStatement).createStatement()
            3 -> (target as ValueRef).value
            4 -> (target as ValueCell).value
            5 -> {
                val observer = target as StateObserver
                // Repeats a notification pass for as long as drainChanges reports more changes.
                do {
                    synchronized(observer.lock) {
                        // The lock is reentrant, so a pass already running on this thread makes
                        // this one skip, which keeps onChanged calls from recursing into it.
                        if (!observer.isNotifying) {
                            observer.isNotifying = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val content = scopeMaps.content
                                val size = scopeMaps.size
                                for (mapIndex in 0 until size) {
                                    val scopeMap = content[mapIndex] as ScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val onChanged = scopeMap.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // Each metadata long packs the control bytes of 8 slots; with
                                    // fewer than 2 longs the table is not walked.
                                    val lastIndex = metadata.size - 2
                                    // Walks the table's control bytes group by group and reports every occupied slot.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // This equals the mask only when every byte has its
                                            // high bit set and its low bit clear, meaning no slot
                                            // in the group is occupied, so such groups are skipped
                                            // whole.
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Gives 8 for every group before lastIndex and 7 for
                                                // the last one: with lastIndex 3, group 2 gives
                                                // (-1).inv() = 0, so 8, and group 3 gives 0.inv() =
                                                // -1, whose top bit makes it 7.
                                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slotIndex in 0 until slotCount) {
                                                    // A byte below 128 (high bit clear) marks an
                                                    // occupied slot; its element sits at group*8 +
                                                    // slotIndex, so group 2, slot 5 is element 21.
                                                    if ((slot and 0xFFL) < 128L) {
                                                        onChanged(elements[(group shl 3) + slotIndex])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // A group with fewer than 8 slots is the last one,
                                                // so the walk ends there.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Cleared only after every occupied element has been reported.
                                    invalidated.clear()
                                }
                            } finally {
                                // Reset in finally so that an exception from onChanged does not
                                // leave later passes skipped.
                                observer.isNotifying = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                Unit
            }
            6 -> {
                val chain = target as ContinuationChain
                val runtime = chain.runtime
                val ids = HashSet<String>()
                ids.addAll(chain.ids)
                // A cycle exists when any id of this chain appears among its own prerequisites;
                // the check finishes before any database work.
                val prerequisites = ContinuationChain.prerequisitesOf(chain)
                var hasCycle = false
                for (id in ids) {
                    if (prerequisites.contains(id)) {
                        hasCycle = true
                        break
                    }
                }
                if (!hasCycle) {
                    ids.removeAll(chain.ids)
                }
                if (hasCycle) {
                    throw IllegalStateException("WorkContinuation has cycles ($chain)")
                }
                val database = runtime.database
                val configuration = runtime.configuration
                database.beginTransaction()
                var needsScheduling = false
                try {
                    // Validation and enqueueing share one transaction, so a throw from either
                    // rolls both back and skips scheduling.
                    EnqueueValidator.validate(database, configuration, chain)
                    needsScheduling = ContinuationEnqueuer.enqueue(chain)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Schedulers are called only after the transaction has ended, and only when
                // enqueue reported that scheduling is needed.
                if (needsScheduling) {
                    SchedulerDispatch.schedule(configuration, runtime.database, runtime.schedulers)
                }
                Unit
            }
            7 -> {
                val runtime = target as WorkRuntime
                val database = runtime.database
                val sdk = Build.VERSION.SDK_INT
                // Jobs are cancelled only on API 23 and up; on 34 and up the NamespacedJobs
                // scheduler is cleared first, then each pending job is cancelled by id.
                if (sdk >= 23) {
                    val context = runtime.context
                    if (sdk >= 34) {
                        NamespacedJobs.schedulerFor(context).cancelAll()
                    }
                    val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                    val pendingJobs = JobSchedulerSupport.pendingJobs(context, jobScheduler)
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        for (info in pendingJobs) {
                            JobSchedulerSupport.cancelJob(jobScheduler, info.id)
                        }
                    }
                }
                val queries = database.C()
                val roomDatabase = queries.database
                // Access is verified before the statement is acquired, and the statement is
                // released even if the update or the transaction fails.
                roomDatabase.verifyAccess()
                val statement = queries.resetStatement
                val bound = statement.acquire()
                try {
                    roomDatabase.beginTransaction()
                    try {
                        bound.executeUpdateDelete()
                        roomDatabase.setTransactionSuccessful()
                    } finally {
                        roomDatabase.endTransaction()
                    }
                } finally {
                    statement.release(bound)
                }
                // Rescheduling runs only after the reset has committed.
                SchedulerDispatch.schedule(runtime.configuration, database, runtime.schedulers)
                Unit
            }
            8 -> FrameClocks.clockOf((target as CoroutineScope).coroutineContext)
            9 -> {
                val ticker = target as FrameTicker
                val source = ticker.source
                // With no frame source the time falls back to 0.
                ticker.lastFrameTime = if (source != null) (source.frameTime.value as Number).toLong() else 0L
                Unit
            }
            10 -> {
                val systemService = ((target as PlatformRef).target as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // false makes this a connection that is not a full editor.
            11 -> BaseInputConnection((target as InputHost).view, false)
            12 -> (target as PlatformRef).open(":memory:")
            13 -> (target as OutboundTrip).operatorLogo
            // A null trip id yields an empty string.
            14 -> (target as TripItemViewModel).trip.tripId ?: ""
            15 -> {
                (target as TripSearchViewModel).query.value = ""
                Unit
            }
            16 -> (target as PinchZoomRecyclerView).getZoomScale()
            17 -> {
                // Drops the cached layout, then invalidates semantics, measurement and draw, and
                // reports true; the next branch does the same for TextRenderNode.
                val node = target as TextLayoutNode
                node.layoutCache = null
                NodeInvalidation.invalidateSemantics(node)
                NodeInvalidation.invalidateMeasurement(node)
                NodeInvalidation.invalidateDraw(node)
                true
            }
            18 -> {
                val node = target as TextRenderNode
                node.layoutCache = null
                NodeInvalidation.invalidateSemantics(node)
                NodeInvalidation.invalidateMeasurement(node)
                NodeInvalidation.invalidateDraw(node)
                true
            }
            19 -> AppPreferences.getInstance(target as MessagingService)
            20 -> {
                val node = target as InsetsNode
                val values = NodeInvalidation.currentValueOf(node, InsetLocals.LocalInsetValues) as InsetValues?
                node.insetValues = values
                // Insets are rebuilt from the current values, or set to null when no value is
                // provided.
                node.insets = if (values != null) Insets(values.left, values.top, values.right, values.bottom) else null
                Unit
            }
            21 -> ConnectPlan.b(target as Handshake)
            22 -> Http2Connection.B(target as Http2Connection)
            23 -> RealWebSocket.b(target as RealWebSocket)
            24 -> RealWebSocket.a(target as WebSocketWriter)
            25 -> RealWebSocket.c(target as Ref.ObjectRef<*>)
            26 -> (target as StyleSource).baseStyle().merge(StyleDefaults.Empty)
            27 -> {
                val registry = target as SelectionRegistry
                // Sorts and notifies only while an anchor is set; the callback, if present, runs
                // after the sort.
                if (registry.anchor != null) {
                    ListSorting.sortWith(ComparatorSet(9), registry.entries)
                    registry.callback?.onChanged()
                }
                Unit
            }
            28 -> {
                (target as TaskHandle).job?.cancel(null)
                Unit
            }
            else -> (target as CodeLookup).lookup(125)
        }
    }
}
