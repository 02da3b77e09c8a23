/*
 * Value wrapper around one i3.b_2, whose equality and hash come entirely from that transition.
 */
package app.render;

public final class FadeInFadeOutItem {
    public final i3.b_2 transition;

    public FadeInFadeOutItem(i3.b_2 lambda) {
        this.transition = lambda;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Matches only another FadeInFadeOutItem whose transition is equal, so it agrees with
        // hashCode.
        if (other instanceof FadeInFadeOutItem) {
            FadeInFadeOutItem that = (FadeInFadeOutItem) other;
            return this.transition.equals(that.transition);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transition.hashCode();
    }

    @Override
    public final String toString() {
        // The key part is always printed as null; only the transition varies between instances.
        return "FadeInFadeOutAnimationItem(key=" + null + ", transition=" + this.transition + ")";
    }
}
