/*
 * LRU cache weighted by each resource's getSize that passes evicted resources to the attached
 * cache's recycler and shrinks when memory-trim levels arrive.
 */
package memory;

import load.ApproveAgentContinuation;

import db.Cancellable;
import db.PassengerListContent;

import lru.BoundedLruCache;

public final class ResourceLruCache extends BoundedLruCache {
  public Cancellable cache;

  @Override
  public final int sizeOf(Object value) {
    PassengerListContent resource = (PassengerListContent)value;
    // A null value still weighs 1, so it takes up space toward maxSize.
    return resource == null ? 1 : resource.getSize();
  }

  @Override
  public final void onItemEvicted(Object key, Object value) {
    ApproveAgentContinuation key2 = (ApproveAgentContinuation)key;
    PassengerListContent oldValue = (PassengerListContent)value;
    // With no attached cache, evicted values are simply dropped without recycling.
    if (cache != null && oldValue != null) {
      cache.recycler.recycle(oldValue, true);
    }
  }

  public final void onTrimMemory(int level) {
    // Background or worse: drop everything
    if (level >= 40) {
      trimToSize(0L);
    } else {
      // UI hidden or running critical: keep half
      if (level < 20 && level != 15) {
        return;
      }

      long size;
      // maxSize is read under this instance's monitor; a maxSize of 100 trims to 50.
      synchronized (this) {
        size = maxSize;
      }

      trimToSize(size / 2L);
    }
  }

  public ResourceLruCache(long maxSize) {
    super(maxSize);
  }
}
