/*
 * Parses the payload of an auth request into fields held on this object. fromSIDResponse is the
 * entry point: it keeps the raw payload, reads the status, key and error fields, and throws when
 * success is false. On success it fills partner parameters, preferring a job id stored in AppData
 * under the tag, then strips consent_info into a flag and replaces rawJsonString with the stripped
 * JSON. The instance is filled in place and returned, and UploadLinkRequestIJson later parses
 * rawJsonString again to take partner_params.
 */
package com.melvadex.libsmileid.net.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.utils.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthSmileResponse implements JsonResponse<AuthSmileResponse> {
    private String secKey;
    private String timestamp;
    private String callbackUrl;
    private String smileClientId;
    private boolean success;
    private String signature;
    /**
     * Both lists only grow: parsing twice with one instance appends the second response's errors
     * after the first.
     */
    private List<String> errors = new ArrayList<String>();
    private List<String> userErrors = new ArrayList<String>();
    /**
     * Filled field by field by setPartnerParamsValues rather than replaced, so a reference taken
     * earlier sees the new values.
     */
    private PartnerParams partnerParams = new PartnerParams();
    private Map<String, String> additionalProperties = new HashMap<>();
    /**
     * Empty until parsed; after a failed parse it holds the original payload, and after success
     * the JSON without consent_info.
     */
    private String rawJsonString = "";
    private String errorMessage = "";
    private boolean requireConsent = false;
    private String tag;
    private AppData appData;


    /**
     * appData and tag are used only to look up a stored job id in setPartnerParamsValues.
     */
    public AuthSmileResponse(AppData appData, String tag){
        this.appData = appData;
        this.tag = tag;
    }
    private void jsonArrayToList(List<String> list, JSONArray jsonArray) {
        if (jsonArray == null) return;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // String.valueOf turns numbers into text such as "42" and nested JSON into its
                // text; an element that cannot be read is skipped and the loop goes on.
                list.add(String.valueOf(jsonArray.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    private JSONObject setConsentRule(JSONObject jsonObject) {
        JSONObject consentInfo = jsonObject.optJSONObject("consent_info");
        if (consentInfo != null) {
            // Consent is required only when both flags are true; a missing flag reads as false.
            // With no consent_info the earlier value, false by default, stays.
            this.requireConsent = consentInfo.optBoolean("can_access") && consentInfo.optBoolean("consent_required");
        }
        // Removes the key in place, so the object returned is the caller's object, now without
        // consent_info.
        jsonObject.remove("consent_info");
        return jsonObject;
    }

    @NonNull
    private void setJobResponseValues(JSONObject jsonObject) {
        // Missing keys read as false or "", so a payload without success takes the failure path in
        // fromSIDResponse.
        this.success = jsonObject.optBoolean("success");
        this.timestamp = jsonObject.optString("timestamp");
        this.secKey = jsonObject.optString("sec_key");
        this.signature = jsonObject.optString("signature");
        this.callbackUrl = jsonObject.optString("callback_url");
        this.smileClientId = jsonObject.optString("smile_client_id");
        jsonArrayToList(this.errors, jsonObject.optJSONArray("errors"));
        jsonArrayToList(this.userErrors, jsonObject.optJSONArray("user_errors"));
        this.errorMessage = jsonObject.optString("error");
    }

    private void setPartnerParamsValues(JSONObject jsonObject) throws JSONException {
        // getJSONObject throws JSONException when partner_params is missing or not an object;
        // fromSIDResponse rethrows it.
        JSONObject partnerParams = jsonObject.getJSONObject("partner_params");
        if (partnerParams != null) {
            this.partnerParams.setUserId(partnerParams.optString("user_id"));
            this.partnerParams.setEnrolledJobId(partnerParams.optString("job_id"));
            // optInt gives 0 when job_type is missing or not numeric.
            this.partnerParams.setJobType(partnerParams.optInt("job_type"));
            String jobId = appData.getJobIdForTag(this.tag, "");
            // The enrolled id always comes from the response, while the job id prefers the stored
            // one: stored "J1" and response "J2" give enrolled "J2", job "J1"; an empty stored id
            // gives "J2" for both.
            this.partnerParams.setJobId(TextUtils.isEmpty(jobId) ? partnerParams.optString("job_id") : jobId);
        }
    }

    public Map<String, String> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public List<String> getErrors() {
        return errors;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    @Override
    public String getRawJsonString() {
        return this.rawJsonString;
    }

    public String getSecKey() {
        return secKey;
    }

    public String getSignature() {
        return signature;
    }

    public String getSmileClientId() {
        return smileClientId;
    }

    @Override
    public String getTag() {
        // Returns the class name, not the tag passed to the constructor.
        return getClass().getName();
    }

    public String getTimestamp() {
        return timestamp;
    }

    public List<String> getUserErrors() {
        return userErrors;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean requiresConsent() {
        return requireConsent;
    }

    @Override
    public AuthSmileResponse fromSIDResponse(SIDResponse response) {
        // A null response or empty payload yields null without throwing, so callers must handle a
        // null result.
        if (response == null || TextUtils.isEmpty(response.getPayload())) return null;
        rawJsonString = response.getPayload();
        try {
            JSONObject jsonObject = new JSONObject(rawJsonString);
            setJobResponseValues(jsonObject);

            if (!success){
                // The response's error text is used when present, otherwise a fixed message; the
                // error code 29 marks this auth failure.
                SIDException sidException = new SIDException(
                        TextUtils.isEmpty(this.errorMessage) ? "Auth Smile Request Failed" : this.errorMessage);
                sidException.setErrorCode(29);
                throw sidException;
            }

            setPartnerParamsValues(jsonObject);
            // Runs after the partner parameters are read, so rawJsonString, which later requests
            // parse again, no longer carries consent_info.
            rawJsonString = setConsentRule(jsonObject).toString();
            return this;
        } catch (Throwable e) {
            // Catches everything, including the SIDException thrown above, and rethrows it
            // unchanged as its own type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so no ClassCastException occurs; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
