/*
 * Turns the JSON payload of an upload response into typed fields. fromSIDResponse keeps the raw
 * payload, parses it, and fills the fields through setUploadDataResponse. It then returns the same
 * object, so the getters read whatever the most recent successful parse stored.
 */
package com.melvadex.libsmileid.net.model.uploadData;

import android.text.TextUtils;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.net.model.JsonResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDataResponse implements JsonResponse<UploadDataResponse> {
    private String uploadUrl;
    private String smileJobId;
    private String refId;
    private CameraConfig cameraConfig;
    private int code;
    private String error;
    private String rawJsonString = "";
    private Map<String, String> additionalProperties = new HashMap();

    public UploadDataResponse() {
    }

    /**
     * Missing keys do not cause an error: optString gives an empty string and optInt gives 0, so
     * an absent "code" reads as 0.
     */
    private void setUploadDataResponse(JSONObject resp) {
        this.uploadUrl = resp.optString("upload_url");
        this.smileJobId = resp.optString("smile_job_id");
        this.refId = resp.optString("ref_id");
        this.code = resp.optInt("code");
        this.error = resp.optString("error");

    }

    /**
     * A null response or an empty payload returns null instead of this, so callers must check for
     * null; a payload that is not valid JSON throws JSONException.
     */
    public UploadDataResponse fromSIDResponse(SIDResponse sidResponse) throws JSONException {
        // Convert SIDResponse to a JSONObject
        if (sidResponse != null && !TextUtils.isEmpty(sidResponse.getPayload())) {
            // The raw text is stored before parsing, so getRawJsonString still holds it even if
            // the JSONObject constructor then throws.
            rawJsonString = sidResponse.getPayload();
            JSONObject json = new JSONObject(rawJsonString);
            setUploadDataResponse(json);
            return this;
        }
        return null;
    }

    public Map<String, String> getAdditionalProperties() {
        return this.additionalProperties;
    }


    public CameraConfig getCameraConfig() {
        return this.cameraConfig;
    }

    public int getCode() {
        return this.code;
    }

    public String getError() {
        return this.error;
    }

    public String getRawJsonString() {
        return this.rawJsonString;
    }


    public String getRefId() {
        return this.refId;
    }

    public String getSmileJobId() {
        return this.smileJobId;
    }


    public String getTag() {
        return this.getClass().getName();
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }
}
