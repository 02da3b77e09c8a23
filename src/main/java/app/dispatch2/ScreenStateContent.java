/*
 * Applies the same replay pattern to the notification rewards composable. The constructor stores
 * seventeen values, and invoke passes fifteen of them to showNotificationRewards along with the
 * composer and two recomputed flag words. It returns Unit.
 */
package app.dispatch2;

import java.util.List;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeHelpers;
import app.di2.SetupViewModel;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenStateContent implements Function2 {
    public final SetupViewModel state;
    public final long seed;
    public final float width;
    public final RewardInfo colors;
    public final Triple triple;
    public final List items;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function1 onSelect;
    public final Function0 onFourth;
    public final Function0 onFifth;
    public final Function1 onChange;
    /**
     * Two flag words are kept because showNotificationRewards takes two changed-flag arguments.
     */
    public final int flags;
    public final int extraFlags;

    public ScreenStateContent(SetupViewModel state, long seed, float width, RewardInfo colors,
                              Triple triple, List items, boolean enabled, boolean loading,
                              Function0 onFirst, Function0 onSecond, Function0 onThird,
                              Function1 onSelect, Function0 onFourth, Function0 onFifth,
                              Function1 onChange, int flags, int extraFlags) {
        this.state = state;
        this.seed = seed;
        this.width = width;
        this.colors = colors;
        this.triple = triple;
        this.items = items;
        this.enabled = enabled;
        this.loading = loading;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onSelect = onSelect;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onChange = onChange;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only the first word gets its low bit forced on, so flags of 4 become 5; extraFlags goes
        // to updateChangedFlags as stored, with no bit added.
        int changedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
        int extraChangedFlags = ComposeHelpers.updateChangedFlags(this.extraFlags);
        // Order matters: onSelect sits between onThird and onFourth, and several Function0 slots
        // share a type, so reordering would compile yet wire clicks to the wrong actions.
        HomeComposables.showNotificationRewards(state, seed, width, colors, triple, items, enabled, loading, onFirst, onSecond, onThird, onSelect, onFourth, onFifth, onChange, composer, changedFlags, extraChangedFlags);
        return Unit.INSTANCE;
    }
}
