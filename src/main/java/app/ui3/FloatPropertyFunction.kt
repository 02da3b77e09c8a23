/*
 * Adapts a zero-argument property reference into a FloatProducer: invoke reads the property and
 * converts its Number to Float. Equality and hashing follow the wrapped reference.
 */
package app.ui3

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.PropertyReference0Impl

class FloatPropertyFunction(
    @JvmField val property: PropertyReference0Impl,
) : FloatProducer, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is FloatProducer && other is FunctionAdapter) {
            return property == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = property

    override fun hashCode(): Int = property.hashCode()

    override fun invoke(): Float = (property.get() as Number).toFloat()
}
