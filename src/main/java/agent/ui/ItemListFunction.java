/*
 * Serves as a two-argument function that draws a list: kind 0 passes the stored items, scroll
 * state and click callback to AgentScreens.AgentList, and any other kind passes them to
 * ActivationComposables.ActivationList. Both branches use the composer cast from the first
 * argument and the value a3.c_2.v(49). The Integer second argument is unboxed but not used, and
 * the call returns Unit.a.
 */
package agent.ui;

import app.compose.runtime.p_2;
import app.compose.runtime.v1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import activation.screen.ActivationComposables;

public final class ItemListFunction implements Function2 {
    public final int kind;
    public final List items;
    public final v1_2 scrollState;
    public final Function1 onClick;

    /**
     * The fourth int argument is never stored or read, so only kind decides which list is drawn.
     */
    public ItemListFunction(List list, v1_2 state, Function1 function1, int ignored, int kind) {
        this.kind = kind;
        this.items = list;
        this.scrollState = state;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                ((Integer) obj2).intValue();
                int v = a3.c_2.v(49);
                AgentScreens.AgentList(items, scrollState, onClick, composer, v);
                return Unit.a;
            default:
                p_2 composer2 = (p_2) obj;
                ((Integer) obj2).intValue();
                int v2 = a3.c_2.v(49);
                ActivationComposables.ActivationList(items, scrollState, onClick, composer2, v2);
                return Unit.a;
        }
    }
}
