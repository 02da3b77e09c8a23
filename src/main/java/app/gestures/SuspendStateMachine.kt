/*
 * Resumes the suspending runScroll call. It stores the incoming result, sets the high bit of
 * stateBits, and calls runScroll again with itself, which carries the scope and block between
 * suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gestures

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda
import priority.ScrollPriority

class SuspendStateMachine(@JvmField val outer: SubmitSavedCardDepositContinuation, impl: ContinuationImpl?) : ContinuationImpl(impl) {
	@JvmField
	var result: Result<Any?> = Result.success(null)

	@JvmField
	var stateBits = 0

	@JvmField
	var scope: ScrollPriority? = null

	@JvmField
	var block: SuspendLambda? = null

	public override fun invokeSuspend(mv: Result<Any?>): Any? {
		this.result = mv
		// The high bit lets runScroll tell a resumption from a fresh call.
		this.stateBits = stateBits or Integer.MIN_VALUE
		return this.outer.runScroll(null, null, this)
	}
}
