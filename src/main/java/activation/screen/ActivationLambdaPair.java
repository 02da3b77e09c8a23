/*
 * Function2 used as a composable callback that renders one of two screens from values captured at
 * construction. Each constructor fixes mode and packs its arguments into shared Object-typed
 * fields, whose meaning depends on mode. invoke switches on mode, casts the fields back to the
 * types that constructor stored, and forwards them with the first invoke argument to the matching
 * render call. Fields must therefore hold what their mode's constructor puts there, or the casts
 * in invoke fail with ClassCastException.
 */
package activation.screen;

import app.compose.runtime.c2_2;
import app.compose.runtime.v1_2;
import app.ui.compose.InputWrapper;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import s3.r_2;
import u1.i1_2;
import x2.t4_2;

import java.util.List;

public final class ActivationLambdaPair implements Function2 {
    // 0 renders the SIM list, any other value the surrounding layout.
    public final int mode;
    public final Object data;
    public final int index;
    public final Object state;
    public final Object theme;
    public final Function2 content;
    public final Object options;
    public final Object onFirst;
    public final Object onSecond;
    public final Function primaryAction;
    public final Function secondaryAction;

    /**
     * Mode 0 constructor: index carries the selected subscription id, and the flags argument is
     * not kept because invoke builds its own change value.
     */
    public ActivationLambdaPair(List simCards, int selectedSubscriptionId, Function1 onShowIccidChanged, r_2 onTogglePasswordVisibility, Function2 dropdownFieldFactory, InputWrapper style, Function1 onSimSubmit, Function1 onUssdRequestError, Function0 onPrimary, Function0 onSecondary, int flags) {
        this.mode = 0;
        this.data = simCards;
        this.index = selectedSubscriptionId;
        this.state = onShowIccidChanged;
        this.theme = onTogglePasswordVisibility;
        this.content = dropdownFieldFactory;
        this.options = style;
        this.onFirst = onSimSubmit;
        this.onSecond = onUssdRequestError;
        this.primaryAction = onPrimary;
        this.secondaryAction = onSecondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                List simCards = (List) data;
                Function1 onShowIccidChanged = (Function1) state;
                r_2 onTogglePasswordVisibility = (r_2) theme;
                InputWrapper style = (InputWrapper) options;
                Function1 onSimSubmit = (Function1) onFirst;
                Function1 onUssdRequestError = (Function1) onSecond;
                Function0 onPrimary = (Function0) primaryAction;
                Function0 onSecondary = (Function0) secondaryAction;
                a3.p_2 composer = (a3.p_2) obj;
                ((Integer) obj2).getClass();
                // The change value for the SIM list is derived from the fixed 3073 rather than
                // from any stored field, so it is the same on every call.
                int changed = a3.c_2.v(3073);
                SimScreens.ChildSimList(simCards, index, onShowIccidChanged, onTogglePasswordVisibility, content, style, onSimSubmit, onUssdRequestError, onPrimary, onSecondary, composer, changed);
                return Unit.INSTANCE;
            default:
                // In mode 1, data, state, onFirst, onSecond, theme, options and both action fields
                // hold the layout inputs, while index holds the caller's change bits rather than a
                // list position.
                m1.c_2 isActivating = (m1.c_2) data;
                c2_2 mainActivityNavigator = (c2_2) state;
                v1_2 castPlayer = (v1_2) onFirst;
                v1_2 activationData = (v1_2) onSecond;
                n3.q_2 snackbarHostState = (n3.q_2) theme;
                i1_2 modifier = (i1_2) options;
                i3.b_2 activationHeroCard = (i3.b_2) primaryAction;
                i3.b_2 heroLogo = (i3.b_2) secondaryAction;
                a3.p_2 composer2 = (a3.p_2) obj;
                ((Integer) obj2).getClass();
                // Sets bit 0 of the stored change bits before a3.c_2.v, so a stored 6 is passed on
                // as 7 and a stored 7 stays 7.
                t4_2.c(isActivating, mainActivityNavigator, castPlayer, activationData, snackbarHostState, modifier, activationHeroCard, heroLogo, content, composer2, a3.c_2.v(index | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1 constructor: its parameter order differs from the mode 0 one, and content is the one
     * Function2 field that both modes pass straight through.
     */
    public ActivationLambdaPair(m1.c_2 isActivating, c2_2 mainActivityNavigator, v1_2 castPlayer, v1_2 activationData, n3.q_2 snackbarHostState, i1_2 modifier, i3.b_2 activationHeroCard, i3.b_2 heroLogo, Function2 content, int changed) {
        this.mode = 1;
        this.data = isActivating;
        this.state = mainActivityNavigator;
        this.onFirst = castPlayer;
        this.onSecond = activationData;
        this.theme = snackbarHostState;
        this.options = modifier;
        this.primaryAction = activationHeroCard;
        this.secondaryAction = heroLogo;
        this.content = content;
        this.index = changed;
    }
}
