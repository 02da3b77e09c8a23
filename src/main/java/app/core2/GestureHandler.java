/*
 * Pointer-input handler that packages its captured coroutine scope, pointer holder and two mutable
 * states into helper objects on each invoke, then runs one ActionCoroutine on the given
 * PointerInputScope. startBlock goes with the scope and pointer holder into an EmptySlotValue,
 * endBlock goes into a CameraState, and the pointer scope goes into a FlowState. The run uses the
 * caller's continuation, so the handler stays suspended for as long as that coroutine does.
 */
package app.core2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.camera.CameraState;
import app.compose.runtime.ActionCoroutine;
import app.compose.runtime.MutableState2;
import app.coroutine.CoroutineRunner;
import app.coroutine.CoroutineScope;
import app.core.MultiCaseSuspendLambda;
import app.flow.FlowScopes;
import app.flow.FlowState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.interaction.ScopeHolder;

public final class GestureHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;
    public final MutableState2 startBlock;
    public final ScopeHolder pointerState;
    public final MutableState2 endBlock;

    public GestureHandler(CoroutineScope scope, MutableState2 startBlock, ScopeHolder pointerState, MutableState2 endBlock) {
        this.scope = scope;
        this.startBlock = startBlock;
        this.pointerState = pointerState;
        this.endBlock = endBlock;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        ScopeHolder pointerState = this.pointerState;
        CoroutineScope coroutineScope = this.scope;
        MutableState2 startBlock = this.startBlock;
        // Fresh helper objects are built on every invoke.
        EmptySlotValue slot = new EmptySlotValue(coroutineScope, startBlock, pointerState, null);
        MutableState2 endBlock = this.endBlock;
        CameraState camera = new CameraState(endBlock, 7);
        MultiCaseSuspendLambda scope = FlowScopes.defaultAction;
        FlowState flow = new FlowState(pointerScope);
        Object activity = CoroutineRunner.run(new ActionCoroutine(pointerScope, slot, camera, flow, null), continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This follows the Kotlin suspend convention: the COROUTINE_SUSPENDED marker is passed
        // back so the caller resumes later through the continuation, and any other result is
        // replaced by Unit because the coroutine's value is not used.
        if (activity != coroutineSingletons) {
            activity = Unit.INSTANCE;
        }
        if (activity == coroutineSingletons) {
            return activity;
        }
        return Unit.INSTANCE;
    }
}
