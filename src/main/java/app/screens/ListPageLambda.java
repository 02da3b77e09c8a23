/*
 * Draws a page of items through one of two renderers. The constructor captures a modifier, the
 * item list, a click callback and a selector, and each invoke with a composer passes those same
 * three values, plus the composer, to the chosen renderer and then returns Unit.
 */
package app.screens;

import app.compose.runtime.c_2;
import app.compose.runtime.p_2;

import app.tagged.GridRenderer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core4.ListRenderer;

import modifiers.Modifier2;

/**
 * Composable content lambda; {@code classId} selects the list or the grid renderer.
 */
public final class ListPageLambda implements Function2 {

    public final List items;

    public final Function1 onItemClick;

    public final Modifier2 state;
    public final int classId;

    public ListPageLambda(Modifier2 state, List items, Function1 onItemClick, int i, int classId) {
        this.classId = classId;
        this.state = state;
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        // Only classId 0 selects ListRenderer. Every other value, including negatives, falls
        // through to GridRenderer, so classId 1 and classId 7 both draw a grid.
        switch (i) {
            case 0:
                ListRenderer.render(this.state, this.items, this.onItemClick, composer, c_2.v(1));
                break;
            default:
                GridRenderer.render(this.state, this.items, this.onItemClick, composer, c_2.v(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
