/*
 * Central image loader. The constructor builds a fixed chain of seven request handlers, the weak
 * target maps, and a reference queue whose cleanup thread reports collected targets to the main
 * handler. enqueueAndSubmit records which Action owns a target and passes it to the dispatcher;
 * deliver hands the outcome back to that Action. A new request for a target already mapped to a
 * different Action cancels the older one.
 */
package app.imageloader;

import app.dispatch.Dispatcher;

import app.wrap.ObjectWrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import j$.util.DesugarCollections;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class Picasso {
    /**
     * Shared by every instance; each constructor hands it to a new CleanupThread.
     */
    public static final MainHandler MAIN_HANDLER = new MainHandler(Looper.getMainLooper(), 0);
    public final Context context;
    public final Dispatcher dispatcher;
    public final ObjectWrapper cache;
    public final FlowCollector stats;
    public final WeakHashMap targetToAction;
    public final WeakHashMap targetToDeferred;
    public final ReferenceQueue referenceQueue;
    public final Holder requestCodes;
    public final Bitmap.Config defaultConfig;

    public final List requestHandlers;

    public Picasso(Context context, Dispatcher dispatcher, ObjectWrapper cache,
            Holder requestCodes, FlowCollector stats,
            Bitmap.Config defaultBitmapConfig) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.requestCodes = requestCodes;
        this.defaultConfig = defaultBitmapConfig;

        // Seven built-in handlers are added below in a fixed order, then the list is wrapped so it
        // cannot change.
        int builtInHandlers = 7;
        List allRequestHandlers = new ArrayList<RequestHandler>(builtInHandlers);

        allRequestHandlers.add(new ActivationOwner(context, 1));

        allRequestHandlers.add(new BillDetailsContinuation(context));

        allRequestHandlers.add(new CountryCodePicker(context, 0));
        allRequestHandlers.add(new ActivationOwner(context, 0));
        allRequestHandlers.add(new AssetRequestHandler(context));
        allRequestHandlers.add(new CountryCodePicker(context, 1));
        allRequestHandlers.add(
                new NetworkRequestHandler((Applier) dispatcher.applier, stats));
        this.requestHandlers = DesugarCollections.unmodifiableList(allRequestHandlers);

        this.stats = stats;
        this.targetToAction = new WeakHashMap();
        this.targetToDeferred = new WeakHashMap();
        // The queue must exist before the cleanup thread starts polling it; each Picasso starts
        // its own thread.
        this.referenceQueue = new ReferenceQueue();
        new CleanupThread(this.referenceQueue, MAIN_HANDLER).start();
    }

    public final HelpRepository load(String str) {
        // A null path gives a repository with a null Uri, while a blank path such as two spaces
        // throws IllegalArgumentException.
        if (str == null) {
            return new HelpRepository(this, null);
        } else if (str.trim().length() == 0) {
            throw new IllegalArgumentException("Path must not be empty.");
        } else {
            Uri uri = Uri.parse(str);
            return new HelpRepository(this, uri);
        }
    }

    public final Bitmap getCachedBitmap(String key) {
        // Assumes cache.value is a MemoryCache of CacheEntry values; a missing key leaves bitmap
        // null.
        CacheEntry c = (CacheEntry) ((MemoryCache) cache.value).get(key);
        Bitmap bitmap = null;
        if (c != null) {
            bitmap = c.bitmap;
        }

        FlowCollector stats = this.stats;
        // Reports to stats as message 0 for a hit and 1 for a miss.
        if (bitmap != null) {
            stats.handler.sendEmptyMessage(0);
        } else {
            stats.handler.sendEmptyMessage(1);
        }
        return bitmap;
    }

    public final void enqueueAndSubmit(Action action) {
        Object target = action.getTarget();
        if (target != null) {
            // Re-enqueueing the action already mapped to this target skips cancellation, so an
            // action never cancels itself.
            if (targetToAction.get(target) != action) {
                cancelExistingRequest(target);
                targetToAction.put(target, action);
            }
        }
        // Message 1 passes the action to the dispatcher; actions without a live target are
        // submitted too, just not tracked.
        Handler handler = (DispatcherHandler) dispatcher.handler;
        handler.sendMessage(handler.obtainMessage(1, action));
    }

    public final void cancelExistingRequest(Object target) {
        ThreadUtils.checkMain();
        Action action = (Action) targetToAction.remove(target);
        if (action != null) {
            // Cancelling sets the flag that makes deliver drop any later result; message 2 passes
            // the cancelled action to the dispatcher.
            action.cancel();
            Handler handler = (DispatcherHandler) dispatcher.handler;
            handler.sendMessage(handler.obtainMessage(2, action));
        }
        if (target instanceof ImageView) {
            ImageView imageView = (ImageView) target;
            CategoryMapper deferredRequestCreator = (CategoryMapper) targetToDeferred.remove(imageView);
            if (deferredRequestCreator != null) {
                // Detaches the deferred creator from its target and view, and removes its attach
                // and pre-draw listeners.
                deferredRequestCreator.target = null;
                ImageView targetImageView = (ImageView) deferredRequestCreator.viewRef.get();
                if (targetImageView != null) {
                    deferredRequestCreator.viewRef.clear();
                    targetImageView.removeOnAttachStateChangeListener(deferredRequestCreator);
                    ViewTreeObserver vto = targetImageView.getViewTreeObserver();
                    // A dead ViewTreeObserver throws IllegalStateException on removal, so the
                    // listener is removed only while it is alive.
                    if (vto.isAlive()) {
                        vto.removeOnPreDrawListener(deferredRequestCreator);
                    }
                }
            }
        }
    }

    public final void deliver(Bitmap result, LoadedFrom from, Action action, Exception e) {
        // A cancelled action gets neither complete nor error.
        if (action.cancelled) {
            return;
        }
        if (!action.willReplay) {
            targetToAction.remove(action.getTarget());
        }
        if (result != null) {
            // A bitmap result must name its source; a null result goes to error with e, which may
            // itself be null.
            if (from == null) {
                throw new AssertionError("LoadedFrom cannot be null.");
            }
            action.complete(result, from);
        } else {
            action.error(e);
        }
    }

}
