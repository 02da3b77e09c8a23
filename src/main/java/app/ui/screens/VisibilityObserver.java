/*
 * Lifecycle observer that adds one entry to a shared list or removes it as lifecycle events
 * arrive, and checks contains so the entry is never added twice.
 */
package app.ui.screens;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import nodes.ContentOwner;

public final class VisibilityObserver implements LifecycleEventObserver {

   public final boolean keepOnStart;
   /**
    * The list is mutated in place, so whoever holds it sees each add and remove.
    */
   public final List observers;
   public final ContentOwner observer;


   public VisibilityObserver(boolean keepOnStart, List observers, ContentOwner observer) {
      this.keepOnStart = keepOnStart;
      this.observers = observers;
      this.observer = observer;
   }

   // Keeps the entry in the list between ON_START and ON_STOP; with keepOnStart it is added on any event.
   @Override
   public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      // With keepOnStart, an ON_STOP event first re-adds a missing entry, and the check below then
      // removes it, so the list ends without the entry.
      if(this.keepOnStart && !this.observers.contains(this.observer)) {
         this.observers.add(this.observer);
      }

      List list = this.observers;
      if(event == Lifecycle.Event.ON_START && !list.contains(this.observer)) {
         this.observers.add(this.observer);
      }

      if(event == Lifecycle.Event.ON_STOP) {
         this.observers.remove(this.observer);
      }

   }
}
