/*
 * Runs four unrelated suspend bodies inside one SuspendLambda, with tag choosing the body:
 * building and logging a session start event, loading an image request into a flow target and
 * waiting for the flow to close, running a suspend call built around a node's handler with special
 * cancellation handling, and running a block for a ZeroPinEvent. Each body is a resumable state
 * machine. label records which suspension point was reached, and any locals needed after a resume
 * are stored in the argN fields and value before suspending. invoke calls create to get a fresh
 * copy, then starts that copy with invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package sessions

import actions.CloseCallback
import android.util.Log
import callbacks.Listener
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import events.ZeroPinEvent
import flows.EventFlow
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import listeners.ListenerSink
import requests.RequestSize
import requests.ValueHolder
import scopes.SomeScope
import app.compose.runtime.MutableState2
import state.StateOwner
import targets.FlowTarget
import targets.ImageKind

/** Suspend lambdas sharing one class; [tag] selects the body that runs. */
class SessionCoroutine(
    var arg0: Any?,
    val arg1: Any?,
    var arg2: Any?,
    var arg3: Any?,
    var arg4: Any?,
    val arg5: Any?,
    var arg6: Any?,
    cont: Continuation<Any?>?,
    val tag: Int,
) : SuspendLambda(2, cont), Function2<Any?, Any?, Any?> {
    /**
     * Suspension point reached so far, where 0 means not started. Each body throws if resumed with
     * a label outside the range it handles.
     */
    var label: Int = 0
    /**
     * For tags 1 to 3 this is the first invoke argument, read at label 0. For tag 0 it stores the
     * fetched installation across the third suspension.
     */
    var value: Any? = null

    /**
     * Tag 0 entry point: publisher goes into arg1 and sessionDetails into arg5, and every other
     * slot starts null.
     */
    constructor(
        publisher: RecordCardDepositRetryContinuation,
        sessionDetails: PassengerListContent,
        cont: Continuation<Any?>?,
    ) : this(null, publisher, null, null, null, sessionDetails, null, cont, 0)

    /**
     * Tag 0 ignores value and rebuilds the copy from publisher and details only, so the copy
     * starts at label 0 with empty scratch slots. Other tags copy every slot and keep value so
     * their label 0 step can read it.
     */
    override fun create(value: Any?, cont: Continuation<*>): Continuation<Unit> {
        if (tag == 0) {
            return SessionCoroutine(
                arg1 as RecordCardDepositRetryContinuation,
                arg5 as PassengerListContent,
                cont as Continuation<Any?>
            ) as Continuation<Unit>
        }
        val copy = SessionCoroutine(arg0, arg1, arg2, arg3, arg4, arg5, arg6, cont as Continuation<Any?>, tag)
        copy.value = value
        return copy as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every call runs a fresh copy, so this instance's own label is never advanced by invoke.
        // The Unit result only serves to start the body.
        return (create(p1, p2 as Continuation<*>) as SessionCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (tag) {
            0 -> {
                var publisher = arg1 as RecordCardDepositRetryContinuation
                // Tag 0 has four states: 0 start, 1 after sessionMoveComplete, 2 after fetch, 3
                // after the last suspend call.
                if (label !in 0..3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Rethrows any failure from the call that resumed this coroutine, so errors from
                // fetch or the other suspend calls propagate to the caller.
                var outcome: Any? = result.getOrThrow()
                val installation: InstallationIdentity
                val firebaseApp: kh.g_2
                val sessionDetails: PassengerListContent
                val sessionsSettings: jk.h_2
                // A resume at label 3 re-enters with fresh locals, so they are read back from the
                // slots saved before that suspension. publisher comes from arg0, where it was
                // stored.
                if (label == 3) {
                    installation = value as InstallationIdentity
                    publisher = arg0 as RecordCardDepositRetryContinuation
                    firebaseApp = arg3 as kh.g_2
                    sessionDetails = arg4 as PassengerListContent
                    sessionsSettings = arg6 as jk.h_2
                } else {
                    // If sessionMoveComplete returns without suspending, control falls straight
                    // into the label 1 step with its Boolean result in outcome.
                    if (label == 0) {
                        label = 1
                        outcome = RecordCardDepositRetryContinuation.sessionMoveComplete(publisher, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    if (label == 1) {
                        // Nothing is published when the publisher declines this session
                        if (!(outcome as Boolean)) return Unit
                        label = 2
                        // A resume at label 2 skips both steps above and treats outcome as the
                        // fetched installation.
                        outcome = InstallationIdentity.Companion.fetch(publisher.firebaseInstallations, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    installation = outcome as InstallationIdentity
                    firebaseApp = publisher.firebaseApp
                    sessionDetails = arg5 as PassengerListContent
                    sessionsSettings = publisher.sessionsSettings
                    value = installation
                    arg0 = publisher
                    arg3 = firebaseApp
                    arg4 = sessionDetails
                    arg6 = sessionsSettings
                    label = 3
                    outcome = ik.c_2.a.b(this)
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // The last suspend call's result is used as a map from subscriber keys to optional
                // subscriber objects.
                val subscribers = outcome as Map<*, *>
                val installationId = installation.installationId
                val authToken = installation.authToken
                val sessionId = sessionDetails.sessionId

                // Each subscriber maps to three states: missing gives SDK_NOT_INSTALLED, and
                // present gives ENABLED or DISABLED depending on its a.d(). For example, a map
                // holding only an enabled crashlytics entry yields performance NOT_INSTALLED and
                // crashlytics ENABLED.
                val performance = subscribers[ik.d_2.PERFORMANCE] as di.k_2?
                val performanceState = if (performance == null) {
                    DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
                } else if (performance.a.d()) {
                    DataCollectionState.COLLECTION_ENABLED
                } else {
                    DataCollectionState.COLLECTION_DISABLED
                }
                val crashlytics = subscribers[ik.d_2.CRASHLYTICS] as di.k_2?
                val crashlyticsState = if (crashlytics == null) {
                    DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
                } else if (crashlytics.a.d()) {
                    DataCollectionState.COLLECTION_ENABLED
                } else {
                    DataCollectionState.COLLECTION_DISABLED
                }
                val status = BillDetailsContinuation(performanceState, crashlyticsState, sessionsSettings.a())
                val sessionInfo = SessionInfo(
                    sessionId,
                    sessionDetails.firstSessionId,
                    sessionDetails.sessionIndex,
                    sessionDetails.timestampUs,
                    status,
                    installationId,
                    authToken
                )
                val event = SessionEvent(sessionInfo, SessionEventFactory.buildAppInfo(firebaseApp))
                // A RuntimeException from the logger is only logged, so the coroutine still
                // completes with Unit. Other throwables propagate.
                try {
                    publisher.eventLogger.log(event)
                    Log.d("SessionFirelogPublisher", "Successfully logged Session Start event: " + sessionId)
                } catch (e: RuntimeException) {
                    Log.e("SessionFirelogPublisher", "Error logging Session Start event to DataTransport: ", e)
                }
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = arg0 as FlowTarget
                        val producerScope = value as kx.u_2
                        // The target gets the producer scope before the request starts, so results
                        // delivered by the load can reach the flow.
                        target.producerScope = producerScope
                        val callback = Listener(target, 20)
                        val listener = ListenerSink(producerScope, callback)
                        val requestManager = arg1 as RequestManager
                        val imageKind = arg2 as ImageKind
                        val model = (arg3 as ValueHolder).value
                        val options = (arg4 as ValueHolder).value
                        val extraListener = (arg5 as ValueHolder).value
                        // Ordinal 0 loads as drawable, 1 as bitmap and 2 as GIF. All three apply
                        // the same options and both listeners, and extraListener must be a
                        // ListenerSink or the cast fails.
                        var request: RequestBuilder<Any> = when (imageKind.ordinal) {
                            0 -> (requestManager.asDrawable() as RequestBuilder<Any>).load(model)
                                .apply(options as BaseRequestOptions<*>).addListener(listener)
                                .addListener(extraListener as ListenerSink)

                            1 -> (requestManager.asBitmap() as RequestBuilder<Any>).load(model)
                                .apply(options as BaseRequestOptions<*>).addListener(listener)
                                .addListener(extraListener as ListenerSink)

                            2 -> (requestManager.asGif() as RequestBuilder<Any>).load(model)
                                .apply(options as BaseRequestOptions<*>).addListener(listener)
                                .addListener(extraListener as ListenerSink)

                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Width and height are packed into the high and low 32 bits
                        val size = (arg6 as RequestSize).packedSize
                        // Worked example: a packed value of 0x00000064000000C8 gives width 100 and
                        // height 200, so override(100, 200) is applied. If either half is zero or
                        // negative, the request keeps its default size.
                        val width = (size shr 32).toInt()
                        if (width > 0) {
                            val height = (size and 0xffffffffL).toInt()
                            if (height > 0) {
                                request = request.override(width, height)
                            }
                        }
                        // Starts the load into the flow target. Results then arrive through the
                        // listeners and the target while this coroutine waits below.
                        request.into(target)
                        val onClose = CloseCallback(22)
                        // Clears the stored scope before suspending, so the saved state no longer
                        // holds a reference to it.
                        value = null
                        label = 1
                        // Suspends until the producer scope closes. A resume lands in the label 1
                        // branch.
                        if (EventFlow.awaitClose(producerScope, onClose, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // Only reached after the flow has closed. A failure result is rethrown here.
                    1 -> result.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                val node = arg1 as q1.t0_2
                val scope: ix.f0_2
                val cancellation: CancellationException
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = value as ix.f0_2
                        try {
                            val pointerScope = arg0 as h4.x_2
                            val handler = node.Z
                            // label is set to 1 before the call so that a resume after suspension
                            // reaches the label 1 branch.
                            label = 1
                            // Fresh LongRef, starting at 0, shared with the block passed to the
                            // call.
                            val ref = Ref.LongRef()
                            val outcome = q1.b3_2.b(
                                pointerScope,
                                q1.j0_2(
                                    arg5 as q1.m0_2,
                                    ref,
                                    handler,
                                    arg2 as bp.c_2,
                                    arg6 as ao.g_2,
                                    arg4 as q1.m0_2,
                                    arg3 as ao.t_2,
                                    null
                                ),
                                this
                            )
                            if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            return Unit
                        } catch (e: CancellationException) {
                            // Cancellation is caught in both branches so the shared handling below
                            // runs whether the call threw immediately or after a resume.
                            cancellation = e
                        }
                    }

                    1 -> {
                        scope = value as ix.f0_2
                        try {
                            result.getOrThrow()
                            return Unit
                        } catch (e: CancellationException) {
                            cancellation = e
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When L2 is set, it receives j(q1.b0_2.a) on every cancellation, before the
                // decision to rethrow.
                node.L2?.j(q1.b0_2.a)
                // The cancellation is rethrown only when ix.g0_2.e(scope) is false. Otherwise it
                // is swallowed and the coroutine ends with Unit.
                if (!ix.g0_2.e(scope)) throw cancellation
                return Unit
            }

            else -> {
                // Any tag other than 0, 1 or 2 runs this body.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = value as lx.i_2
                        val event = arg0 as ZeroPinEvent
                        // Builds the block from the stored slots and the collector passed to
                        // invoke, with a null continuation. The casts fail if the slots were
                        // filled with other types.
                        val block = SomeScope(
                            arg1 as StateOwner,
                            collector,
                            arg2 as m1.c_2,
                            arg3 as Function1<*, *>,
                            arg4 as ix.f0_2,
                            arg5 as MutableState2,
                            arg6 as MutableState2,
                            null
                        )
                        label = 1
                        // The event runs the block. If this suspends, a resume arrives at label 1
                        // and only rethrows a failure.
                        if (ZeroPinEvent.runBlock(event, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
