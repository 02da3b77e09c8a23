/*
 * Runs one of many unrelated small jobs, picked in run by the integer opcode. Each branch casts
 * first and second to the types that branch expects, so a task built with the wrong arguments
 * fails with ClassCastException only when it runs. Branch 22 builds opcode-20 tasks through the
 * second constructor and hands them to manager.b. Branch 21 reuses the same instance, overwriting
 * first with each next task. toString gives custom text for opcodes 0 and 28 only.
 */
package app.tasks2

import app.compose.runtime.i1_2
import android.app.Application
import android.graphics.Typeface
import android.os.IBinder
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import app.imageloader.q0_2
import com.google.android.gms.cloudmessaging.zzs
import com.google.android.gms.common.internal.j0_2
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.MlKitException
import com.pusher.client.AuthorizationFailureException
import di.s_2
import app.coroutine.h1_2
import app.coroutine.l_2
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import app.coroutine2.y_2
import kb.v_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import l30.x_2
import app.messaging.i2_2
import app.tagged.o_2

/**
 * Runnable whose work is selected by [opcode]; [first] and [second] carry the task's arguments.
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run and toString. Values 0 to 28 have their own branches, and any
     * other value falls to the else branch, which treats first and second as a t30 batch and
     * store.
     */
    val opcode: Int
    /**
     * A var because branch 21 replaces it with each task it pulls from the dispatcher, so one
     * instance keeps running a chain of tasks.
     */
    var first: Any? = null
    val second: Any? 
    constructor(opcode: Int, first: Any?, second: Any?) {
        this.opcode = opcode
        this.first = first
        this.second = second
    }

    // The boolean only tells this overload apart from the other constructor.
    constructor(second: Any?, marker: Boolean, first: Any?, opcode: Int) {
        // Makes the same assignments as the primary constructor, only in a different parameter
        // order; branch 22 builds its tasks this way.
        this.opcode = opcode
        this.second = second
        this.first = first
    }

    override fun run() {
        when (opcode) {
            20 -> {
                // The work runs only while the connection's state h is CONNECTED; otherwise the
                // channel is left as it is.
                if (((second as mm.b_2).c as pm.e_2).h == nm.b_2.CONNECTED) {
                    val channel = first as mm.a
                    try {
                        // The value from channel.f() is wrapped with the connection in a pm.c_2
                        // and passed to connection.a_2.d; only after that call returns is the
                        // channel's d set to 2.
                        val s = channel.f()
                        val connection = (second as mm.b_2).c as pm.e_2
                        connection.a_2.d(pm.c_2(connection, s, 0))
                        (first as mm.a).d = 2
                    } catch (e: AuthorizationFailureException) {
                        // On an authorization failure, the channel is removed from manager.a under
                        // its key b and its d is set to 5. Branch 22 walks manager.a, so this
                        // channel is not resubmitted on a later CONNECTED change.
                        val manager = second as mm.b_2
                        val failedChannel = first as mm.a
                        val map = manager.a
                        val key = failedChannel.b
                        map.remove(key)
                        (first as mm.a).d = 5
                    }
                }
            }
            21 -> {
                val dispatcher = second as nx.g_2
                try {
                    // Counts the tasks run in this call, including the one held in first at entry.
                    var runCount = 0
                    while (true) {
                        try {
                            (first as Runnable).run()
                        } catch (e: Throwable) {
                            // A throwing task is reported to ix.c0_2.a with an empty context, so
                            // the loop goes on to the next task.
                            ix.c0_2.a(EmptyCoroutineContext, e)
                        }
                        // When H0 yields null, the loop returns at once and q is not touched.
                        val next = dispatcher.H0() ?: return
                        first = next
                        // After 16 tasks in a row, hand the rest back to the dispatcher.
                        if (++runCount >= 16 && nx.f_2.h(dispatcher.c, dispatcher)) {
                            // This instance already holds the next task in first, so handing it to
                            // nx.f_2.g resumes that task first. If h returns false, the check
                            // repeats after every later task, because runCount stays at 16 or
                            // more.
                            nx.f_2.g(dispatcher.c, dispatcher, this)
                            return
                        }
                    }
                } catch (e: Throwable) {
                    // Only a throwable escaping the loop (from H0 or nx.f_2) decrements q under
                    // the lock dispatcher.f and is then rethrown.
                    synchronized(dispatcher.f) {
                        nx.g_2.q.decrementAndGet(dispatcher)
                    }
                    throw e
                }
            }
            22 -> {
                val listener = first as nm.a
                val change = second as nm.c_2
                val manager = listener as mm.b_2

                // On a change to CONNECTED, one opcode-20 task per channel in manager.a is
                // submitted through manager.b.d. The channel goes in first and the manager in
                // second, matching branch 20's casts.
                if (change.b == nm.b_2.CONNECTED) {
                    for (channel in manager.a.values) {
                        manager.b.d(TaskRunnable(manager, false, channel, 20))
                    }
                }
            }
            23 -> {
                (second as pm.e_2).d(first as Exception, "An exception was thrown by the websocket", null)
            }
            24 -> {
                // Sets instance.d to true and flags b.b, then removes the listener (first) from
                // the view's tree observer and clears b.a.
                val instance = v_2.a()

                xb.m_2.a()
                instance.d.set(true)
                (second as qb.h_2).b.b = true
                val view = (second as qb.h_2).a
                val listener = first as qb.h_2
                view.viewTreeObserver.removeOnDrawListener(listener)
                (second as qb.h_2).b.a.clear()
            }
            25 -> {
                val continuation = second as l_2<Any?>
                val future = first as sg.p_2<*>
                // A cancelled future resumes the continuation through a(null). Otherwise it
                // resumes with the value from r5.h_2.m, or fails with the ExecutionException's
                // cause; a null cause throws from the !! instead.
                if (future.isCancelled) {
                    continuation.a(null)
                } else {
                    try {
                        continuation.resumeWith(Result.success(r5.h_2.m(future)))
                    } catch (e: ExecutionException) {
                        val cause = e.cause!!
                        continuation.resumeWith(Result.failure(cause))
                    }
                }
            }
            26 -> {
                (first as Runnable).run()
                (second as s30.h_2).e = true
            }
            27 -> {
                // Returns early when no spec is found for the id in first or when spec.c() is
                // false.
                val workSpec = (second as s9.a).a_2.f.c(first as String)
                if (workSpec == null || !workSpec.c()) return

                // The spec goes into f and the job from p9.k_2.a goes into q under the same key,
                // sg.m_2.t(workSpec), while holding lock c, so both maps change together.
                synchronized((second as s9.a).c) {
                    (second as s9.a).f.put(sg.m_2.t(workSpec), workSpec)
                    val job = p9.k_2.a((second as s9.a).x, workSpec, (second as s9.a).b.b, (second as s9.a))
                    (second as s9.a).q.put(sg.m_2.t(workSpec), job)
                }
            }
            28 -> {
                val callback = second as oh.e_2
                val future = first as sg.p_2<*>
                if (future is tg.a) {
                    val failureAccess = future as tg.a
                }
                // te.e_2.j checks the future first. Any failure goes to callback.I, with an
                // ExecutionException unwrapped to its cause, and the registration below is
                // skipped.
                try {
                    te.e_2.j(future)
                } catch (e: ExecutionException) {
                    callback.I(e.cause)
                    return
                } catch (e: RuntimeException) {
                    callback.I(e)
                    return
                } catch (e: Error) {
                    callback.I(e)
                    return
                }

                val trigger = callback.b as ye.l3_2
                val uri = trigger.a
                val service = callback.c as ye.b2_2

                service.j0()
                // When q.u0(null, J0) is true, trigger.c maps to trigger.b in the array from
                // h0().t0() and is written back through n0; A is cleared, B is set to 1 and a
                // success line is logged. Both paths clear A and call N0.
                if ((service.b as ye.j1_2).q.u0(null, ye.y_2.J0)) {
                    val mSpareArray = service.h0().t0()
                    mSpareArray.put(trigger.c, trigger.b)
                    service.h0().n0(mSpareArray)
                    service.A = false
                    service.B = 1
                    service.zzj().U.c("Successfully registered trigger URI", uri)
                    service.N0()
                } else {
                    service.A = false
                    service.N0()
                    service.zzj().U.c("registerTriggerAsync ran. uri", uri)
                }
            }
            5 -> {
                // Passes both arguments to the static s_2.a.
                s_2.a(second as s_2, first as fi.c0_2)
            }
            6 -> {
                val client = first as fe.j
                val binder = second as IBinder?
                synchronized(client) {
                    // Runs under the client's lock. A null binder, or a RemoteException while
                    // wrapping it with t9.e_2, reports through client.a and leaves a_2 unchanged.
                    // On success a_2 becomes 2 and fe.i_2(client, 0) is queued on the executor in
                    // client.f.c.
                    if (binder == null) {
                        client.a("Null service connection")
                    } else {
                        try {
                            client.c = t9.e_2(binder)
                        } catch (e: RemoteException) {
                            client.a(e.message)
                            return
                        }
                        client.a_2 = 2
                        (client.f.c as ScheduledExecutorService).execute(fe.i_2(client, 0))
                    }
                }
            }
            7 -> {
                val client = first as fe.j
                val request = second as fe.k_2
                val requestId = request.a

                synchronized(client) {
                    // If the request id is no longer in client.e, the request was already handled
                    // and nothing happens. Otherwise it is removed, failed with a zzs timeout
                    // error, and client.c() runs.
                    val pending = client.e.get(requestId) as fe.k_2? ?: return@synchronized
                    Log.w("MessengerIpcClient", "Timing out request: $requestId")
                    client.e.remove(requestId)
                    pending.b(zzs("Timed out waiting for response", null))
                    client.c()
                }
            }
            8 -> {
                val factory = second as gb.b_2
                if (factory.d) {
                    // When factory.d is set, any network access on this thread is detected and
                    // penalized with death under StrictMode, before the runnable runs.
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
                }
                try {
                    (first as Runnable).run()
                } catch (t: Throwable) {
                    // Throwables from the runnable are caught here, so they never reach the
                    // thread; they are logged only when ERROR logging is enabled for the tag.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }
            9 -> {
                val queue = first as ReferenceQueue<*>

                // Loops until the set in second is empty, checked before each wait. queue.remove
                // blocks until a reference is enqueued. A reference is cleared only if removing it
                // from its own a succeeds, and an interrupt just re-runs the check.
                while (!(second as Set<*>).isEmpty()) {
                    try {
                        val reference = queue.remove() as hl.m_2
                        if (!reference.a.remove(reference)) {
                            continue
                        }
                        reference.clear()
                    } catch (e: InterruptedException) {
                    }
                }
            }
            10 -> {
                val task = first as Callable<*>
                val completion = second as TaskCompletionSource<Any?>
                // An MlKitException fails the completion as is. Any other Exception is wrapped
                // with code 13, and the result is set only when call returns.
                val result = try {
                    task.call()
                } catch (e: MlKitException) {
                    completion.setException(e)
                    return
                } catch (e: Exception) {
                    completion.setException(MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e))
                    return
                }
                completion.setResult(result)
            }
            11 -> {
                val context = first as hl.f_2
                val completion = second as TaskCompletionSource<Void?>
                // Decrements the counter b, with j0_2.m given remaining >= 0. Reaching exactly 0
                // (for example from 1) runs context.c() and then resets the flag c to false; the
                // completion gets null after that.
                val remaining = context.b.decrementAndGet()
                j0_2.m(remaining >= 0)
                if (remaining == 0) {
                    context.c()
                    context.c.set(false)
                }
                zzrr.zza()
                completion.setResult(null)
            }
            12 -> {
                val executor = first as i1_2
                // j0_2.m is given whether no thread was recorded in e before this one. e is
                // cleared and w() runs whether the task succeeds or throws; a failure in that
                // cleanup is added as suppressed to the task's error.
                j0_2.m((executor.e as AtomicReference<Thread?>).getAndSet(Thread.currentThread()) == null)
                val task = second as Runnable
                try {
                    task.run()
                } catch (error: Throwable) {
                    try {
                        (executor.e as AtomicReference<Thread?>).set(null)
                        executor.w()
                    } catch (cleanupError: Throwable) {
                        error.addSuppressed(cleanupError)
                    }
                    throw error
                }
                (executor.e as AtomicReference<Thread?>).set(null)
                executor.w()
            }
            13 -> {
                try {
                    val target = second as b_2
                    // The value from k_2.c goes to target.b.b. Cancellation calls
                    // target.cancel(false), and an ExecutionException passes its cause to b.d. In
                    // every path, q is reset to null.
                    val result = k_2.c(first as sg.p_2<*>)
                    target.b?.b(result)
                } catch (e: CancellationException) {
                    (second as b_2).cancel(false)
                } catch (e: ExecutionException) {
                    (second as b_2).b?.d(e.cause)
                } finally {
                    (second as b_2).q = null
                }
            }
            14 -> {
                (second as l_2<Unit>).D(first as h1_2, Unit)
            }
            15 -> {
                // Intercepts the continuation in first, then resumes it with the Throwable in
                // second as a failure.
                val continuation = (first as x_2).intercepted()
                continuation.resumeWith(Result.failure(second as Throwable))
            }
            16 -> {
                // Branches 16, 17 and 19 each pass second to a single call on first.
                val target = first as w20.b_2
                val typeface = second as Typeface
                target.A(typeface)
            }
            17 -> {
                val consumer = first as l6.f_2
                consumer.accept(second)
            }
            18 -> {
                // Logs the id a of the o_2 in first, then hands it to second.a.e.
                y_2.e().a(m9.a.e, "Scheduling work ${(first as o_2).a}")
                (second as m9.a).a.e(first as o_2)
            }
            19 -> {
                val listener = first as lm.c_2
                val event = second as lm.a
                listener.a(event)
            }
            0 -> {
                val callback = second as c_2
                val result = try {
                    k_2.b(first as Future<*>)
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    if (cause == null) {
                        callback.I(e)
                    } else {
                        callback.I(cause)
                    }
                    return
                } catch (e: RuntimeException) {
                    callback.I(e)
                    return
                } catch (e: Error) {
                    callback.I(e)
                    return
                }
                callback.onSuccess(result)
            }
            1 -> {
                val transformation = first as q0_2
                val e = second as RuntimeException
                // Always throws; the message holds the transformation's key, and second is the
                // cause.
                throw RuntimeException("Transformation ${transformation.key()} crashed with exception.", e)
            }
            // Branch 2 stores second into first.a; branch 3 unregisters second from the
            // Application's activity lifecycle callbacks.
            2 -> (first as b6.e_2).a = second
            3 -> (first as Application).unregisterActivityLifecycleCallbacks(second as b6.e_2)
            4 -> {
                val argument = second
                val target = first
                try {
                    // Uses the four-argument method d when it is set, otherwise the three-argument
                    // e.
                    val method = b6.f_2.d
                    if (method != null) method.invoke(target, argument, false, "AppCompat recreation")
                    else b6.f_2.e.invoke(target, argument, false)
                } catch (e: RuntimeException) {
                    // Only an exact RuntimeException, not a subclass, whose message starts with
                    // "Unable to stop" is rethrown. Other RuntimeExceptions are dropped silently,
                    // and other Throwables are logged.
                    if (e.javaClass == RuntimeException::class.java && e.message != null && e.message!!.startsWith("Unable to stop")) {
                        throw e
                    }
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }
            else -> {
                val batch = first as t30.b_2
                val store = second as t30.e_2
                // Adds batch.a to store.e, forwards each non-null action in order to
                // store.c.onAction, clears g and d, then calls c() and d(). onDispatch runs last,
                // and only if batch.b is set.
                store.e.addAll(batch.a)
                val actions = batch.c as List<i2_2?>
                for (action in actions) {
                    if (action != null) {
                        store.c.onAction(action)
                    }
                }
                store.g = false
                store.d = false
                store.c()
                store.d()
                batch.b?.onDispatch()
            }
        }
    }

    override fun toString(): String = when (opcode) {
        // Gives the class's simple name, a comma and the callback; a null callback prints as
        // "null".
        0 -> this::class.java.simpleName + "," + (second as c_2?)
        28 -> {
            // Describes this task with the callback as its single value.
            val helper = er.c_2.N(this)
            val callback = second as oh.e_2
            // A new holder with 16 and false is linked as the current helper.e's d and then
            // becomes helper.e itself, carrying the callback in c.
            val holder = t9.m_2(16, false)
            (helper.e as t9.m_2).d = holder
            helper.e = holder
            holder.c = callback
            helper.toString()
        }
        else -> super.toString()
    }
}
