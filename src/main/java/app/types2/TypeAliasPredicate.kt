/*
 * Two shared predicates over a type's declaring descriptor. Kind 0 matches only type parameters
 * declared by a type alias; any other kind matches any type alias or any type parameter.
 */
package app.types2

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class TypeAliasPredicate(arity: Int, @JvmField val kind: Int) : Lambda<Boolean>(arity), (UnwrappedType) -> Boolean {
	override fun invoke(t: UnwrappedType): Boolean {
		val descriptor = t.constructor.declarationDescriptor
		return when (kind) {
			// A type parameter of a class or function does not match here; only one whose
			// containing declaration is an alias does.
			0 -> descriptor is TypeParameterDescriptor && descriptor.containingDeclaration is TypeAliasDescriptor
			else -> descriptor is TypeAliasDescriptor || descriptor is TypeParameterDescriptor
		}
	}

	companion object {
		@JvmField
		val typeParamAliasFilter = TypeAliasPredicate(1, 0)

		@JvmField
		val aliasOrParamFilter = TypeAliasPredicate(1, 1)
	}
}
