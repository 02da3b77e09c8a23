/*
 * Keeps dependency objects in a map keyed by Java class and forwards G, t and v to the parent
 * holder. bind replaces any earlier entry for the same class, and resolve reads that same map.
 */
package app.actions

import app.holder.DelegatingHolder
import kotlin.reflect.KClass
import x7.i_2
import x7.m_2
import zp.c_2

class DependencyContainer(
    val parent: DelegatingHolder
): c_2 {
    val bindings = mutableMapOf<Class<*>, Any>()

    override fun G(): aq.a = parent.G()


    fun bind(asType: KClass<*>, dependency: Any) {
        this.bindings[asType.java] = dependency
    }

    fun resolve(type: KClass<*>): Any {
        // An exact binding wins; otherwise the first assignable dependency is cached under the requested type
        val found =
            this.bindings[type.java]
                ?: bindings.values.find { type.java.isAssignableFrom(it.javaClass) }
                    ?.also { bind(type, it) }

        // The lookup never returns null: a type with neither an exact entry nor an assignable
        // value throws.
        return found ?: throw RuntimeException("${type.java.simpleName} was requested, but it is not present")
    }

    override fun t(): i_2 {
        return this.parent.t()
    }

    override fun v(): m_2 {
        return this.parent.v()
    }
}
