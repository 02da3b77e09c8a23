/*
 * A plain immutable holder. Callers check isSuccess, then read the payload for either the reply
 * body or the error JSON.
 */
package com.melvadex.java.network;

/**
 * The outcome of one HTTP call made by SIDHttpNet: whether it succeeded, its status code and the
 * body it returned.
 */
public class SIDResponse {
    private final boolean success;
    /**
     * Set to 0 when the call failed before any reply, as SIDHttpNet.failure does.
     */
    private final int httpStatusCode;
    private final String payload;

    public SIDResponse(boolean success, int httpStatusCode, String payload) {
        this.success = success;
        this.httpStatusCode = httpStatusCode;
        this.payload = payload;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getPayload() {
        return payload;
    }
}
