/*
 * Gathers disposable items until one dispose call, after which the container stays disposed and
 * any item offered to add is disposed at once instead. The strategy fixed at construction picks
 * the store in the shared items field: a g_2 for 0, a LinkedList otherwise, created on first add
 * and dropped on dispose. Each method reads the volatile disposed flag without a lock, then
 * rechecks it under the object's monitor before touching items. dispose detaches the store under
 * the lock, disposes each item outside it, and throws gathered failures only after all items were
 * tried.
 */
package rx.disposable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.n_2;

import du.g_2;

import app.ui.common.ComposeHelpers;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Container that manages {@link DisposableItem} instances, providing thread-safe
 * add/remove semantics. When {@link #dispose} is called, all items are disposed.
 *
 * Uses either an open hash set or a linked list.
 */
public final class DisposableContainer implements DisposableItem {

    /** 0 keeps the items in an open hash set, any other value in a linked list. */
    public final int strategy;

    /**
     * Only ever changes from false to true, and only under the monitor, so a true read outside the
     * lock is final and lets callers skip locking.
     */
    public volatile boolean disposed;
    @Nullable
    public Object items;

    public DisposableContainer(int strategy) {
        this.strategy = strategy;
    }

    /**
     * Adds a DisposableItem to this container. If the container is already disposed,
     * the item is immediately disposed instead.
     *
     * @param item the DisposableItem item to add
     * @return true if the item was added, false if rejected due to disposed state
     */
    public boolean add(@NonNull DisposableItem item) {
        switch (strategy) {
            case 0: {
                g_2 hashSet;
                // The unlocked read is a fast path; the repeat inside synchronized catches a
                // dispose that ran between the two reads.
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            hashSet = (g_2) items;
                            if (hashSet == null) {
                                hashSet = new g_2();
                                // 16 slots with a load factor of 0.75
                                int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                                hashSet.b = capacity - 1;
                                hashSet.d = (int) (0.75F * capacity);
                                hashSet.a_2 = new Object[capacity];
                                items = hashSet;
                            }
                            hashSet.a(item);
                            return true;
                        }
                    }
                }
                // Reached when disposed is seen before or inside the lock; disposing the item here
                // keeps a rejected item from being left undisposed.
                item.dispose();
                return false;
            }
            default: {
                List linkedList;
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            // A LinkedList accepts the same item more than once, and dispose then
                            // disposes each copy.
                            linkedList = (LinkedList) items;
                            if (linkedList == null) {
                                linkedList = new LinkedList<>();
                                items = linkedList;
                            }
                            linkedList.add(item);
                            return true;
                        }
                    }
                }
                item.dispose();
                return false;
            }
        }
    }

    /**
     * Removes a DisposableItem from this container.
     * @return true if the item was present and removed.
     */
    public boolean remove(@NonNull DisposableItem item) {
        switch (strategy) {
            case 0: {
                rt.a.a(item, "Disposable item is null");
                // After dispose the store is gone, so false is returned without locking.
                if (this.disposed) {
                    return false;
                }
                synchronized (this) {
                    if (!this.disposed) {
                        g_2 hashSet = (g_2) this.items;
                        if (hashSet != null) {
                            Object[] table = hashSet.a_2;
                            int mask = hashSet.b;
                            // The hash is multiplied and its upper 16 bits XORed into the lower
                            // ones, so masking keeps the index within 0..mask, 0..15 for a 16-slot
                            // table, while depending on all bits.
                            int hashCode = item.hashCode() * -1640531527;
                            int index = (hashCode ^ hashCode >>> 16) & mask;
                            Object obj = table[index];
                            if (obj != null) {
                                if (!obj.equals(item)) {
                                    // Linear probing until the item or an empty slot is found
                                    Object next;
                                    do {
                                        // Addition binds tighter than &, so from slot 15 with mask
                                        // 15 the probe wraps to slot 0.
                                        index = index + 1 & mask;
                                        next = table[index];
                                        // An empty slot ends the probe run, meaning the item is
                                        // absent.
                                        if (next == null) {
                                            return false;
                                        }
                                    } while (!next.equals(item));
                                    // The match uses equals, not identity, and the index of the
                                    // matching slot is what is passed on with the table.
                                    hashSet.c(table, index, mask);
                                } else {
                                    hashSet.c(table, index, mask);
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return false;
            }
            default: {
                boolean removed = false;
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList list = (LinkedList) this.items;
                            // LinkedList.remove drops only the first equal element, so an item
                            // added twice stays once after one remove.
                            if (list != null && list.remove(item)) {
                                removed = true;
                            }
                        }
                    }
                }
                return removed;
            }
        }
    }

    /**
     * Removes the given DisposableItem from this container and disposes it.
     *
     * @param item the DisposableItem item to remove and dispose
     * @return true if the item was present and removed
     */
    public boolean removeAndDispose(@NonNull DisposableItem item) {
        // Disposes only what this call actually removed; an absent item, or any item once the
        // container is disposed, is left alone and false returned.
        switch (strategy) {
            case 0: {
                boolean z;
                if (remove(item)) {
                    item.dispose();
                    z = true;
                } else {
                    z = false;
                }
                return z;
            }
            default: {
                boolean z;
                // In the list strategy the item is cast to au.n_2 before disposal, so items passed
                // here must be of that type or the cast throws.
                if (remove(item)) {
                    ((n_2) item).dispose();
                    z = true;
                } else {
                    z = false;
                }
                return z;
            }
        }
    }

    @Override
    public void dispose() {
        switch (strategy) {
            case 0: {
                // The hash strategy follows the same detach-then-dispose steps, in disposeItems.
                disposeItems();
                return;
            }
            default: {
                List list;
                if (!disposed) {
                    synchronized (this) {
                        // A second dispose that lost the race returns here, so items are disposed
                        // by one caller only.
                        if (disposed) {
                            return;
                        }
                        disposed = true;
                        list = (LinkedList) items;
                        // Clearing items under the lock means later add and remove calls see
                        // disposed and never reach the old list.
                        items = null;
                    }
                    // Disposal runs after the monitor is released, so item dispose code never runs
                    // while this container's lock is held.
                    if (list != null) {
                        List<Throwable> errors = null;
                        for (Object obj : list) {
                            try {
                                ((DisposableItem) obj).dispose();
                            } catch (Throwable th) {
                                // Any throwable that ComposeHelpers.rethrowIfFatal returns from is
                                // gathered and the loop moves on, so one failing item does not
                                // stop the rest.
                                ComposeHelpers.rethrowIfFatal(th);
                                if (errors == null) {
                                    errors = new ArrayList<>();
                                }
                                errors.add(th);
                            }
                        }
                        // One failure is thrown as what du.d_2.c returns for it; two or more are
                        // wrapped together in a single CompositeException.
                        if (errors != null) {
                            if (errors.size() == 1) {
                                throw du.d_2.c(errors.get(0));
                            }
                            throw new CompositeException(errors);
                        }
                    }
                }
                return;
            }
        }
    }

    private void disposeItems() {
        if (disposed) {
            return;
        }
        g_2 hashSet;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            hashSet = (g_2) items;
            items = null;
        }
        if (hashSet != null) {
            List<Throwable> errors = null;
            // Walks the raw table array, so items are disposed in slot order rather than add
            // order, and the instanceof test skips empty slots.
            for (Object obj : hashSet.a_2) {
                if (obj instanceof DisposableItem) {
                    try {
                        ((DisposableItem) obj).dispose();
                    } catch (Throwable th) {
                        ComposeHelpers.rethrowIfFatal(th);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(th);
                    }
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw du.d_2.c(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }
}
