/*
 * Boolean supplier over a ScrollerPosition: mode 0 reports whether offset is still below maximum,
 * and any other mode reports whether offset is above zero.
 */
package app.core2;

import kotlin.jvm.functions.Function0;

// Scroll 可滚动检查:
public final class ScrollableCheck implements Function0 {

    public final int mode;
    public final ScrollerPosition state;

    public ScrollableCheck(ScrollerPosition state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                // 可向前滚动
                ScrollerPosition state = this.state;
                // E.g. offset 0 and maximum 120 gives true here and false in the other mode.
                return state.offset.getFloatValue() < state.maximum.getFloatValue();
            }
            default:
                // 可向后滚动
                return this.state.offset.getFloatValue() > 0.0f;
        }
    }
}
