/*
 * Uploads idle job tags one at a time. The queue is filled from the file manager's idle tags, and
 * each dequeue posts a 200 ms delayed poll that writes the tag into the shared config and submits
 * it through the network request. When the queue runs dry, idle tags are read again and uploading
 * resumes. cancel empties both queues and stops that refill, and failed tags from reported errors
 * are collected separately.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.melvadex.libsmileid.exception.SIDException;

import java.util.LinkedList;
import java.util.Queue;

class AllJobsQueueHandler {

    private final SIDNetworkRequest mNetworkRequest;
    private final SIDConfig mConfig;
    private Queue<String> mTagQueue;
    private Queue<String> mFailedTagQueue = new LinkedList<>();
    private ISIDFileManager fileManager;
    private final Context mContext;
    private boolean mCancel = false;
    private int count = 0;
    private Handler handler;

    public AllJobsQueueHandler(Context context, SIDNetworkRequest networkRequest, SIDConfig config) {
        this.fileManager = new SIFileManager();
        this.handler = new Handler();
        this.mContext = context;
        this.mNetworkRequest = networkRequest;
        this.mConfig = config;
        // The shared config is switched to single-attempt retries for the whole queued run.
        this.mConfig.updateRetryOnfailurePolicy(RetryOnFailurePolicy.SINGLE_ATTEMPT);
        this.mTagQueue = new LinkedList<>(fileManager.getIdleTags(context, true));
    }

    private void reloadIdleTags() {
        if (mCancel) {
            return;
        }

        // Tags found on re-read are appended and one upload is scheduled; the folder cleanup runs
        // whether or not any were found.
        if (!fileManager.getIdleTags(mContext, true).isEmpty()) {
            mTagQueue.addAll(fileManager.getIdleTags(mContext, true));
            upload();
        }

        fileManager.clearInvalidFolders(mContext);
    }

    private synchronized void upload(String tag) {
        // poll on an empty queue returns null, which this check drops without submitting anything.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        mConfig.setTag(tag);
        mConfig.setRefId(tag);
        mConfig.save();
        mNetworkRequest.submitFromQueue(mConfig);
    }

    public void cancel() {
        mFailedTagQueue.clear();
        mTagQueue.clear();
        mCancel = true;
    }

    public void dequeueNextJob() {
        if (mTagQueue.isEmpty()) {
            reloadIdleTags();
            return;
        }

        upload();
    }

    public void enqueueError(SIDException e) {
        mFailedTagQueue.add(e.getFailedTag());
    }

    public boolean hasMoreTags(){
        return mTagQueue.size() > 0;
    }

    private void upload() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                upload(mTagQueue.poll());
            }
        }, 200);
    }
}
