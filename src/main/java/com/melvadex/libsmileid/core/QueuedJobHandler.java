/*
 * Holds pending configs in first-in, first-out order; each dequeueNextJob submits at most one, so
 * the caller sets the pace by calling it once per finished job.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Sends queued jobs one after another through the same SIDNetworkRequest; the request asks for
 * the next one when a job ends, whatever its outcome. Failed tags are kept.
 */
class QueuedJobHandler {
    private final SIDNetworkRequest mNetworkRequest;
    private final Queue<SIDConfig> mJobs = new LinkedList<>();
    private final Queue<String> mFailedTags = new LinkedList<>();
    /**
     * Once set it stays set: later dequeues drop what they poll instead of submitting it, even
     * jobs enqueued after the cancel.
     */
    private boolean mCancel = false;

    QueuedJobHandler(Context context, SIDNetworkRequest networkRequest, SIDConfig config) {
        mNetworkRequest = networkRequest;
        mJobs.add(config);
    }

    public void enqueueJob(SIDConfig config) {
        mJobs.add(config);
    }

    public void dequeueNextJob() {
        SIDConfig next = mJobs.poll();
        if (!mCancel && next != null) {
            mNetworkRequest.submit(next);
        }
    }

    public void enqueueError(SIDException e) {
        // The tag comes from the exception itself, and repeats are kept.
        mFailedTags.add(e.getFailedTag());
    }

    /**
     * Counts waiting configs only, so it is false while the last job is still running.
     */
    public boolean hasMoreTags() {
        return !mJobs.isEmpty();
    }

    public void cancel() {
        mJobs.clear();
        mCancel = true;
    }
}
