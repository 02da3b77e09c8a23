/*
 * Holds one shared function object that returns a declaration descriptor's containing declaration.
 */
package app.descriptor

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

class ContainingDeclarationLambda(arity: Int) : Lambda<Any?>(arity), (DeclarationDescriptor) -> Any? {
    override fun invoke(descriptor: DeclarationDescriptor): Any? {
        return descriptor.containingDeclaration
    }

    companion object {
        /**
         * Built with arity 1 because invoke takes one descriptor.
         */
        @JvmField
        val instance = ContainingDeclarationLambda(1)
    }
}
