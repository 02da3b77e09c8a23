/*
 * Holds many small coroutine bodies in one SuspendLambda subclass, each picked by caseIndex and
 * fed by the three untyped fields scope, label and firstArg. A caller builds an instance through
 * one of the constructors. invoke or create then copies it according to that case's field layout,
 * usually storing the receiver argument in label, before invokeSuspend runs the chosen body.
 * invokeSuspendBody starts that body once as a nested coroutine with this object as its
 * completion, so the body's final value flows back through invokeSuspend to the outer completion.
 * The bitmap cache case does its work directly and returns a Result instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.booking.CartUpdateResult
import app.booking.FormMode
import app.booking.PassengerCollectors
import app.booking.PassengerTasks
import app.booking.PassengerViewModel
import app.booking.TripCartViewModel
import app.events2.ErrorEvent
import app.events2.Failure
import app.events2.Success
import app.booking.PassengerFormSubmitter
import app.ui.compose.ErrorState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.bus.Trip
import com.symelix.qwilihub.data.local.entities.bus.UpdateCartResponse
import com.symelix.qwilihub.ui.sell.mall.MallLambdas
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.PdfViewerActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Several suspend lambda bodies sharing one class; [caseIndex] selects the body.
 */
@OptIn(InternalCoroutinesApi::class)
class ResumableLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses which body invokeSuspend runs; create keeps it for every listed case, and any
     * unlisted value becomes 29 in the copy.
     */
    @JvmField
    val caseIndex: Int

    /**
     * First payload slot; its type depends on caseIndex, for example a function for cases 0 and 5
     * or a SendChannel for case 1.
     */
    @JvmField
    var scope: Any? = null

    /**
     * Receiver slot: create writes the value argument here for most cases. Cases 3, 7, 9, 11, 13,
     * 14, 20, 21, 24 and 28 carry a constructor argument here and drop the value. Cases 4, 6, 8
     * and 16 drop it and leave this null.
     */
    @JvmField
    var label: Any? = null

    // Resume label; the bitmap cache body (17) keeps its page number here instead.
    @JvmField
    var state: Int = 0

    /**
     * Second payload slot, fixed at construction; every constructor sets it.
     */
    @JvmField
    val firstArg: Any?

    constructor(cacheManager: ae.c_2, page: Int, bitmap: Bitmap, continuation: Continuation<Any?>?) : super(2, continuation) {
        // Case 17 puts the page number into state, so this instance must not go through
        // invokeSuspendBody, which uses state as its resume label.
        this.caseIndex = 17
        this.scope = cacheManager
        this.state = page
        this.firstArg = bitmap
    }

    constructor(deferred: ix.r_2, function: Function2<*, *, *>, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 5
        this.firstArg = deferred
        this.scope = function
    }

    constructor(function: Function2<*, *, *>, i: r5.i_2, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 0
        this.scope = function
        this.firstArg = i
    }

    constructor(mx: mx.j, lx: lx.j, o: Any?, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.caseIndex = 11
        this.scope = mx
        this.firstArg = lx
        this.label = o
    }

    constructor(continuation: Continuation<Any?>?, function: Function3<*, *, *, *>, q: t9.q_2) : super(2, continuation) {
        this.caseIndex = 25
        this.scope = function
        this.firstArg = q
    }

    /**
     * Generic layout for cases whose copies in create read scope and firstArg straight across.
     */
    constructor(scope: Any?, firstArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.scope = scope
        this.firstArg = firstArg
    }

    constructor(firstArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.firstArg = firstArg
    }

    /**
     * Parameter names are shifted against the fields: the first argument lands in label, the
     * second in scope and the third in firstArg, which matches the order in which create passes
     * them back.
     */
    constructor(scope: Any?, firstArg: Any?, secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(
        2,
        continuation
    ) {
        this.caseIndex = caseIndex
        this.label = scope
        this.scope = firstArg
        this.firstArg = secondArg
    }

    constructor(e4: p2.e4_2, v0: o1.v0_2, function: Function2<*, *, *>, continuation: Continuation<Any?>?) : super(
        2,
        continuation
    ) {
        this.caseIndex = 20
        this.label = e4
        this.firstArg = v0
        this.scope = function
    }

    override fun create(
        value: Any?,
        continuation: Continuation<*>
    ): Continuation<Unit> {
        val completion = continuation as Continuation<Any?>
        // Each branch builds a fresh instance from this one's fields with the new completion, so
        // one template can be started repeatedly without sharing resume state.
        val lambda = when (this.caseIndex) {
            // Case 0 keeps the receiver in label, where the body uses it as the CoroutineScope for
            // the function.
            0 -> ResumableLambda(this.scope as Function2<*, *, *>, this.firstArg as r5.i_2, completion)
                .also { it.label = value }

            1, 2, 10, 12, 15, 18, 19, 22, 23, 26, 27 -> ResumableLambda(
                this.scope,
                this.firstArg,
                completion,
                this.caseIndex
            ).also { it.label = value }

            // These cases keep the captured label and ignore value.
            3, 7, 9, 13, 14, 21, 24, 28 -> ResumableLambda(
                this.label,
                this.scope,
                this.firstArg,
                completion,
                this.caseIndex
            )

            // Only firstArg is captured; scope and label stay null in the copy.
            4, 6, 8, 16 -> ResumableLambda(this.firstArg, completion, this.caseIndex)

            5 -> ResumableLambda(this.firstArg as ix.r_2, this.scope as Function2<*, *, *>, completion)
                .also { it.label = value }

            11 -> ResumableLambda(this.scope as mx.j, this.firstArg as lx.j, this.label, completion)

            // state carries the page number into the copy; body 17 never reads the value stored in
            // label.
            17 -> ResumableLambda(
                this.scope as ae.c_2,
                this.state,
                this.firstArg as Bitmap,
                completion
            ).also { it.label = value }

            20 -> ResumableLambda(
                this.label as p2.e4_2,
                this.firstArg as o1.v0_2,
                this.scope as Function2<*, *, *>,
                completion
            )

            25 -> ResumableLambda(completion, this.scope as Function3<*, *, *, *>, this.firstArg as t9.q_2)
                .also { it.label = value }

            else -> ResumableLambda(this.scope, this.firstArg, completion, 29).also { it.label = value }
        }
        // The else branch maps any index not listed above to 29, and invokeSuspend's own else
        // branch runs that body.
        return lambda as Continuation<Unit>
    }

    /**
     * p1 is the receiver value and p2 the completion. A fresh copy is made on each call and
     * started with a successful Unit, which invokeSuspendBody accepts on its first step.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = (create(p1, p2 as Continuation<*>) as ResumableLambda).invokeSuspend(Result.success(Unit))

    /**
     * Apart from case 17, every branch goes through invokeSuspendBody, so the first call starts
     * the body and the next call returns its outcome.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? = when (this.caseIndex) {
        0 -> invokeSuspendBody(result) {
            val completer = firstArg as r5.i_2
            // CancellationException is caught before Throwable, so cancellation goes to c() and
            // every other failure goes to d(e); a normal return passes the value to b.
            try {
                val value = (scope as suspend (CoroutineScope) -> Any?).invoke(label as CoroutineScope)
                completer.b(value)
            } catch (e: CancellationException) {
                completer.c()
            } catch (e: Throwable) {
                completer.d(e)
            }
            Unit
        }

        1 -> invokeSuspendBody(result) {
            // runCatching also catches CancellationException, so a cancelled send and a failed
            // send both come back as a closed ChannelResult carrying the cause rather than
            // throwing.
            val sendResult = runCatching { (scope as SendChannel<Any?>).send(firstArg) }
            if (sendResult.isSuccess) {
                ChannelResult.success(Unit)
            } else {
                ChannelResult.closed<Unit>(sendResult.exceptionOrNull())
            }
        }

        2 -> invokeSuspendBody(result) {
            val stateHolder = scope as m1.w1_2
            a3.c_2.s(a4.l0_2(stateHolder, 12))
                .c(l1.s_2(label as a3.q2, stateHolder, firstArg as a3.v1_2, 0))
            Unit
        }

        3 -> invokeSuspendBody(result) {
            val worker = scope as k9.x_2
            val wrapper = label as l9.b0_2
            val workSpec = wrapper.a_2
            val context = wrapper.b
            // The extra step runs only when workSpec.q is set and the device is below API 31. It
            // runs on a dispatcher built from wrapper.d.d and finishes before the start message is
            // logged.
            if (workSpec.q && Build.VERSION.SDK_INT < 31) {
                val mainThreadExecutor = wrapper.d.d
                withContext(
                    mainThreadExecutor.asCoroutineDispatcher(),
                    androidx.lifecycle.w0_2(worker, workSpec, firstArg as u9.q_2, context, null, 18)
                        as suspend CoroutineScope.() -> Any?
                )
            }
            k9.y_2.e().a(l9.c0_2.a, "Starting work for " + workSpec.c)
            // This call's value is the body's result, and so it is what the completion receives.
            l9.c0_2.a(worker.b(), worker)
        }

        4 -> invokeSuspendBody(result) {
            val owner = firstArg as m1.c1_2
            ((m1.a2_2.b as Lazy<*>).value as l3.r_2).d(owner, m1.a2_2.a, owner.x)
            val mutex = owner.B
            // g() is paired with i(null) in the finally block, so i runs even if the update or the
            // resume throws.
            mutex.g()
            try {
                owner.e = owner.c.value
                val waiter = owner.A
                // A pending continuation in A gets the same value just stored in e; A is then
                // cleared so this code never resumes it a second time.
                if (waiter != null) {
                    waiter.resumeWith(Result.success(owner.c.value))
                }
                owner.A = null
            } finally {
                mutex.i(null)
            }
            Unit
        }

        5 -> invokeSuspendBody(result) {
            val deferred = firstArg as ix.r_2
            // Unlike case 0, runCatching here does not separate out cancellation, so a
            // CancellationException also reaches f0.
            val outcome = runCatching {
                (scope as suspend (CoroutineScope) -> Any?).invoke(label as CoroutineScope)
            }
            val error = outcome.exceptionOrNull()
            if (error == null) {
                deferred.Q(outcome.getOrNull())
            } else {
                deferred.f0(error)
            }
            Unit
        }

        6 -> invokeSuspendBody(result) {
            val viewModel = firstArg as TripCartViewModel
            val args = viewModel.args
            val trip = Trip(null, viewModel.selectedSeats.toList(), args.schedule.ticket_types)
            // A null tripId is sent as an empty string.
            val cartResult = viewModel.tripClient.updateCart(
                args.cartId,
                trip,
                viewModel.selection.tripId ?: "",
                args.origin,
                args.destination
            )
            // A Success whose response.success is false still shows an error, using statusText or
            // an empty message.
            if (cartResult is Success<*>) {
                val response = cartResult.data as UpdateCartResponse
                if (response.success) {
                    viewModel.cartResponse.value = response
                    viewModel.cartUpdated.update { true }
                    viewModel.uiState.value = SuccessState(CartUpdateResult(true))
                } else {
                    viewModel.sendEvent(ErrorEvent(response.statusText ?: ""))
                    viewModel.uiState.value = ErrorState()
                }
            }
            // Only a Failure reaches the retry message below; a result that is neither Success nor
            // Failure changes nothing.
            if (cartResult !is Failure) {
                return@invokeSuspendBody Unit
            }
            viewModel.sendEvent(ErrorEvent(viewModel.strings.getString(R.string.error_try_again)))
            viewModel.uiState.value = ErrorState()
            Unit
        }

        7 -> invokeSuspendBody(result) {
            val viewModel = label as PassengerViewModel
            if (viewModel.mode != FormMode.NONE) {
                // launch does not wait, so the tasks on Dispatchers.Default run alongside the
                // collection below, which suspends until the flow completes.
                viewModel.viewModelScope.launch(
                    Dispatchers.Default,
                    block = PassengerTasks(viewModel, null, 0) as suspend CoroutineScope.() -> Unit
                )
            }
            (scope as Flow<Any?>).collect(
                PassengerCollectors(firstArg as PassengerFormSubmitter, 1) as FlowCollector<Any?>
            )
            Unit
        }

        8 -> invokeSuspendBody(result) {
            val renderer = (firstArg as PdfRendererView).pdfRendererCore
            // Runs once for each index from 0 up to e() minus one; when e() returns 0 the loop
            // does nothing.
            for (page in 0 until renderer.e()) {
                renderer.b.E(page)
            }
            Unit
        }

        9 -> invokeSuspendBody(result) {
            val activity = label as PdfViewerActivity
            val contentResolver = activity.contentResolver
            // The three withContext calls run in order. The Uri from the first IO step feeds the
            // second, and the Main step starts only after both IO steps finish.
            val uri = withContext(
                Dispatchers.IO,
                kq.e_2(contentResolver, scope as String, null, 18) as suspend CoroutineScope.() -> Uri
            )
            withContext(
                Dispatchers.IO,
                d2.h1_2(activity, uri, firstArg as String, null, 6) as suspend CoroutineScope.() -> Any?
            )
            withContext(Dispatchers.Main, mp.k0(activity, null, 2) as suspend CoroutineScope.() -> Any?)
            Unit
        }

        10 -> invokeSuspendBody(result) {
            // emitAll forwards every element of the channel produced by j to the collector held in
            // scope.
            val channel = (firstArg as mx.d_2).j(label as CoroutineScope)
            (scope as FlowCollector<Any?>).emitAll(channel as ReceiveChannel<Any?>)
            Unit
        }

        11 -> invokeSuspendBody(result) {
            ((scope as mx.j).e as suspend (Any?, Any?) -> Any?).invoke(firstArg, label)
            Unit
        }

        12 -> invokeSuspendBody(result) {
            (scope as suspend (Any?, Any?) -> Any?).invoke(label, firstArg)
            Unit
        }

        13 -> invokeSuspendBody(result) {
            val interaction = scope as s1.l_2
            // The call to a and the S2 assignment happen only after the delay of o1.u_2.a has
            // elapsed; cancellation during the delay skips both.
            delay(o1.u_2.a)
            (label as s1.j).a(interaction)
            (firstArg as o1.t_2).S2 = interaction
            Unit
        }

        // firstArg may be null; the handle is disposed only when it is present, after a has run.
        14 -> invokeSuspendBody(result) {
            (label as s1.j).a(scope as s1.i_2)
            (firstArg as DisposableHandle?)?.dispose()
            Unit
        }

        15 -> invokeSuspendBody(result) {
            val stateHolder = scope as a3.a4_2
            a3.c_2.s(MallLambdas(stateHolder, 3))
                .c(b8.b1_2(4, firstArg as m1.c_2, label))
            Unit
        }

        16 -> invokeSuspendBody(result) {
            (firstArg as ReceiveChannel<Any?>).consumeEach {
                // The flag is reset for every element received, before the check.
                o4.f2_2.b.set(false)
                // The observer is read and queried while l3.k_2.c is held, but l3.k_2.a() is
                // called after the lock is released.
                val hasPendingChanges = synchronized(l3.k_2.c) {
                    val observer = l3.k_2.j_2.h
                    observer != null && observer.c()
                }
                if (hasPendingChanges) {
                    l3.k_2.a()
                }
            }
            // consumeEach returns when the channel closes, and cancels the channel if the loop
            // body throws.
            Unit
        }

        17 -> {
            // A failed incoming result is rethrown before any file work starts.
            result.getOrThrow()
            val cacheManager = this.scope as ae.c_2
            val page = this.state
            val bitmap = this.firstArg as Bitmap
            // All file work sits inside runCatching, so a failed mkdirs, open or compress becomes
            // a failed Result instead of an exception.
            val outcome = runCatching {
                (cacheManager.e as File).mkdirs()
                val file = File(
                    cacheManager.e as File,
                    op.f_2.a(page)
                )
                // The parent directory is created as well, which also covers a file name from
                // op.f_2.a that adds a subdirectory.
                file.parentFile?.mkdirs()
                // use closes the stream even if compress throws; PNG is lossless, so the quality
                // value 100 has no effect on the output.
                FileOutputStream(file).use { out ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        out
                    )
                }
            }
            val error = outcome.exceptionOrNull()
            if (error != null) {
                Log.e(
                    "CacheManager",
                    "Error writing bitmap to cache (Page $page)",
                    error
                )
            }
            // The Result itself is returned, so the caller sees either success or the caught error
            // without an exception.
            outcome
        }

        18 -> invokeSuspendBody(result) {
            val target = (firstArg as i3.h_2).k as p2.r_2
            (scope as suspend (Any?, Any?) -> Any?).invoke(target, label as p2.r2)
            Unit
        }

        19 -> invokeSuspendBody(result) {
            // A new list is made on each run and handed, along with label and firstArg, to the
            // collector built by l1.s_2.
            val collected = ArrayList<Any?>()
            val flow = (scope as s1.j).a_2
            flow.collect(l1.s_2(collected, label, firstArg as p2.e2_2, 4) as FlowCollector<Any?>)
        }

        20 -> invokeSuspendBody(result) {
            val owner = label as p2.e4_2
            val busy = owner.b
            // busy is set to true before the scoped work starts and set back to false after
            // coroutineScope returns.
            busy.value = true
            coroutineScope(
                o1.y0_2(firstArg as o1.v0_2, owner.d, scope as Function2<*, *, *>, owner.c, null)
                    as suspend CoroutineScope.() -> Any?
            )
            busy.value = false
            Unit
        }

        21 -> invokeSuspendBody(result) {
            (label as m1.c_2).d(1.0f, scope as m1.b2_2)
            (firstArg as () -> Any?).invoke()
            Unit
        }

        22 -> invokeSuspendBody(result) {
            (label as k8.m0_2).d(
                k8.l0_2.DEFERRED,
                nn.c_2(scope as p8.d_2, firstArg as b8.f2_2, null, 13)
            )
        }

        23 -> invokeSuspendBody(result) {
            val controller = firstArg as p9.f_2
            val connectivityManager = controller.a
            val producer = label as ProducerScope<Any?>
            val request = (scope as k9.f_2).a()
            // With no request, null is passed to the producer's j0 and the body ends without
            // registering or waiting.
            if (request == null) {
                (producer as kx.t_2).j0(null)
            } else {
                val job = producer.launch(
                    block = nn.c_2(controller, producer, null, 14) as suspend CoroutineScope.() -> Unit
                )
                // onConstraintState is passed to the registration below; on the fallback path it
                // is also called directly with p9.b_2(7).
                val onConstraintState = b8.o0_2(22, job, producer)
                // From API 30 registration goes through p9.i_2.a_2.a; below that, a callback
                // wrapped by kp.a is registered here.
                val unregister: Function0<*> = if (Build.VERSION.SDK_INT >= 30) {
                    p9.i_2.a_2.a(connectivityManager, request, onConstraintState)
                } else {
                    val callback = kp.a(onConstraintState)
                    // registered stays false if registration throws, and is passed to p9.d_2
                    // together with the manager and the callback.
                    val registered = Ref.BooleanRef()
                    try {
                        k9.y_2.e().a(p9.k_2.a, "NetworkRequestConstraintController register callback")
                        connectivityManager.registerNetworkCallback(request, callback)
                        registered.element = true
                    } catch (e: RuntimeException) {
                        // Only exceptions whose class name matches TooManyRequestsException
                        // according to bx.j.P are logged and absorbed; every other
                        // RuntimeException is rethrown.
                        if (!bx.j.P(e.javaClass.name, "TooManyRequestsException", false)) {
                            throw e
                        }
                        k9.y_2.e().b(
                            p9.k_2.a,
                            "NetworkRequestConstraintController couldn't register callback",
                            e
                        )
                        onConstraintState.invoke(p9.b_2(7))
                    }
                    p9.d_2(registered, connectivityManager, callback)
                }
                // awaitClose suspends until the producer channel is closed or cancelled, then runs
                // the block that wraps unregister.
                producer.awaitClose(p9.e_2(0, unregister) as () -> Unit)
            }
            Unit
        }

        24 -> invokeSuspendBody(result) {
            // The flow that v returns for this workSpec is collected until it completes, with each
            // value going to the collector built from firstArg and workSpec.
            val workSpec = scope as t9.o_2
            (label as a4.h_2).v(workSpec).collect(b8.b1_2(5, firstArg as p9.h_2, workSpec))
            Unit
        }

        25 -> invokeSuspendBody(result) {
            // Cases 25 and 26 both take their target from firstArg's o field; case 26 splits
            // label, a Pair, into the second and third arguments.
            val target = (firstArg as t9.q_2).o as q1.p_2
            (scope as suspend (Any?, Any?) -> Any?).invoke(target, label as q1.u0_2)
            Unit
        }

        26 -> invokeSuspendBody(result) {
            val pair = label as Pair<*, *>
            val target = (firstArg as t9.q_2).o as q1.p_2
            (scope as suspend (Any?, Any?, Any?) -> Any?).invoke(target, pair.first as q1.u0_2, pair.second)
            Unit
        }

        27 -> invokeSuspendBody(result) {
            val busy = (scope as q1.a0_2).d
            busy.value = true
            // finally resets busy even when the call throws or is cancelled.
            try {
                (firstArg as suspend (Any?) -> Any?).invoke(label as q1.w1_2)
            } finally {
                busy.value = false
            }
            Unit
        }

        28 -> invokeSuspendBody(result) {
            val owner = label as q1.a0_2
            // The inner case 27 instance has no completion of its own. It carries owner and the
            // function, so owner.d stays set while the function runs.
            val inner = ResumableLambda(owner, firstArg as Function2<*, *, *>, null, 27)
            coroutineScope(
                o1.y0_2(scope as o1.v0_2, owner.c, inner, owner.b, null)
                    as suspend CoroutineScope.() -> Any?
            )
            Unit
        }

        else -> invokeSuspendBody(result) {
            (scope as suspend (Any?) -> Any?).invoke(
                m1.y1_2(13, label as p2.s_2, firstArg as q1.x0_2)
            )
            Unit
        }
    }

    // Starts the body on the first call; later calls deliver the body's result.
    private fun invokeSuspendBody(result: Result<Any?>, body: suspend () -> Any?): Any? {
        // State 0 means not started: the incoming result is checked, the label moves to 1 before
        // the start, and the body runs with this object as its completion.
        if (state == 0) {
            result.getOrThrow()
            state = 1
            // If the body finishes without suspending, its value is returned directly. If it
            // suspends, the suspended marker is returned, and the body later resumes this object,
            // which re-enters invokeSuspend with state 1.
            return body.startCoroutineUninterceptedOrReturn(this)
        }
        if (state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // On that second call the body's outcome is unwrapped, rethrowing any exception, and the
        // value passes on to the outer completion.
        return result.getOrThrow()
    }
}
