/*
 * Converts an Annotations value into a list through ListUtils.toList and exposes this as a
 * one-argument function object.
 */
package app.annotations

import collections.ListUtils
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

object AnnotationMapper : Function1<Annotations, Any?>  {

    override fun invoke(value: Annotations): Any? {
        return ListUtils.toList(value)
    }
}
