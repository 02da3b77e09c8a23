/*
 * Composable restart lambda holding an owner, a modifier and a long duration. The constructor
 * chosen fixes the mode. invoke casts owner back to the matching type, then recomposes either the
 * owner content or the connection indicator.
 */
package app.core2;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier2;
import app.ui.progress.ConnectionState;
import app.ui.progress.IndicatorComponents;
import app.selection.ActivationOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// 带时长参数的组件重组调用:
public final class PointerAction implements Function2 {

    public final Object owner;
    public final Modifier2 modifier;
    public final long timeoutMillis;

    /**
     * Always mode 0, whatever the mode argument; owner must be an ActivationOwner for the cast in
     * invoke.
     */
    public PointerAction(ActivationOwner owner, Modifier2 modifier,
                        long timeoutMillis, int mode) {
        this.mode = 0;
        this.owner = owner;
        this.modifier = modifier;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Always mode 1, ignoring the mode argument; timeoutMillis holds the animation duration in
     * this case.
     */
    public PointerAction(ConnectionState indicatorState,
                        long animationDuration, Modifier2 modifier, int mode) {
        this.mode = 1;
        this.owner = indicatorState;
        this.timeoutMillis = animationDuration;
        this.modifier = modifier;
    }

    public final int mode;

    @Override
    public Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) o;
                int dirtyFlags = ComposeHelpers.updateChangedFlags(1);
                // The argument order here is owner, modifier, duration, while the indicator branch
                // passes the duration before the modifier.
                ApproveAgentContinuation.ownerContent(
                    (ActivationOwner) this.owner, this.modifier, this.timeoutMillis, composer, dirtyFlags
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                // The indicator branch uses the fixed changed value 385 rather than 1.
                int dirtyFlags = ComposeHelpers.updateChangedFlags(385);
                IndicatorComponents.indicator(
                    (ConnectionState) this.owner, this.timeoutMillis, this.modifier, composer, dirtyFlags
                );
                return Unit.INSTANCE;
            }
        }
    }
}
