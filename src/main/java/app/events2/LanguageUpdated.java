package app.events2;

import app.widgets.ButtonComposables;

/**
 * Event signalling that the app's language was updated.
 */
public final class LanguageUpdated extends ButtonComposables {
    /**
     * The only shared instance. Equality checks just the type, so every LanguageUpdated equals
     * every other.
     */
    public static final LanguageUpdated INSTANCE = new LanguageUpdated();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LanguageUpdated)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash fits type-only equality, because all instances are equal.
        return 336499742;
    }

    @Override
    public final String toString() {
        return "LanguageUpdated";
    }
}
