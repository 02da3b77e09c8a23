/*
 * Captures every argument of the home body composable and replays it when invoked with a composer,
 * so the home screen can be passed around as a (Composer, Integer) content lambda. All fields are
 * final and set once in the constructor, and invoke reads them unchanged and returns Unit.
 */
package app.dispatch2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeHelpers;
import app.di2.SetupViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final SpendViewModel viewModelState;
    public final SetupViewModel state;
    public final Function1 onEvent;
    public final Function1 onNavigate;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function0 onFifth;
    public final Function1 onSelect;
    /**
     * Changed-flag bits captured from the original call and reused on every invocation.
     */
    public final int flags;

    public ScreenContent(SpendViewModel viewModelState, SetupViewModel state, Function1 onEvent,
                         Function1 onNavigate, boolean enabled, boolean loading,
                         Function0 onFirst, Function0 onSecond, Function0 onThird,
                         Function0 onFourth, Function0 onFifth, Function1 onSelect, int flags) {
        this.viewModelState = viewModelState;
        this.state = state;
        this.onEvent = onEvent;
        this.onNavigate = onNavigate;
        this.enabled = enabled;
        this.loading = loading;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The low bit is forced on before updateChangedFlags, so flags of 6 become 7; the incoming
        // changed value is only null-checked.
        int changedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
        // Argument order must match showHomeBody's parameter list exactly. The five Function0
        // slots share a type, as do the Function1 slots, so a swap would still compile but wire
        // the wrong actions.
        HomeComposables.showHomeBody(viewModelState, state, onEvent, onNavigate, enabled, loading, onFirst, onSecond, onThird, onFourth, onFifth, onSelect, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
