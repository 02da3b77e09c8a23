/*
 * Packs many small, unrelated zero-argument tasks into one function object: the constructor stores
 * a receiver and a branch number, and invoke casts the receiver to the type that branch expects,
 * then runs that task. The tasks cover annotation-argument mapping, reflection lookups for
 * properties, type parameters and member scopes, layout and node invalidation, Android
 * input-method access, a preferences-file extension check and a few one-line reads or emits.
 * Branches share no state with each other; each reads or changes only objects reached through its
 * receiver. A receiver of the wrong type for its branch number fails at the cast with
 * ClassCastException.
 */
package app.dispatch

import app.actions.ActionHolder
import app.collections.Holder
import app.collections.ObjectList
import app.compose.runtime.DisposableHolder
import app.core.EventStorage
import app.core.EventType
import app.core.MultiHolder
import app.core.PagingEvent
import app.core.PagingStateHolder
import app.core.RefreshEvent
import app.coroutine.CoroutineUtils
import app.events.EventFlow
import app.graph.GraphState
import app.graph.Slot
import app.input.InputHolder
import app.layout.LocationRepository
import app.layout.ScopeEntry
import app.node.LayoutNode
import app.node.Node
import app.node.OutlineHost
import app.payments.ExitState
import app.render.MemberRenderers
import app.tagged.TaggedDelegate
import app.text.ReleasableHolder
import app.ui2.Animatable2
import app.values.Source
import app.values.ValueHolder
import app.wrappers.Wrapper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.r_2
import callbacks.Provider
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.properties.ObservableProperty
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.e0_2
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.`GivenFunctionsMemberScope$createFakeOverrides$4`
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPackageMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt

/**
 * Ids 0 to 28 select a branch, and every other value, negative ones included, falls to the final
 * branch, which expects a Function0 yielding a MemberScope.
 */
class SwitchLambda(
    val receiver: Any?,
    val switchId: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Returns Unit for the side-effect branches and the computed object otherwise; a fresh result
     * is built on every call, with nothing cached between calls.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val stub = receiver as FlowCollectorStub
                val counter = stub.counter
                // Bumps the counter only while it still equals lastCount, so repeated calls add at
                // most one: lastCount 3 and counter 3 gives 4, and a second call sees 4 and leaves
                // it.
                if (stub.lastCount == counter.getValue()) {
                    counter.setValue(counter.getValue() + 1)
                }
                Unit
            }
            1 -> {
                val argument = (receiver as JavaRetentionAnnotationDescriptor).d
                // Any other kind of argument, or none, ends with the empty map at the bottom of
                // the branch.
                val enumArgument = if (argument is JavaEnumValueAnnotationArgument) argument else null
                val retention: KotlinRetention? = if (enumArgument != null)
                    (JavaAnnotationTargetMapper.c as Map<*, *>)[enumArgument.d().f()] as KotlinRetention? else null
                val value = if (retention != null)
                    EnumValue(ClassId.j(StandardNames.FqNames.w), Name.k(retention.name)) else null
                val arguments = if (value != null) mapOf(Pair(JavaAnnotationMapper.d, value)) else null
                arguments ?: emptyMap()
            }
            2 -> {
                val argument = (receiver as JavaTargetAnnotationDescriptor).d
                // An array argument passes its elements on, and a lone enum argument is wrapped as
                // a one-element list, so both reach the mapper as a list; other kinds yield the
                // empty map.
                val value = if (argument is JavaArrayAnnotationArgument)
                    JavaAnnotationTargetMapper.a(argument.e()) else if (argument is JavaEnumValueAnnotationArgument)
                    JavaAnnotationTargetMapper.a(listOf(argument)) else null
                val arguments = if (value != null) mapOf(Pair(JavaAnnotationMapper.c, value)) else null
                arguments ?: emptyMap()
            }
            3 -> {
                // Only the first stored event is checked; an empty event list gives null, and so
                // does a first event that is not a RefreshEvent of type REFRESH.
                val loadStats = ((((receiver as PagingStateHolder).pager.current as MultiHolder).storage as EventStorage)
                    .getEvents()).firstOrNull() as PagingEvent?
                if (loadStats != null && loadStats is RefreshEvent && loadStats.type === EventType.REFRESH) loadStats else null
            }
            4 -> {
                val emitter = (receiver as ActionHolder).emitter
                // Emits a single Unit signal and returns Unit; nothing from the emitter is read
                // back.
                emitter.emit(Unit)
                Unit
            }
            5 -> {
                // The provider is invoked afresh on every call, so a provider that returns
                // different files is checked again each time.
                val file = (receiver as Provider).invoke() as File
                // substringAfterLast yields "" when the name has no dot, so "settings" is rejected
                // while "settings.preferences_pb" passes; only the text after the last dot counts.
                if (file.name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                file.absoluteFile
            }
            6 -> {
                val scope = receiver as JvmPackageScope
                val packageFragment = scope.c
                // Reads the values of the map stored in the fragment's storage property, one entry
                // per binary class.
                val binaryClasses = (StorageKt.a(packageFragment.A, LazyJavaPackageFragment.U[0]) as Map<*, *>).values
                val destination = ArrayList<MemberScope>()
                for (binaryClass in binaryClasses) {
                    val memberScope: DeserializedPackageMemberScope? =
                        scope.b.a.d.a(packageFragment, binaryClass as KotlinJvmBinaryClass)
                    // Classes for which no member scope is produced are skipped rather than stored
                    // as nulls.
                    if (memberScope != null) {
                        destination.add(memberScope)
                    }
                }
                (ScopeUtilsKt.b(destination) as Collection<MemberScope>).toTypedArray()
            }
            7 -> {
                // "input_method" is the Android input-method service name, and the cast fails if
                // the service comes back as any other type.
                val systemService = ((receiver as TaggedDelegate).first as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            8 -> {
                // Passing false means the connection is not treated as a full editor.
                BaseInputConnection((receiver as InputHolder).view, false)
            }
            9 -> {
                (receiver as ValueHolder).value
            }
            10 -> {
                (receiver as Source).readValue()
            }
            11 -> {
                val options = (receiver as DescriptorRendererImpl).e
                val impl = DescriptorRendererOptionsImpl()
                // Builds a fresh options object and copies into it each option held by the
                // renderer's current options.
                val fieldArray = DescriptorRendererOptionsImpl::class.java.declaredFields
                for (it in fieldArray) {
                    // 8 is the static modifier; only instance fields hold option values
                    if ((it.modifiers and 8) == 0) {
                        it.isAccessible = true
                        // Fields that are not ObservableProperty delegates are left at the
                        // defaults of the new options object.
                        val observableProperty = it.get(options) as? ObservableProperty<*>
                        if (observableProperty != null) {
                            it.name.startsWith("is", false)
                            val ownerClass = DescriptorRendererOptionsImpl::class
                            val propertyName = it.name
                            var capitalized = it.name
                            if (capitalized.length > 0) {
                                // Only the first character is upper-cased, so "modifiers" gives
                                // "getModifiers"; an empty name stays empty.
                                capitalized = Character.toUpperCase(capitalized[0]) + capitalized.substring(1)
                            }
                            PropertyReference1Impl(ownerClass, propertyName, "get" + capitalized)
                            // The new object's field receives impl.q applied to the delegate's
                            // stored value from the old options.
                            it.set(impl, impl.q(observableProperty.a))
                        }
                    }
                }
                // The two standard names are appended after the existing list, so the earlier
                // entries keep their order.
                impl.f(impl.m() + listOf(StandardNames.FqNames.q, StandardNames.FqNames.r))
                impl.a = true
                DescriptorRendererImpl(impl)
            }
            12 -> {
                val animatable = receiver as Animatable2
                // True only when both the current state and the target are PostExit; one PostExit
                // value alone gives false.
                animatable.state.getCurrent() === ExitState.PostExit && animatable.target.getValue() === ExitState.PostExit
            }
            13 -> {
                val entry = receiver as ScopeEntry
                // Only an inactive entry disposes its snapshot, and a null snapshot is skipped; an
                // active entry is left untouched.
                if (!(entry.active.getValue() as Boolean)) {
                    val snapshot = entry.snapshot
                    if (snapshot != null) {
                        (snapshot as DisposableHolder).dispose()
                    }
                }
                Unit
            }
            14 -> {
                val state = (receiver as LocationRepository).getState()
                val layout = state.root
                // The stored version is compared against the root's current child count, so any
                // change in the number of children triggers the rescan.
                val layoutVersion = ((layout.getChildren() as Holder).vector as ObjectList).size
                if (state.version != layoutVersion) {
                    val entries = state.entries
                    val values = entries.values
                    val metadata = entries.metadata
                    // The last metadata word is never scanned as a group; fewer than two words
                    // means no entries are visited.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Each metadata byte describes one slot; a byte below 0x80 marks a filled slot
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // Gives 8 for every group before the last and 7 for the last: with
                                // lastIndex 2, group 0 gives inv(-2) = 1, shifted to 0, so 8,
                                // while group 2 gives inv(0) = -1, shifted to 1, so 7.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        (values[(group shl 3) + slot] as ScopeEntry).needsUpdate = true
                                    }
                                    slots = slots shr 8
                                }
                                // A short count only happens on the last group, so this ends the
                                // scan there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    // A node with a lookahead root gets a lookahead remeasure, and any other node
                    // gets a regular remeasure; either request is skipped when one is already
                    // pending.
                    if (layout.lookaheadRoot != null) {
                        if (!layout.layoutState.lookaheadMeasurePending) {
                            LayoutNode.requestLookaheadRemeasure(layout, false, 7)
                        }
                    } else if (!layout.isMeasurePending()) {
                        LayoutNode.requestRemeasure(layout, false, 7)
                    }
                }
                Unit
            }
            15 -> {
                val graph = receiver as GraphState
                val insertedSlots = graph.insertedSlots
                val insertedNodes = graph.insertedNodes
                val removedSlots = graph.removedSlots
                // The invalidated flag is cleared before any consumer is visited.
                graph.invalidated = false
                // A set, so a node reached by several removed or inserted slots is refreshed only
                // once.
                val toRefresh = HashSet<Node>()
                val removedNodes = graph.removedNodes
                val removedContent = removedNodes.content
                val removedCount = removedNodes.size
                for (index in 0 until removedCount) {
                    val node = removedContent[index] as LayoutNode
                    // Removed nodes and removed slots are paired by index, so both lists must stay
                    // the same length and in step.
                    val slot = removedSlots.content[index] as Slot
                    val head = node.nodes.head
                    // Removed nodes are checked through the head of their node chain, and only
                    // attached heads notify consumers.
                    if (head.attached) {
                        GraphState.invalidateConsumers(head, slot, toRefresh)
                    }
                }
                // Both queues are emptied before any refresh runs, so entries added while nodes
                // refresh stay queued for a later pass.
                removedNodes.clear()
                removedSlots.clear()
                val insertedContent = insertedNodes.content
                val insertedCount = insertedNodes.size
                for (index in 0 until insertedCount) {
                    val node = insertedContent[index] as Node
                    val slot = insertedSlots.content[index] as Slot
                    // Inserted entries are paired by index the same way, and detached nodes are
                    // skipped.
                    if (node.attached) {
                        GraphState.invalidateConsumers(node, slot, toRefresh)
                    }
                }
                insertedNodes.clear()
                insertedSlots.clear()
                // Refreshes run last, after all invalidation for removed and inserted slots has
                // been gathered.
                for (node in toRefresh) {
                    node.refresh()
                }
                Unit
            }
            16 -> {
                (receiver as TypeProjection).a()
            }
            17 -> {
                val layoutState = (receiver as LayoutNode).layoutState
                // Marks children dirty in the measure pass and, only when a lookahead pass exists,
                // in that pass as well.
                layoutState.measurePass.childrenDirty = true
                val lookaheadPass = layoutState.lookaheadPass
                if (lookaheadPass != null) {
                    lookaheadPass.childrenDirty = true
                }
                Unit
            }
            18 -> {
                val block = receiver as Function1<Any?, *>
                val builder = OutlineHost.layerScope
                // The block runs first so that the outline below is built from whatever shape,
                // size, direction and density it set on the shared layer scope.
                block.invoke(builder)
                builder.outline = builder.shape.createOutline(builder.size, builder.layoutDirection, builder.density)
                Unit
            }
            19 -> {
                // Cancels the holder's scope with no cause given.
                CoroutineUtils.cancel((receiver as ReleasableHolder).scope, null)
                Unit
            }
            // Does nothing and returns Unit.
            20 -> Unit
            21 -> {
                // Returns an all-null array with one slot per flow in the receiver array, for
                // example three flows giving three nulls.
                arrayOfNulls<Wrapper>((receiver as Array<EventFlow>).size)
            }
            22 -> {
                e0_2(receiver as KPackageImpl)
            }
            23 -> {
                val property: KPropertyImpl<*> = receiver as KProperty0Impl<*>
                // Passes the property's D() result together with null to its E method.
                property.E(property.D(), null)
            }
            24 -> {
                (receiver as KProperty1Impl<*, *>).D()
            }
            25 -> {
                (receiver as KProperty2Impl<*, *, *>).D()
            }
            26 -> {
                val property = receiver as KPropertyImpl<*>
                val container: KDeclarationContainerImpl = property.f
                val name = property.q
                val signature = property.x
                // A signature matching pattern c takes the local-property path, with the first
                // captured group used as the property index.
                val match = KDeclarationContainerImpl.c.c(signature)
                if (match != null) {
                    val index = match.a()[1]
                    // A missing local property is an internal error naming the index and the
                    // container.
                    container.x(index.toInt())
                        ?: throw KotlinReflectionInternalError("Local property #$index not found in ${container.c()}")
                } else {
                    // Otherwise candidates are all properties with this name whose mapped JVM
                    // signature equals the stored one.
                    val matching = container.A(Name.k(name)).filter {
                        RuntimeTypeMapper.b(it as PropertyDescriptor).a() == signature
                    }
                    if (matching.isEmpty()) {
                        throw KotlinReflectionInternalError(
                            "Property '$name' (JVM signature: $signature) not resolved in $container"
                        )
                    }
                    if (matching.size != 1) {
                        // Several candidates share the signature: keep the last group by visibility order
                        val mostVisible = matching.groupBy { (it as PropertyDescriptor).getVisibility() }
                            .toSortedMap(r_2(15))
                            .values
                            .last()
                        // Two or more candidates that tie in the chosen group are an error listing
                        // every member with this name, or " no members found" when the name has
                        // none.
                        if (mostVisible.size != 1) {
                            val members = (container.A(Name.k(name)) as Iterable<Any?>)
                                .joinToString("\n", transform = MemberRenderers.describe as (Any?) -> CharSequence)
                            throw KotlinReflectionInternalError(
                                "Property '$name' (JVM signature: $signature) not resolved in $container:" +
                                    (if (members.length == 0) " no members found" else "\n" + members)
                            )
                        }
                        mostVisible.first() as PropertyDescriptor
                    } else {
                        // The single-match case needs no ordering by visibility.
                        matching.single() as PropertyDescriptor
                    }
                }
            }
            27 -> {
                val upperBounds = (receiver as KTypeParameterImpl).a.getUpperBounds()
                // Wraps each upper bound in a KTypeImpl with a null second argument, keeping the
                // declared order of the bounds.
                upperBounds.map { KTypeImpl(it as KotlinType, null) }
            }
            28 -> {
                val scope = receiver as GivenFunctionsMemberScope
                val declaredFunctions = scope.h()
                val fakeOverrides = ArrayList<CallableMemberDescriptor>(3)
                val supertypes = scope.b.i().c()
                val inherited = ArrayList<Any?>()
                for (type in supertypes) {
                    // Gathers the members of every supertype's scope into one list; duplicates
                    // between supertypes are kept here and sorted out by OverridingUtil below.
                    inherited.addAll(ResolutionScope.DefaultImpls.a((type as KotlinType).r(), null, 3))
                }
                val byName = inherited.filterIsInstance<CallableMemberDescriptor>().groupBy { it.getName() }
                for ((name, descriptors) in byName) {
                    // Functions and properties sharing a name are handled as separate groups.
                    for ((isFunction, group) in descriptors.groupBy { it is FunctionDescriptor }) {
                        // Only the function group is checked against declared functions of that
                        // name; properties are compared against an empty list.
                        val declared = if (isFunction) {
                            declaredFunctions.filter { (it as FunctionDescriptor).getName() == name }
                        } else {
                            emptyList()
                        }
                        // The callback object receives the fake overrides created here and adds
                        // them to fakeOverrides.
                        OverridingUtil.e.h(
                            name,
                            group,
                            declared,
                            scope.b,
                            `GivenFunctionsMemberScope$createFakeOverrides$4`(fakeOverrides, scope)
                        )
                    }
                }
                // The result lists declared functions first, then the fake overrides after
                // CollectionsKt.b has processed them.
                declaredFunctions + CollectionsKt.b(fakeOverrides)
            }
            else -> {
                val scope = (receiver as Function0<*>).invoke() as MemberScope
                // An AbstractScopeAdapter is unwrapped once through h(); any other scope is
                // returned as it is.
                if (scope is AbstractScopeAdapter) scope.h() else scope
            }
        }
    }
}
