package app.events2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Result holder that is either a {@link Success} carrying a value or a {@link Failure}.
 */
public abstract class SideEffect {

    // Returns the wrapped value of a Success, or null for a Failure
    public final Object getValue() {
        if (this instanceof Success) {
            return ((Success) this).value;
        } else if (this instanceof Failure) {
            return null;
        } else {
            // Any subclass other than Success or Failure throws here.
            throw new NoWhenBranchMatchedException();
        }
    }
}
