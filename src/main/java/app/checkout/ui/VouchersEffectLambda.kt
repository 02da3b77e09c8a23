/*
 * Runs one of three suspend effects on a shared z_2 object, chosen by variant. Variants 0 and 1
 * share a one-step state machine: a single call to z_2.i that may suspend, finishing when resumed.
 * Any other variant does its work synchronously and never suspends. create copies the variant, the
 * shared object and, for the last variant, the target index into a fresh instance. invoke builds
 * that copy and starts it with a Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.checkout.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import w1.z_2

/**
 * Variants 0 and 1 scroll the list back to its first item; variant 2 snaps the list to the item index held in [label].
 */
class VouchersEffectLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Fixed at construction: the first constructor always sets 2, the second takes the caller's
     * value, and create keeps whichever was given.
     */
    @JvmField val variant: Int
    @JvmField val sharedJob: z_2
    /**
     * Has two roles. For variants 0 and 1 it is the state-machine step, 0 before the call and 1
     * after. For other variants it holds the target item index, which invokeSuspend never changes.
     */
    @JvmField var label: Int = 0

    /**
     * Used for the index variant only: variant is forced to 2 and label carries the index, e.g. 5
     * targets item 5.
     */
    constructor(sharedJob: z_2, label: Int, continuation: Continuation<Any?>?) : super(2, continuation) {
        variant = 2
        this.sharedJob = sharedJob
        this.label = label
    }

    constructor(sharedJob: z_2, continuation: Continuation<Any?>?, variant: Int) : super(2, continuation) {
        this.variant = variant
        this.sharedJob = sharedJob
    }

    /**
     * value is ignored; variants 0 and 1 start the copy at step 0, while the index variant copies
     * label as its target.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (variant) {
            0 -> VouchersEffectLambda(sharedJob, continuation, 0)
            1 -> VouchersEffectLambda(sharedJob, continuation, 1)
            else -> VouchersEffectLambda(sharedJob, label, continuation)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as VouchersEffectLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val variant = this.variant
        val sharedJob = this.sharedJob
        when (variant) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        // A step other than 0 or 1 means the coroutine was resumed without first
                        // being started through invoke.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // label is set to 1 before the call so a later resumption takes the step-1
                    // branch; if the call suspends, COROUTINE_SUSPENDED is passed up, and Unit is
                    // returned only after resumption.
                    if (z_2.i(sharedJob, 0, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (z_2.i(sharedJob, 0, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                result.getOrThrow()
                val index = label
                val scrollPosition = sharedJob.e
                // sharedJob.n is reset only when scrollPosition.b differs from the target or
                // scrollPosition.c is not 0; e.g. with label 3 and values 3 and 0, nothing is
                // reset.
                if (scrollPosition.b.f() != index || scrollPosition.c.f() != 0) {
                    val prefetchState = sharedJob.n
                    prefetchState.d()
                    prefetchState.b = null
                }
                // Writes the index with 0 as the second argument, then clears e.
                scrollPosition.a(index, 0)
                scrollPosition.e = null
                val remeasurement = sharedJob.k
                // When k is null, the final call is skipped and Unit is still returned.
                if (remeasurement != null) {
                    (remeasurement as n4.l0_2).k()
                }
                return Unit
            }
        }
    }
}
