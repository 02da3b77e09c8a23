/*
 * Immutable bundle of six keyboard action callbacks, compared by reference identity. The full
 * constructor stores each callback as given. The mask constructor always leaves onAction, onDone
 * and onNext null, and nulls each of the other three when its mask bit is set. DEFAULT is built
 * through the mask constructor, with every callback null.
 */
package app.core2;

import app.actions.KeyboardActionCallback;

import kotlin.jvm.functions.Function1;

// 键盘操作回调:
public final class KeyboardActions {
    public static final KeyboardActions DEFAULT;
    public final Function1 onCapitalization;
    public final Function1 onAction;
    public final Function1 onDone;
    public final Function1 onNext;
    public final Function1 onPrevious;
    public final Function1 onSend;

    /**
     * Three parameters are KeyboardActionCallback but go into Function1 fields, so that type must
     * be a Function1 subtype for this to compile.
     */
    public KeyboardActions(Function1 onCapitalization, KeyboardActionCallback onAction,
                           KeyboardActionCallback onDone, KeyboardActionCallback onNext,
                           Function1 onPrevious, Function1 onSend) {
        this.onCapitalization = onCapitalization;
        this.onAction = onAction;
        this.onDone = onDone;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onSend = onSend;
    }

    // 构造函数重载（按位掩码置空回调）:
    public KeyboardActions(Function1 onCapitalization, Function1 onPrevious, Function1 onSend, int defaultsMask) {
        // Bit 1 clears onCapitalization, 0x10 clears onPrevious and 0x20 clears onSend; e.g. mask
        // 0x11 keeps only onSend.
        this((defaultsMask & 1) != 0 ? null : onCapitalization, null, null, null,
            (defaultsMask & 0x10) != 0 ? null : onPrevious,
            (defaultsMask & 0x20) != 0 ? null : onSend);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KeyboardActions other)) return false;
        // Identity comparison, so two instances holding equal but distinct lambdas are unequal.
        return onCapitalization == other.onCapitalization
            && onAction == other.onAction
            && onDone == other.onDone
            && onNext == other.onNext
            && onPrevious == other.onPrevious
            && onSend == other.onSend;
    }

    @Override
    public int hashCode() {
        // Folds each field hash in with multiplier 31, counting null as 0; an all-null instance
        // such as DEFAULT hashes to 0.
        int result = (onCapitalization != null ? onCapitalization.hashCode() : 0) * 31;
        result = (result + (onAction != null ? onAction.hashCode() : 0)) * 31;
        result = (result + (onDone != null ? onDone.hashCode() : 0)) * 31;
        result = (result + (onNext != null ? onNext.hashCode() : 0)) * 31;
        result = (result + (onPrevious != null ? onPrevious.hashCode() : 0)) * 31;
        result = (result + (onSend != null ? onSend.hashCode() : 0));
        return result;
    }

    static {
        // Mask 63 covers bits 1, 0x10 and 0x20, and the passed callbacks are null anyway, so all
        // six fields end up null.
        DEFAULT = new KeyboardActions(
            null, null,
            null, 63
        );
    }
}
