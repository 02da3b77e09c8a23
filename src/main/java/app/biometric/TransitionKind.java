/*
 * Provides three shared instances with no fields, so FADE, SLIDE and NONE differ only by reference
 * identity.
 */
package app.biometric;

public final class TransitionKind implements PreferenceKeys {
    public static final TransitionKind FADE = new TransitionKind();
    public static final TransitionKind SLIDE = new TransitionKind();
    public static final TransitionKind NONE = new TransitionKind();
}
