/*
 * Pointer-input handler whose behaviour depends on an integer kind, with two untyped fields whose
 * real types also depend on that kind. Kind 0 wraps a state and a callback into a
 * SwitchingSuspendLambda and runs it through FlowScopes.runScoped. Kind 1 runs a CoroutineTask
 * over a slot state and a text field state. Every other kind runs a ScopedSuspendLambda through
 * PaymentProcessor.process. Each branch passes back COROUTINE_SUSPENDED untouched and otherwise
 * returns Unit.
 */
package app.core2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.camera.CoroutineTask;
import app.compat.TextFieldState;
import app.compose.runtime.MutableState2;
import app.core.MultiHolder;
import app.coroutine.CoroutineRunner;
import app.coroutine.ScopedSuspendLambda;
import app.flow.FlowScopes;
import app.flow.PaymentProcessor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import app.pointer.ScopeImpl;

import app.node.NodeAccess;

import app.platform.ViewTree;

import app.store.ItemStore;

public final class PointerSuspendHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object scope;
    public final Object payload;

    /**
     * Nothing is checked here, so a kind paired with the wrong scope or payload types fails with
     * ClassCastException only when invoke runs.
     */
    public PointerSuspendHandler(int kind, Object scope, Object payload) {
        this.kind = kind;
        this.scope = scope;
        this.payload = payload;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                MutableState2 state = (MutableState2) this.scope;
                Function1 onClick = (Function1) this.payload;
                SwitchingSuspendLambda slot = new SwitchingSuspendLambda(state, onClick, 1);
                Object invoked = FlowScopes.runScoped(pointerScope, null, slot, continuation, 7);
                // As in the other branches, a result that is not the suspend marker becomes Unit.
                if (invoked != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    invoked = Unit.INSTANCE;
                }
                return invoked;
            }
            case 1: {
                SlotState slot2 = (SlotState) this.scope;
                TextFieldState state2 = (TextFieldState) this.payload;
                Object run = CoroutineRunner.run(new CoroutineTask(pointerScope, slot2, state2, null, 1), continuation);
                if (run != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    run = Unit.INSTANCE;
                }
                return run;
            }
            // Reached for any kind other than 0 and 1, such as 2 or -1. The pointer scope must be
            // a ScopeImpl; getClass acts as a null check, and its root node is wrapped in a
            // MultiHolder for the lambda.
            default: {
                ScopeImpl scope3 = (ScopeImpl) pointerScope;
                scope3.getClass();
                ViewTree node = NodeAccess.nodeOf(scope3).rootNode;
                MultiHolder holder = new MultiHolder(node);
                ItemStore store = (ItemStore) this.scope;
                SlotState slot3 = (SlotState) this.payload;
                Object process = PaymentProcessor.process(pointerScope, new ScopedSuspendLambda(store, holder, slot3, null), continuation);
                if (process != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    process = Unit.INSTANCE;
                }
                return process;
            }
        }
    }
}
