/*
 * Packs unrelated callback bodies behind one (Any?) -> Any? function, from disposing resources and
 * cancelling jobs or HTTP calls to drawing surfaces, setting flags, dispatching routes and looking
 * up built-in classes. The kind fixed at construction picks the branch on each call. Target and
 * argument are cast unchecked, so a kind paired with the wrong objects fails only when invoked.
 * Target is mutable, so one adapter can be re-aimed between calls.
 */
package callbacks

import app.actions.DataHolder
import app.core2.TextFieldState
import app.coroutine.CancellableContinuation
import app.coroutine.Disposable
import app.coroutine.JobHandle
import app.navigation2.CampaignDetailsRoute
import app.ui.state.RenderSupport
import app.ui.state.Surface2
import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import descriptors.DescriptorWrapper
import events.ActionUtils
import flags.FlagHolder
import graphics.CameraCallback
import okhttp3.Call
import java.util.concurrent.CancellationException
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

// Runs one of several callback bodies, selected by [kind], against [target].
class CallbackAdapter(var target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Defaults to kind 5 with no target, so invoking it before target is set casts the argument
     * but sets no flag.
     */
    constructor() : this(null, 5)

    /**
     * Most branches return Unit; kind 8 returns a ClassDescriptor, and the else branch, which
     * catches every kind outside 0 to 9, returns a SimpleType.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (target as FocusedField).handler.handle(p1 as CallableMemberDescriptor)
            Unit
        }
        1 -> {
            (p1 as Surface2?).also { surface2 ->
                (target as TextFieldState).listenerSlot()?.also { listenerSlot ->
                    listenerSlot.surface = surface2
                }
            }
            Unit
        }
        2 -> {
            (target as Surface2).apply {
                (p1 as CameraCallback).values.also { mat4 ->
                    if (isAttached()) {
                        // Drawing happens only while the surface is attached; otherwise this kind
                        // does nothing.
                        RenderSupport.of(this).draw(this, mat4)
                    }
                }
            }
            Unit
        }
        3 -> {
            (target as Disposable).dispose()
            Unit
        }
        4 -> {
            // A null argument leaves the job running; otherwise it must be a Throwable, whose
            // possibly null message becomes the cancellation message.
            if (p1 != null) {
                (target as JobHandle).cancel(CancellationException((p1 as Throwable).message))
            }
            Unit
        }
        5 -> {
            // The cast runs before the target's null check, so a null or non-Boolean argument
            // throws even when there is no flag holder.
            val value = p1 as Boolean
            (target as FlagHolder?)?.flag = value
            Unit
        }
        6 -> {
            (target as Call).cancel()
        }
        7 -> {
            (target as CancellableContinuation<Any?>).resumeWith(result = Result.success(Unit))
        }
        8 -> {
            (target as KotlinBuiltIns).let { kotlinBuiltIns ->
                (p1 as Name).let { name ->
                    (kotlinBuiltIns.k().J(StandardNames.k).r() ?: throw IllegalStateException()).let { memberScope ->
                        NoLookupLocation.FROM_BUILTINS.let { noLookupLocation ->
                            (memberScope as AbstractScopeAdapter).f(name, noLookupLocation).let { classifierDescriptor ->
                                if (classifierDescriptor == null) {
                                    // A missing lookup scope fails earlier with
                                    // IllegalStateException; a missing name fails here, and a
                                    // non-class classifier fails just below.
                                    throw AssertionError("Built-in class ${StandardNames.k.c(name)} is not found")
                                }
                                if (classifierDescriptor is ClassDescriptor) {
                                    classifierDescriptor
                                } else {
                                    throw AssertionError("Must be a class descriptor $name, but was $classifierDescriptor")
                                }
                            }
                        }
                    }
                }
            }
        }
        9 -> {
            ActionUtils.dispatch(target as DataHolder, CampaignDetailsRoute.IdConverter.convert((p1 as MarketingCampaign).id))
            Unit
        }
        else -> (target as DescriptorWrapper).let { descriptorWrapper ->
            (p1 as KotlinTypeRefiner).let { kotlinTypeRefiner ->
                descriptorWrapper.classDescriptor.let { abstractClassDescriptor ->
                    kotlinTypeRefiner.d(abstractClassDescriptor)
                    // The refiner call's result is discarded; the returned value is cast to
                    // SimpleType and throws if it is another type.
                    abstractClassDescriptor.c.invoke() as SimpleType
                }
            }
        }
    }
}
