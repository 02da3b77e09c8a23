/*
 * Holds a function reference to ValueParameterDescriptor.declaresDefaultValue. getName, getOwner
 * and getSignature describe the referenced member for reflection, and invoke calls it on the given
 * descriptor. Callers use the shared instance.
 */
package app.descriptor

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

class DeclaresDefaultValueReference(arity: Int) : FunctionReference(arity), (ValueParameterDescriptor) -> Boolean {
    override fun getName(): String = "declaresDefaultValue"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ValueParameterDescriptor::class.java)
    /**
     * In JVM descriptor syntax, "()Z" means no arguments and a boolean return.
     */
    override fun getSignature(): String = "declaresDefaultValue()Z"

    override fun invoke(descriptor: ValueParameterDescriptor): Boolean {
        return descriptor.declaresDefaultValue()
    }

    companion object {
        /**
         * Built with arity 1 because invoke takes only the descriptor.
         */
        @JvmField
        val instance = DeclaresDefaultValueReference(1)
    }
}
