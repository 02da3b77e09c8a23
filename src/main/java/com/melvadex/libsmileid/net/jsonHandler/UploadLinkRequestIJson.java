/*
 * Builds the JSON body of an upload-link request from an earlier auth response, partner parameters
 * and values set by the caller. The Builder collects the values, and build() passes them to the
 * private constructor, which stores them and at once calls createJsonObject, so the JSON is
 * complete when build() returns. createJsonObject parses the auth response's raw JSON again to
 * take its partner_params object, merges the partner's additional values into it, then writes it
 * together with the secret key, timestamp, device model, file name, client id and callback URL.
 * getJsonObject hands out the result, and add can put more keys afterwards.
 */
package com.melvadex.libsmileid.net.jsonHandler;

import android.os.Build;
import android.text.TextUtils;

import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadLinkRequestIJson implements JsonBuilder {
    /**
     * Public key names for the request body; createJsonObject writes the nine from callback_url
     * through retry.
     */
    public static final String CALLBACK_URL = "callback_url";
    public static final String KEY_JSON_SMILE_CLIENT_ID = "smile_client_id";
    public static final String TIMESTAMP = "timestamp";
    public static final String FILE_NAME = "file_name";
    public static final String CAMERA_NAME = "camera_name";
    public static final String MODEL_PARAMETERS = "model_parameters";
    public static final String PARTNER_PARAMS = "partner_params";
    public static final String SEC_KEY = "sec_key";
    public static final String RETRY = "retry";
    public static final String PHONE_MODEL = "phoneModel";
    public static final String IMEI = "imei";
    public static final String PHONE_NUM = "phoneNum";
    public static final String PHONE_MAKE = "phoneMake";
    public static final String PHONE_OS_VERSION = "phoneOSVersion";
    public static final String SMART_SELFIE_GRAY_SCALE = "SmartSelfieImagesGrayscale";

    /**
     * Created when the field is initialised, before the constructor body runs, so createJsonObject
     * always writes into an empty object.
     */
    private JSONObject jsonObject = new JSONObject();
    private String phoneNumber;
    private String referenceID;
    private String deviceId;
    private AuthSmileResponse authResponse;
    private PartnerParams partnerParams;
    private boolean retry;
    private String smileClientId;
    private String callBackUrl;

    @Override
    public void add(String key, Object value) throws JSONException {
        // JSONObject.put replaces any value already under the key, so add can override fields
        // written by createJsonObject.
        jsonObject.put(key, value);
    }

    @Override
    public void createJsonObject() throws JSONException {
        // authResponse must be non-null. An empty or non-JSON raw string throws JSONException,
        // which build() turns into a null result. optJSONObject gives null when partner_params is
        // absent or not an object; the merge below then does nothing and the put with null leaves
        // the key out.
        JSONObject additionalValuesJson = new JSONObject(authResponse.getRawJsonString())
                .optJSONObject(PARTNER_PARAMS);

        // Additional values overwrite keys of the same name from the response: if the response has
        // user_id "a" and the map holds user_id "b", the body carries "b".
        appendAdditionalValues(additionalValuesJson, partnerParams);
        JSONObject modelParameters = new JSONObject();
        modelParameters.put(CAMERA_NAME, Build.MODEL);
        jsonObject.put(SEC_KEY, authResponse.getSecKey());
        // Sent as the string "true" or "false", not as a JSON boolean.
        jsonObject.put(RETRY, String.valueOf(retry));
        jsonObject.put(PARTNER_PARAMS, additionalValuesJson);
        jsonObject.put(TIMESTAMP, authResponse.getTimestamp());
        jsonObject.put(MODEL_PARAMETERS, modelParameters);
        // String concatenation: a reference "abc" gives "abc.zip", and a null reference gives
        // "null.zip".
        jsonObject.put(FILE_NAME, referenceID + ".zip");
        jsonObject.put(KEY_JSON_SMILE_CLIENT_ID, smileClientId);
        // TextUtils.isEmpty is true for both null and "", so a caller URL is used only when it has
        // text; otherwise the auth response's URL is used.
        if (TextUtils.isEmpty(callBackUrl)) {
            jsonObject.put(CALLBACK_URL, authResponse.getCallbackUrl());
        }else {
            jsonObject.put(CALLBACK_URL, callBackUrl);
        }
    }

    /**
     * The parameter hides the field of the same name, so values go into the partner_params object
     * rather than the top-level body; a null on either side makes this a no-op.
     */
    private void appendAdditionalValues(JSONObject jsonObject, PartnerParams
            partnerParams) throws JSONException {
        if (partnerParams != null && jsonObject != null) {
            // Get my props
            Map<String, String> myProps = partnerParams.getAddtionalValues();
            for (Map.Entry<String, String> entry : myProps.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * deviceId and phoneNumber are kept for these getters; createJsonObject does not write them
     * into the body.
     */
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public JSONObject getJsonObject() {
        // Returns the live object, so changes made by a caller alter this instance's JSON.
        return this.jsonObject;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceID() {
        return referenceID;
    }

    private UploadLinkRequestIJson(String phoneNumber, String referenceID, String deviceId,
                                   AuthSmileResponse authResponse, PartnerParams partnerParams,
                                   boolean retry, String smileClientId, String callBackUrl) throws JSONException {
        this.phoneNumber = phoneNumber;
        this.referenceID = referenceID;
        this.deviceId = deviceId;
        this.authResponse = authResponse;
        this.partnerParams = partnerParams;
        this.retry = retry;
        this.smileClientId = smileClientId;
        this.callBackUrl = callBackUrl;
        // Must come after the assignments, since createJsonObject reads every field set above.
        createJsonObject();
    }

    /**
     * Values left unset stay null, or false for retry; setters return the same Builder for
     * chaining and check nothing.
     */
    public static class Builder {
        private String phoneNumber;
        private String referenceID;
        private String deviceId;
        private AuthSmileResponse authResponse;
        private PartnerParams partnerParams;
        private boolean retry;
        private String smileClientId;
        private String callBackUrl;

        public Builder() {
        }

        public UploadLinkRequestIJson build() {
            try {
                return new UploadLinkRequestIJson(phoneNumber, referenceID, deviceId, authResponse,
                        partnerParams, retry, smileClientId, callBackUrl);
            } catch (JSONException e) {
                // Only JSONException is caught; a runtime exception such as a null authResponse
                // still propagates, while a JSONException leads to a null return that callers must
                // check.
                e.printStackTrace();
            }
            return null;
        }

        public Builder setAuthResponse(AuthSmileResponse authResponse) {
            this.authResponse = authResponse;
            return this;
        }

        public Builder setCallBackUrl(String callBackUrl) {
            this.callBackUrl = callBackUrl;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setPartnerParams(PartnerParams partnerParams) {
            this.partnerParams = partnerParams;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setReferenceID(String referenceID) {
            this.referenceID = referenceID;
            return this;
        }

        public Builder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public Builder setSmileClientId(String smileClientId) {
            this.smileClientId = smileClientId;
            return this;
        }
    }
}
