/*
 * Builds the body of a job status request from six strings collected by a Builder. build() passes
 * the Builder to the private constructor, which calls createJsonObject once to copy each string
 * under its own key. getJsonObject returns that object, and add can put more keys onto it
 * afterwards.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** A job status request, kept with the status it asked for. */
public class UploadJobStatusJson implements JsonBuilder {
    private final JSONObject jsonObject = new JSONObject();
    /**
     * The Builder is held by reference, but the object is filled only during construction, so
     * later setter calls on the Builder don't change it.
     */
    private final Builder b;

    private UploadJobStatusJson(Builder builder) throws JSONException {
        this.b = builder;
        createJsonObject();
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        jsonObject.put(key, value);
    }

    @Override
    public void createJsonObject() throws JSONException {
        // An unset value is null here, and JSONObject.put then leaves that key out of the body
        // instead of writing it.
        jsonObject.put("user_id", b.userId);
        jsonObject.put("smile_client_id", b.smileClientId);
        jsonObject.put("last_enrolled_job_id", b.lastEnrolledJobId);
        jsonObject.put("job_id", b.jobId);
        jsonObject.put("sec_key", b.secKey);
        // timestamp is sent as whatever string setTimeStamp received; nothing here formats or
        // checks it.
        jsonObject.put("timestamp", b.timeStamp);
    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public static class Builder {
        private String userId;
        private String smileClientId;
        private String lastEnrolledJobId;
        private String jobId;
        private String secKey;
        private String timeStamp;

        public Builder setUserId(String value) { this.userId = value; return this; }
        public Builder setSmileClientId(String value) { this.smileClientId = value; return this; }
        public Builder setLastEnrolledJobId(String value) { this.lastEnrolledJobId = value; return this; }
        public Builder setJobId(String value) { this.jobId = value; return this; }
        public Builder setSecKey(String value) { this.secKey = value; return this; }
        public Builder setTimeStamp(String value) { this.timeStamp = value; return this; }

        /** Returns null when the values can't be put into JSON. */
        public UploadJobStatusJson build() {
            try {
                return new UploadJobStatusJson(this);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
