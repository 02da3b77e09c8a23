/*
 * Undoes one earlier registration when disposed, with kind choosing how owner and listener are
 * interpreted. Each branch casts both stored objects to the types it expects, so a handle built
 * with a mismatched pair fails with a ClassCastException only when dispose runs. Most branches
 * remove the listener from a collection or registration on the owner. A few instead read state at
 * dispose time, clear a reference, or count down shared users before detaching.
 */
package app.camera;

import app.compose.runtime.ComposeState;
import app.compose.runtime.DisposableHandle;
import app.compose.runtime.MutableState2;

import app.core2.ListenerRegistry;

import app.observers.StateObserver;

import app.ui.screens.ScreenRegistry;
import app.ui.screens.VisibilityObserver;

import app.ui2.AnimationCallback;
import app.ui2.AnimationHolder;
import app.ui2.AnimationListener;
import app.ui2.AnimationRegistry;
import app.ui2.AnimationValue;
import app.ui2.Animatable2;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.k0;
import androidx.lifecycle.k_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.z_2;

import app.observe.ObserverEntry;

import kotlin.jvm.functions.Function1;

import app.system.ConfigChangeListener;
import app.system.LowMemoryListener;

import app.view.ViewInsetsCompat;
import app.view.ViewTagCache;

import app.scope.ScopeHolder;
import app.scope.ScopeRemoval;
import app.scope.ScopeValue;

import app.insets.AttachedViewHolder;

import app.nav.ContentOwner;

import app.controllers.ListenerSet;

import app.results.ResultHandlerRegistrar;

import java.util.Iterator;
import java.util.List;

public final class DisposableEffectHandle implements DisposableHandle {
    /**
     * Values 0 to 15 have their own branches; any other value, negatives included, takes the
     * default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object listener;

    public DisposableEffectHandle(int kind, Object owner, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                u_2 lifecycle = (u_2) this.owner;
                StateObserver observer = (StateObserver) this.listener;
                // Hands the stored observer to b on the owner; kind 3 does the same with a
                // different observer type.
                lifecycle.b(observer);
                return;
            }
            case 1: {
                MutableState2 ref = (MutableState2) this.owner;
                // The value is read at dispose time, not at construction, so whatever the state
                // holds now is what gets removed.
                ScopeValue value = (ScopeValue) ref.getValue();
                if (value != null) {
                    ScopeRemoval removal = new ScopeRemoval(value);
                    ScopeHolder holder = (ScopeHolder) this.listener;
                    // A null holder skips the removal, but the reference is still cleared below.
                    if (holder != null) {
                        holder.remove(removal);
                    }
                    // Clearing the reference makes a repeated dispose a no-op, because the null
                    // check above then fails.
                    ref.setValue(null);
                }
                return;
            }
            case 2: {
                ListenerRegistry registry = (ListenerRegistry) this.owner;
                Function1 fn = (Function1) this.listener;
                // If fn is not present in the listeners, the removal changes nothing.
                registry.listeners.remove(fn);
                return;
            }
            case 3: {
                u_2 lifecycle = (u_2) this.owner;
                z_2 observer = (z_2) this.listener;
                lifecycle.b(observer);
                return;
            }
            case 4: {
                k0 liveData = (k0) this.owner;
                ObserverEntry entry = (ObserverEntry) this.listener;
                liveData.j(entry);
                return;
            }
            case 5: {
                AnimationRegistry registry = (AnimationRegistry) this.owner;
                AnimationListener listener = (AnimationListener) this.listener;
                registry.listeners.remove(listener);
                return;
            }
            case 6: {
                Animatable2 observable = (Animatable2) this.owner;
                Animatable2 observer = (Animatable2) this.listener;
                observable.observers.remove(observer);
                return;
            }
            case 7: {
                Animatable2 observable = (Animatable2) this.owner;
                AnimationHolder holder = (AnimationHolder) this.listener;
                // The callback is looked up through the holder's current animation state; when
                // that state is null, nothing is removed.
                AnimationValue animationState = (AnimationValue) holder.animationState.getValue();
                if (animationState != null) {
                    AnimationCallback callback = animationState.callback;
                    observable.callbacks.remove(callback);
                }
                return;
            }
            case 8: {
                Animatable2 observable = (Animatable2) this.owner;
                AnimationCallback callback = (AnimationCallback) this.listener;
                observable.callbacks.remove(callback);
                return;
            }
            case 9: {
                Context context = (Context) this.owner;
                ConfigChangeListener listener = (ConfigChangeListener) this.listener;
                // Goes through getApplicationContext(), so the listener is removed from the
                // application-level context even when owner is some other context.
                context.getApplicationContext().unregisterComponentCallbacks(listener);
                return;
            }
            case 10: {
                Context context = (Context) this.owner;
                LowMemoryListener listener = (LowMemoryListener) this.listener;
                context.getApplicationContext().unregisterComponentCallbacks(listener);
                return;
            }
            case 11: {
                AttachedViewHolder holder = (AttachedViewHolder) this.owner;
                View view = (View) this.listener;
                // Several users share one holder. With a count of 2, the first dispose leaves 1
                // and changes nothing; the second reaches 0 and clears the insets listener, the
                // tag and the attach listener.
                int countAfter = --holder.refCount;
                // The last user detaches the view's listeners.
                if (countAfter == 0) {
                    ViewInsetsCompat.setListener(view, null);
                    ViewTagCache.setTagValue(view, null);
                    view.removeOnAttachStateChangeListener(holder.listener);
                }
                return;
            }
            case 12: {
                ListenerSet set = (ListenerSet) this.owner;
                Object listener = (Object) this.listener;
                set.listeners.remove(listener);
                return;
            }
            case 13: {
                // The host's lifecycle is reached through the ContentOwner at dispose time and
                // cast to d0_2 before b is called with the observer.
                d0_2 lifecycleownerS = (d0_2) ((ContentOwner) this.owner).host.lifecycle;
                VisibilityObserver observer = (VisibilityObserver) this.listener;
                lifecycleownerS.b(observer);
                return;
            }
            case 14: {
                ComposeState state = (ComposeState) this.owner;
                ScreenRegistry handler = (ScreenRegistry) this.listener;
                // Every ContentOwner in the state's current list is removed from the handler's
                // observers. An empty list leaves them untouched, and a null state value fails at
                // iterator().
                Iterator<ContentOwner> iterator = ((List<ContentOwner>) state.getValue()).iterator();
                while (iterator.hasNext()) {
                    ContentOwner item = iterator.next();
                    handler.getObservers().remove(item);
                }
                return;
            }
            case 15: {
                ContentOwner owner = (ContentOwner) this.owner;
                d0_2 lifecycleownerS2 = (d0_2) owner.host.lifecycle;
                k_2 handler = (k_2) this.listener;
                lifecycleownerS2.b(handler);
                return;
            }
            default: {
                // Covers kind 16 and above as well as negatives; the lifecycle is taken from the
                // registrar's owner's host.
                ResultHandlerRegistrar ownerS = (ResultHandlerRegistrar) this.owner;
                d0_2 lifecycleownerS3 = (d0_2) ownerS.owner.host.lifecycle;
                k_2 handler = (k_2) this.listener;
                lifecycleownerS3.b(handler);
            }
        }
    }
}
