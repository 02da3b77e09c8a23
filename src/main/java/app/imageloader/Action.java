/*
 * Base for one image load tied to an optional target. The target is held only weakly, through a
 * RequestWeakReference on the owning Picasso's reference queue, so a collected target can be
 * noticed. Subclasses report through complete or error. cancel only sets a flag, which
 * Picasso.deliver checks before reporting.
 */
package app.imageloader;

import android.graphics.Bitmap;

public abstract class Action {
    public final Picasso picasso;
    public final UpdateHelpContinuation request;
    public final RequestWeakReference targetRef;
    public final boolean noFade;
    public final String key;
    public final Action tag;

    public boolean willReplay;
    public boolean cancelled;

    public Action(Picasso picasso, Object target, UpdateHelpContinuation request, String key, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        // A null target gets no reference, so getTarget returns null and nothing is queued for
        // cleanup.
        this.targetRef = target == null ? null : new RequestWeakReference(this, target, picasso.referenceQueue);
        this.noFade = noFade;
        this.key = key;
        this.tag = this;
    }

    public abstract void complete(Bitmap result, LoadedFrom from);

    public abstract void error(Exception e);

    public void cancel() {
        cancelled = true;
    }

    public final Object getTarget() {
        return targetRef == null ? null : targetRef.get();
    }
}
