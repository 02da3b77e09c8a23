/*
 * One pointer input handler class whose seven behaviours are picked by kind in invoke. target
 * holds each behaviour's object and is cast to the type that branch needs, so a mismatched pair
 * fails only when invoke runs. Every branch starts one suspending call with the composer and a
 * newly built lambda object, then returns COROUTINE_SUSPENDED if that call suspended and Unit
 * otherwise. ContextMenuController uses kind 0 with itself as target.
 */
package app.contextmenu;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.dispatch2.n0_2;
import app.dispatch2.r_2;

import app.core.l_2;

import app.core2.h1_2;
import app.core2.n1_2;

import h4.k0;
import h4.x_2;

import app.coroutine.g0_2;
import app.coroutine.u1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import o1.i_2;
import o1.j;
import o1.y_2;

import app.flow.a3_2;
import app.flow.b3_2;

// Pointer input handler whose behaviour is selected by kind; target is the object the handler works on
public final class ContextMenuGestureHandler implements PointerInputEventHandler {

    public final int kind;

    public final Object target;

    /**
     * kind is not checked here: 0 to 5 pick their own branch and every other value reaches
     * default.
     */
    public ContextMenuGestureHandler(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(x_2 composer, Continuation continuation) {
        switch (this.kind) {
            case 0 -> {
                // Function reference to the controller's tryShowContextMenu, wrapped in h2.b_2 and
                // handed to b3_2.b along with the composer.
                r_2 functionReference = new r_2(1, (ContextMenuController) this.target, ContextMenuController.class, "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 18);

                Object onTap = b3_2.b(composer, new h2.b_2(0, null, functionReference), continuation);
                // Returning the marker unchanged lets the coroutine machinery resume later, and
                // any other result becomes Unit.
                return onTap == CoroutineSingletons.COROUTINE_SUSPENDED ? onTap : Unit.a;
            }
            case 1 -> {
                Object onTap = b3_2.b(composer, new u1_2((l2.a) this.target, null, 1), continuation);
                return onTap == CoroutineSingletons.COROUTINE_SUSPENDED ? onTap : Unit.a;
            }
            case 2 -> {
                Object onTap = b3_2.b(composer, new i_2((j) this.target, null, 0), continuation);
                return onTap == CoroutineSingletons.COROUTINE_SUSPENDED ? onTap : Unit.a;
            }
            case 3 -> {
                y_2 state = (y_2) this.target;
                o1.x_2 handler = new o1.x_2(state, null);
                in.g_2 gestureLambda = new in.g_2(state, 25);
                l_2 defaults = a3_2.a;
                Object result = g0_2.d(new n0_2(composer, handler, null, null, gestureLambda, null), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 4 -> {
                h2.b_2 onTap = new h2.b_2(1, null, (Function1) this.target);

                // Unlike the other branches, this one needs the composer to be a k0 and calls its
                // D0 directly.
                Object invoke = ((k0) composer).D0(onTap, continuation);
                return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.a;
            }
            case 5 -> {
                Object result = g0_2.d(new h1_2(composer, (n1_2) this.target, null), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            default -> {
                Object result = g0_2.d(new um.e_2(composer, (z1.x_2) this.target, null, 17), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
        }
    }

}
