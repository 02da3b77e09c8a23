/*
 * Turns one integer kind into one of many single-argument callbacks: the constructor stores a
 * target object and a kind, and `invoke` casts both the argument and the target to the types that
 * kind expects, then combines them. Some kinds only react to an event and return Unit. Others
 * resolve Java annotations, type parameters, member scopes and parameter types, or build, compare
 * and format values. No state is shared between instances except `OnceGuard.fired`, which kind 26
 * reads and sets.
 */
package app.dispatch

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.actions.ScopeAction
import app.canvas.CanvasScope
import app.channels.Channel
import app.compose.runtime.ComposeState
import app.compose.runtime.MutableState2
import app.compose.runtime.ScopeContext
import app.concurrent.EmitterImpl
import app.core.PagingController
import app.core.PagingEvent
import app.data.OrderId
import app.data.PassengerDetailsHolder
import app.data.PurchaseContext
import app.data.ResourceLoader
import app.geometry.Direction
import app.geometry.Space
import app.graphics.ChartSegment
import app.graphics.ClickHandlers
import app.graphics.OutlineBuilder
import app.graphics.Surface
import app.listeners.ListenerList
import app.markers.MarkerEvent
import app.paint.Paint
import app.platform.DrawHolder
import app.platform.FontResolver
import app.platform.ListenerRegistry
import app.platform.OnceGuard
import app.platform.ScopeState
import app.refs.SubscriptionRef
import app.requests.RequestHolder
import app.shared.SharedState
import app.subscriptions.Subscription
import app.ui2.Animatable2
import app.ui2.Offsets
import app.util.ListUtils
import app.views.ViewTagCache
import app.views.ViewUtils
import v4.ParamHolder
import java.util.WeakHashMap
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.utils.SmartSet

/**
 * Each instance's target must be of the type its kind casts to in `invoke`; a mismatch does not
 * fail here but throws ClassCastException when the callback first runs.
 */
class CallbackLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Keeps only the descriptor as target and fixes the kind at 8, so this form always runs the
     * refiner branch.
     */
    constructor(descriptor: ClassDescriptor, substitution: RawSubstitution, type: SimpleType, attributes: JavaTypeAttributes) : this(descriptor, 8)

    /**
     * Kinds 0 to 28 have their own branch; any other value falls to the final branch, which needs
     * the target to be a two-argument function.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val callback = p1 as CameraCallback
            val handler = target as CameraHandler
            // The handler processes the callback first, and only then is the optional `onChanged`
            // listener told; if that listener is null, the step is skipped.
            handler.handle(callback)
            handler.onChanged?.invoke(callback)
            Unit
        }
        1 -> {
            val entry = p1 as Map.Entry<*, *>
            val iterable = target as Collection<*>
            val value = entry.value as View
            val cache: WeakHashMap<*, *> = ViewTagCache.cache
            // Wraps the entry's view in a set and removes it from the target collection; the
            // branch returns whatever `ListUtils.removeAll` returns.
            ListUtils.removeAll(iterable, ViewUtils.asSet(value))
        }
        2 -> {
            val e = p1 as Throwable?
            ((target as SharedState).secondary as EmitterImpl).close(null)
            Unit
        }
        3 -> {
            val e = p1 as Throwable?
            ((target as PagingEvent) as PagingController).state.setLoading(false, null)
            Unit
        }
        4 -> {
            val annotation = p1 as JavaAnnotation
            val annotations = target as LazyJavaAnnotations
            val resolverContext = annotations.a
            val annotationFlag = annotations.c
            // Each Java annotation is mapped with values taken from the owning
            // `LazyJavaAnnotations`, and the mapper's result becomes this branch's result.
            JavaAnnotationMapper.b(resolverContext, annotation, annotationFlag)
        }
        5 -> {
            val parameter = p1 as JavaTypeParameter
            val resolver = target as LazyJavaTypeParameterResolver
            // Parameters missing from the lookup map give null, and the branch then returns null
            // instead of a descriptor.
            val number = resolver.d.get(parameter) as Int?
            if (number != null) {
                val intValue = number.toInt()
                val outerContext = resolver.a
                val owner = resolver.b
                val components = outerContext.a
                val lazyValue = outerContext.c
                // The child resolver context shares the outer components and lazy value but uses
                // this resolver for type parameters, and it is combined with the owner's
                // annotations.
                val context = ContextKt.b(LazyJavaResolverContext(components, resolver, lazyValue as Lazy<*>), owner.annotations)
                // The position found in the map is shifted by the resolver's `c` offset: with `c`
                // = 2 and position 1, the descriptor gets index 3.
                val index = resolver.c + intValue
                LazyJavaTypeParameterDescriptor(context, parameter, index, owner)
            } else {
                null
            }
        }
        6 -> {
            // Accepts methods passing the filter, except Object's equals/hashCode/toString declared on interfaces
            val method = p1 as JavaMethod
            // The member index's own filter runs first; a method it rejects is dropped before any
            // name check.
            if (!(((target as ClassDeclaredMemberIndex).b as Function1<Any?, Any?>).invoke(method) as Boolean)) {
                false
            } else if (!method.n().a.isInterface) {
                true
            } else {
                // On interfaces, the name and parameters decide whether the method restates an
                // Object method.
                val name = method.name.f()
                val objectMethod = when (name) {
                    "equals" -> {
                        // `equals` counts as Object's only when its first parameter's classifier
                        // is a JavaClass named `java.lang.Object`; `equals(String)` or an `equals`
                        // with no parameters is kept.
                        val parameter = ListUtils.firstOrNull(method.h()) as JavaValueParameter?
                        val type = parameter?.a() as? JavaClassifierType
                        if (type != null) {
                            val classifier = type.f()
                            classifier is JavaClass && classifier.d().b() == "java.lang.Object"
                        } else {
                            false
                        }
                    }
                    "hashCode" -> method.h().isEmpty()
                    "toString" -> method.h().isEmpty()
                    else -> false
                }
                // The match is negated, so interface methods that restate Object's methods are the
                // ones filtered out.
                !objectMethod
            }
        }
        7 -> {
            val refiner = p1 as KotlinTypeRefiner
            val descriptor = target as LazyJavaClassDescriptor
            // Each call builds a new member scope from the descriptor's fields; the fourth
            // argument is true exactly when `A` is non-null.
            LazyJavaClassMemberScope(descriptor.B, descriptor, descriptor.y, descriptor.A != null, descriptor.H1)
        }
        8 -> {
            val refiner = p1 as KotlinTypeRefiner
            // If an id is found, it is handed to the refiner; both paths return null.
            val id = DescriptorUtilsKt.f(target as ClassDescriptor)
            if (id != null) {
                refiner.b(id)
                null
            } else {
                null
            }
        }
        9 -> {
            val descriptor = p1 as CallableMemberDescriptor
            // Reads the parameter at the target parameter's index in the given callable, so that
            // callable needs at least index + 1 parameters or `get` throws.
            val type = (descriptor.h().get((target as ValueParameterDescriptor).getIndex()) as ValueParameterDescriptor).a()
            type
        }
        10 -> {
            val e = p1 as Throwable?
            val holder = target as RequestHolder
            val callback = holder.callback
            callback?.onComplete(e)
            // The callback is cleared after it is notified, so a second completion finds null and
            // reports nothing.
            holder.callback = null
            Unit
        }
        // The comparison is by identity, so an object listed inside itself prints as "(this)"
        // instead of recursing into its own `toString`.
        11 -> if (p1 !== (target as OrderId)) p1.toString() else "(this)"
        12 -> if (p1 !== (target as PassengerDetailsHolder)) p1.toString() else "(this)"
        13 -> if (p1 !== (target as PurchaseContext)) p1.toString() else "(this)"
        // Compares with `==`, so the target's `equals` decides the match and two nulls are equal.
        14 -> p1 == target
        15 -> {
            // Clamp each component to its valid range before packing
            val offsets = p1 as Offsets
            val min = 0.0f
            // x and w are clamped to [0, 1], and y and z to [-0.5, 0.5]: x = 1.3 becomes 1.0, y =
            // -0.7 becomes -0.5, and z = 0.2 is kept.
            var xValue = offsets.x
            if (xValue < 0.0f) xValue = 0.0f
            val max = 1.0f
            if (xValue > 1.0f) xValue = 1.0f
            var yValue = offsets.y
            if (yValue < -0.5f) yValue = -0.5f
            if (yValue > 0.5f) yValue = 0.5f
            val zRaw = offsets.z
            var zValue = if (zRaw < -0.5f) -0.5f else zRaw
            if (zValue > 0.5f) zValue = 0.5f
            val wRaw = offsets.w
            var wValue = if (wRaw < 0.0f) min else wRaw
            if (wValue > 1.0f) wValue = max
            // The clamped components are combined with `Direction.standard`, then converted for
            // the target `Space` before being wrapped as a segment.
            val packed = ChartSegment.convert(ClickHandlers.fromComponents(xValue, yValue, zValue, wValue, Direction.standard), target as Space)
            ChartSegment(packed)
        }
        // Returns true when the argument differs, by `equals`, from the animatable's current
        // value.
        16 -> p1 != ((target as Animatable2).current.value)
        17 -> {
            (p1 as OutlineBuilder).update(((target as ComposeState).value as Number).toFloat())
            Unit
        }
        18 -> {
            val set = target as SmartSet<Any?>
            // Adding an element that is already present is left to the set to handle, and the
            // branch returns Unit either way.
            set.add(p1)
            Unit
        }
        19 -> {
            val event = p1 as MarkerEvent
            (target as ListenerList).accept(event)
            // Returns true for every event once the listener list has received it.
            true
        }
        20 -> {
            val descriptor = p1 as ModuleDescriptor
            descriptor.o().p(target as PrimitiveType)
        }
        21 -> {
            val descriptor = p1 as ModuleDescriptor
            // The module argument plays no part here: the target type is returned unchanged for
            // every module.
            target as KotlinType
        }
        22 -> {
            val param = p1 as ParamHolder
            (target as ResourceLoader).load(param.source)
        }
        23 -> FontResolver.resolve(p1 as ParamHolder, target as Resources)
        24 -> {
            val configuration = p1 as Configuration
            val state = target as MutableState2<Any?>
            // Android's Configuration is mutable, so a copy is stored; later changes to the
            // caller's object cannot change the state, and the state always receives a new
            // instance.
            val configurationCopy = Configuration(configuration)
            val compositionLocal = AndroidCompositionLocals_androidKt.a_2
            state.value = configurationCopy
            Unit
        }
        25 -> {
            val context = p1 as ScopeContext?
            val state = target as ScopeState
            // Each call returns a new action of kind 7 bound to the target state.
            ScopeAction(state, 7)
        }
        26 -> {
            // `fired` is shared by every instance, so only the first kind-26 call anywhere posts
            // to its channel, and later calls do nothing.
            if (OnceGuard.fired.compareAndSet(false, true)) {
                (target as Channel).post(Unit)
            }
            Unit
        }
        27 -> {
            val scope = p1 as CanvasScope
            val holder = target as DrawHolder
            val surface = scope.state().canvas()
            val block = holder.drawBlock
            // With no draw block set, nothing is drawn and the branch just returns Unit.
            if (block != null) {
                block.invoke(surface, scope.state().paint as Paint)
            }
            Unit
        }
        28 -> {
            val subscription = p1 as Subscription
            val token = subscription.token
            // The token is released once and then set to null, so a second unsubscribe skips the
            // release.
            if (token != null) {
                subscription.release(token)
                subscription.token = null
            }
            val registry = target as ListenerRegistry
            val listeners = registry.listeners
            val items = listeners.items
            val size = listeners.size
            var i = 0
            var found = -1
            // Linear search by equality for the first matching entry; only that one is removed,
            // even if there are duplicates.
            while (true) {
                if (i >= size) break
                if ((items[i] as SubscriptionRef?) == subscription) {
                    found = i
                    break
                }
                i++
            }
            val index = found
            if (index >= 0) {
                listeners.removeAt(index)
            }
            // `onEmpty` runs whenever the list ends up empty, including when the subscription was
            // not found and the list was already empty.
            if (listeners.size == 0) {
                registry.onEmpty.invoke()
            }
            Unit
        }
        else -> {
            val surface = p1 as Surface?
            (target as Function2<Surface?, Any?, Any?>).invoke(surface, null)
            Unit
        }
    }
}
