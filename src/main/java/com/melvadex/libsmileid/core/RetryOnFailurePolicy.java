/*
 * Holds a count and a wait with no logic of its own; the max getters return the same two fields as
 * the plain getters.
 */
package com.melvadex.libsmileid.core;

/**
 * How often a failed submission is tried again and how long to wait before each new try, in
 * milliseconds.
 */
public class RetryOnFailurePolicy {
    /** One attempt and no retry. */
    public static final RetryOnFailurePolicy SINGLE_ATTEMPT = new RetryOnFailurePolicy(1, 0);
    /**
     * Same values as the no-argument constructor, 3 and 5000 ms. The constants are shared
     * instances with public setters, so a change made through one is seen by every holder.
     */
    public static final RetryOnFailurePolicy DEFAULT = new RetryOnFailurePolicy(3, 5000);

    private int retryCount;
    private long retryTimeout;

    public RetryOnFailurePolicy() {
        this(3, 5000);
    }

    /**
     * Values are stored unchecked, so zero or negative numbers are accepted.
     */
    public RetryOnFailurePolicy(int retryCount, long retryTimeout) {
        this.retryCount = retryCount;
        this.retryTimeout = retryTimeout;
    }

    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public long getRetryTimeout() { return retryTimeout; }
    public void setRetryTimeout(long retryTimeout) { this.retryTimeout = retryTimeout; }

    public int getMaxRetryCount() { return retryCount; }

    public long getMaxRetryTimeout() { return retryTimeout; }

    @Override
    public String toString() {
        return "RetryOnFailurePolicy{retryCount=" + retryCount + ", retryTimeout=" + retryTimeout + "}";
    }
}
