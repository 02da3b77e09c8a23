package app.dispatch2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class VerificationStateContinuation(
    val owner: HomeViewModel,
    val completion: Continuation<*>?
) {
    var skipFlagRef: Ref.BooleanRef? = null
    var enabledFlagRef: Ref.BooleanRef? = null
    var result: Any? = null
    var stateBits: Int = 0

    /**
     * Keeps the resumed value and calls checkProfileComplete again with this same object.
     */
    fun invokeSuspend(value: Any?): Any? {
        result = value
        // The sign bit marks a resumed call, so the suspended state is continued
        stateBits = stateBits or Int.MIN_VALUE
        return HomeViewModel.checkProfileComplete(owner, this)
    }
}
