/*
 * Assembles the JSON metadata that is zipped with a job's images, using the values held in a
 * Builder. The setters only store the parts. build() runs the private constructor, which calls
 * createJsonObject once to copy those parts under fixed keys. getJsonObject returns the finished
 * object, and add can put more keys onto it afterwards.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import com.melvadex.libsmileid.net.model.uploadData.UploadDataResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The metadata file zipped with a job's images: what the server needs to run the job. */
public class PackageInfoIJson implements JsonBuilder {
    private final JSONObject jsonObject = new JSONObject();
    /**
     * The builder is held by reference. createJsonObject reads its fields as they stand while
     * build() runs, and later setter calls don't reach the finished object.
     */
    private final Builder b;

    private PackageInfoIJson(Builder builder) throws JSONException {
        this.b = builder;
        createJsonObject();
    }

    @Override
    public void add(String key, Object value) throws JSONException {
        // JSONObject.put replaces any value already under key, including the values
        // createJsonObject wrote.
        jsonObject.put(key, value);
    }

    @Override
    public void createJsonObject() throws JSONException {
        // Without an upload reply, smile_job_id and ref_id are left out entirely rather than
        // written empty.
        if (b.lambdaResponse != null) {
            jsonObject.put("smile_job_id", b.lambdaResponse.getSmileJobId());
            jsonObject.put("ref_id", b.lambdaResponse.getRefId());
        }
        // A part whose setter was never called is null here. JSONObject.put with a null value
        // drops the key, so the finished object simply lacks that key.
        jsonObject.put("package_information", b.jsPackageInformation);
        jsonObject.put("misc_information", b.jsMisc);
        jsonObject.put("consent_information", b.jsConsent);
        jsonObject.put("id_info", b.sidUserIdInfo);
        // existing_user is always written, as false unless setExistingUser(true) was called.
        jsonObject.put("existing_user", b.existingUser);
        jsonObject.put("images", b.images);
    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public static class Builder {
        private UploadDataResponse lambdaResponse;
        private JSONObject jsPackageInformation;
        private JSONObject jsMisc;
        private JSONObject jsConsent;
        private JSONObject sidUserIdInfo;
        private JSONArray images;
        private boolean existingUser;

        public Builder setLambdaResponse(UploadDataResponse lambdaResponse) { this.lambdaResponse = lambdaResponse; return this; }
        public Builder setJsPackageInformation(JSONObject value) { this.jsPackageInformation = value; return this; }
        public Builder setJsMisc(JSONObject value) { this.jsMisc = value; return this; }
        public Builder setJsConsent(JSONObject value) { this.jsConsent = value; return this; }
        public Builder setSIDUserIdInfo(JSONObject value) { this.sidUserIdInfo = value; return this; }
        public Builder setImages(JSONArray value) { this.images = value; return this; }
        public Builder setExistingUser(boolean value) { this.existingUser = value; return this; }

        /** Returns null when the values can't be put into JSON. */
        public PackageInfoIJson build() {
            try {
                return new PackageInfoIJson(this);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
