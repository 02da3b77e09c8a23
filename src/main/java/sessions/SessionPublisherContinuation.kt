/*
 * Holds the resume state for sessionMoveComplete. When resumed, it records the result, sets the
 * sign bit of label and calls sessionMoveComplete again with itself, so that call runs with the
 * saved label, result and savedPublisher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sessions

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * [ContinuationImpl] for [RecordCardDepositRetryContinuation.sessionMoveComplete].
 */
class SessionPublisherContinuation(
    @JvmField public val publisher: RecordCardDepositRetryContinuation,
  `continuation`: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
  public var result: Result<Any?> = Result.success(null)

  @JvmField
  public var label: Int = 0

  @JvmField
  public var savedPublisher: RecordCardDepositRetryContinuation? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // ORs in the sign bit and leaves the low bits holding the suspension point unchanged.
    this.label = this.label or Int.MIN_VALUE
    return RecordCardDepositRetryContinuation.sessionMoveComplete(publisher, this)
  }
}
