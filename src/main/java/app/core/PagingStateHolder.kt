/*
 * Builds one SharedState in its initializer and fills five of its slots: a MultiHolder, an event
 * shared flow, a subscribed view of that flow, a lazily started job over the parent's events, and
 * a BlockFlow. Everything is wired once at construction, so the holder is complete before pager is
 * first read.
 */
package app.core

import app.channel.OverflowPolicy
import app.completion.CompletionCallback
import app.coroutine.Launcher
import app.coroutine.StartMode
import app.coroutines.SuspendTask
import app.coroutines.SuspendTask2
import app.flow.StateFlows
import app.flow.SubscribedFlow
import app.scope.LaunchScope
import app.shared.SharedState

/**
 * Shared state holder for paging.
 */
public class PagingStateHolder(scope: LaunchScope, public val parent: PrinterState) {
    public val pager: SharedState = SharedState().also { holder ->
        val parentEvents = parent.events
        holder.primary = MultiHolder(0.toByte(), 0)
        val events = StateFlows.sharedFlow(1, Int.MAX_VALUE, OverflowPolicy.SUSPEND)
        holder.secondary = events
        val subscriptionTask = SuspendTask(holder, null, 4)
        // The subscribed flow wraps the same events instance stored in secondary, paired with a
        // SuspendTask on this holder.
        holder.tertiary = SubscribedFlow(events, subscriptionTask)
        // Started lazily; the completion callback is attached before the job is stored.
        val job = Launcher.launch(scope, null, StartMode.LAZY, SuspendTask2(parentEvents, holder, null, 8), 1)
        job.addCompletionHandler(CompletionCallback(holder, 2))
        holder.quaternary = job
        val downstreamBlock = DownstreamBlock(holder, null)
        holder.quinary = BlockFlow(downstreamBlock)
    }
}
