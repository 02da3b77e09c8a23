/*
 * Adapts a one-argument function into a p0_2 observer that forwards each onChanged value to it,
 * with equals and hashCode tied to that function.
 */
package app.camera

import androidx.lifecycle.p0_2
import app.compose.runtime.ChangeCallback
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to [function]; equality and hash code
 * follow the wrapped function.
 */
class ObserverWrapper(val function: Function1<Any?, Unit>, val variant: Int) :
    p0_2,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        when (variant) {
            // Variant 0 casts function to ChangeCallback in every member, so any other function
            // throws ClassCastException; apart from that the two variants behave alike. Another
            // object is equal only if it implements both p0_2 and FunctionAdapter and has an equal
            // delegate.
            0 -> return if (other is p0_2 && other is FunctionAdapter) {
                (function as ChangeCallback).equals(other.functionDelegate)
            } else {
                false
            }
            else -> {
                val equals: Boolean
                if (other is p0_2 && other is FunctionAdapter) {
                    val functionDelegate = other.functionDelegate
                    equals = function.equals(functionDelegate)
                } else {
                    equals = false
                }
                return equals
            }
        }
    }

    override val functionDelegate: Function<*>
        get() {
            when (variant) {
                0 -> return function as ChangeCallback
                else -> return function
            }
        }

    override fun hashCode(): Int {
        when (variant) {
            0 -> return (function as ChangeCallback).hashCode()
            else -> return function.hashCode()
        }
    }

    override fun onChanged(value: Any?) {
        when (variant) {
            0 -> (function as ChangeCallback).invoke(value)
            else -> function(value)
        }
    }
}
