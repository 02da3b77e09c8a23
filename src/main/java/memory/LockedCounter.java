/*
 * Pairs a count with a ReentrantLock; nothing here acquires the lock.
 */
package memory;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
  public final ReentrantLock lock = new ReentrantLock();
  public int count;
}
