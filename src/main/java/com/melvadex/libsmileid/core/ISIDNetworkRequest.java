package com.melvadex.libsmileid.core;

/** The ways a captured job is sent. */
public interface ISIDNetworkRequest {
    /** Sends the job of the config's tag now. */
    void submit(SIDConfig config);

    /** Sends the job after those already queued. */
    void enqueueSubmit(SIDConfig config);

    /** Sends every job that waits on disk. */
    void submitAll(SIDConfig config);
}
