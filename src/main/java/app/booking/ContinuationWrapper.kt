/*
 * Holds the resume state for PassengerViewModel.resetFocus: invokeSuspend stores the result, sets
 * the sign bit of label, and calls resetFocus again with itself.
 */
package app.booking

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationWrapper(
    @JvmField val owner: PassengerViewModel,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(a: Any?): Any? {
        this.result = a
        this.label = this.label or Integer.MIN_VALUE
        return PassengerViewModel.resetFocus(owner, this)
    }
}
