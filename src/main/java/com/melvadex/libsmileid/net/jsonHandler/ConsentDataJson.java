/*
 * Fills one JSON object in the constructor from the Builder's values, then hands out that same
 * object; add can put more keys onto it afterwards.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The consent the user gave for a job: which information, for which partner and job. */
public class ConsentDataJson implements JsonBuilder {
    private final JSONObject jsonObject = new JSONObject();
    /**
     * Kept after construction, so calling createJsonObject again rebuilds from the Builder's
     * current values and overwrites the same keys.
     */
    private final Builder b;

    private ConsentDataJson(Builder builder) throws JSONException {
        this.b = builder;
        createJsonObject();
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        // A key that is already present is replaced.
        jsonObject.put(key, value);
    }

    @Override
    public void createJsonObject() throws JSONException {
        if (b.partnerParams != null) {
            // The partner params are turned into a string and parsed back into a nested object; a
            // failure here propagates to build, which then returns null.
            jsonObject.put("partner_params", new JSONObject(b.partnerParams.toJsonString()));
        }
        if (b.authResponse != null) {
            // Both keys are left out when no auth response was set.
            jsonObject.put("smile_client_id", b.authResponse.getSmileClientId());
            jsonObject.put("timestamp", b.authResponse.getTimestamp());
        }
        // Set to true unconditionally; no Builder value changes it.
        jsonObject.put("consent_granted", true);
        jsonObject.put("info_categories", new JSONArray(b.infoCategories));
    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public static class Builder {
        private PartnerParams partnerParams;
        private AuthSmileResponse authResponse;
        private List<String> infoCategories;

        public Builder setPartnerParams(PartnerParams value) { this.partnerParams = value; return this; }
        public Builder setAuthResponse(AuthSmileResponse value) { this.authResponse = value; return this; }
        public Builder setInfoCategories(List<String> value) { this.infoCategories = value; return this; }

        /** Returns null when the values can't be put into JSON. */
        public ConsentDataJson build() {
            try {
                return new ConsentDataJson(this);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
