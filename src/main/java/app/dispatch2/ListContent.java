/*
 * Composable content for a list bottom sheet: invoke forwards the stored items, item-click
 * callback and retry callback to HomeComposables. It picks the location sheet for case 0 and the
 * biller sheet for any other index.
 */
package app.dispatch2;

import java.util.List;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final int caseIndex;
    public final List items;
    public final Function1 onItemClick;
    public final Function0 onRetry;

    /**
     * The fourth int argument is not stored; only caseIndex chooses the sheet.
     */
    public ListContent(List items, Function1 onItemClick, Function0 onRetry, int unused, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (caseIndex) {
            case 0:
                int changedFlags = ComposeHelpers.updateChangedFlags(1);
                HomeComposables.showLocationSheet(items, onItemClick, onRetry, composer, changedFlags);
                return Unit.INSTANCE;

            default:
                int changedFlags2 = ComposeHelpers.updateChangedFlags(1);
                HomeComposables.showBillerSheet(items, onItemClick, onRetry, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
