package com.melvadex.libsmileid.net.model.status;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.JsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract the job result in response
 */

public class StatusResponse implements JsonResponse<StatusResponse>, Parcelable {
    /**
     * Lists and result start non-null, so the getters never return null before parsing.
     */
    private boolean success;
    private List<String> errors = new ArrayList<>();
    private List<String> userErrors = new ArrayList<>();
    private long timestamp;
    private String signature;
    private String jobComplete;
    private String jobSuccess;
    private Result result = new Result();
    private String rawJsonString = "";
    private String error = "";
    /**
     * Collects the custom partner params of every history entry and of the result. On a duplicate
     * key the later write wins. History is parsed before the result's params, so the result's
     * value is kept. This map is not written to the parcel.
     */
    private Map<String, String> additionalProperties = new HashMap<>();
    private List<History> histories = new ArrayList<>();
    private String jobStatusUrl;
    private String jobStatusRequest;

    public StatusResponse() {
    }

    /**
     * Puts a history entry of the payload in the given history object
     * @param history object to fill
     * @param data history entry json
     * @return the filled history object
     */

    private History getHistory(History history, JSONObject data) {

        // optString gives "" for a missing key, so absent fields become "" rather than null.
        history.setResultCode(data.optString("ResultCode"));
        history.setResultText(data.optString("ResultText"));
        history.setResultType(data.optString("ResultType"));
        history.setSmileJobID(data.optString("SmileJobID"));
        history.setJSONVersion(data.optString("JSONVersion"));
        history.setIsFinalResult(data.optString("IsFinalResult"));
        history.setConfidenceValue(data.optString("ConfidenceValue"));
        history.setIsMachineResult(data.optString("IsMachineResult"));
        history.setIDType(data.optString("IDType"));
        history.setCountry(data.optString("Country"));
        history.setIDNumber(data.optString("IDNumber"));

        // Fills the entry's own default PartnerParams in place. Its custom keys also go into this
        // response's additionalProperties.
        JSONObject partnerParams = data.optJSONObject("PartnerParams");
        if (partnerParams != null) {
            setPartnerParamsData(partnerParams, history.getPartnerParams());
        }

        return history;
    }

    /**
     * Converts json Array to List of strings
     *
     * @param list list to add the values to
     * @param array json array to read
     */
    private void jsonArrayToList(List<String> list, JSONArray array) {
        // A null array leaves the list unchanged. Values are appended to what the list already
        // holds.
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                // String.valueOf turns non-string entries into text, for example 12 becomes "12".
                // A failing entry is logged and skipped, and the rest are still read.
                list.add(String.valueOf(array.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the history entries of the payload in the histories list
     * @param jsonHistoryArray history json array
     */

    private void setHistoryData(JSONArray jsonHistoryArray) {

        // A missing or empty "history" leaves histories unchanged.
        if (jsonHistoryArray == null || jsonHistoryArray.length() == 0) {
            return;
        }
        for (int i = 0; i < jsonHistoryArray.length(); i++) {
            try {
                // Each entry must be a JSON object. The cast is not covered by the JSONException
                // catch.
                histories.add(getHistory(new History(), (JSONObject) jsonHistoryArray.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the return payload in a partnerParams object
     * @param response partner params json
     * @param partnerParams object to fill
     * @return the filled partnerParams object, or null if none was given
     */
    private PartnerParams setPartnerParamsData(@NonNull JSONObject response, PartnerParams partnerParams) {
        // With no target object nothing is filled and null is returned.
        if (partnerParams == null) {
            return null;
        }
        partnerParams.setUserId(response.optString("user_id"));
        partnerParams.setEnrolledJobId(response.optString("job_id"));
        // optInt gives 0 when job_type is missing or not numeric. A numeric string such as "5"
        // becomes 5.
        partnerParams.setJobType(response.optInt("job_type"));

        Iterator<String> iter = response.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            // Every other key becomes a custom value. Nested objects or arrays are stored as their
            // json text.
            if (!key.equals("user_id") && !key.equals("job_id") && !key.equals("job_type")) {//do not include user_id, job_id and job_type as custom properties
                String value = response.optString(key);
                additionalProperties.put(key, value);
                partnerParams.additionalValue(key, value);
            }
        }
        return partnerParams;
    }

    /**
     * Puts the return payload in a result object
     * @param response result json
     * @return the given json, or null if none was given
     */
    private JSONObject setResultData(JSONObject response) {
        // Without a "result" object the default Result stays, with "" fields and confidence "0".
        if (response == null) {
            return null;
        }
        result.setResultText(response.optString("ResultText"));
        result.setResultType(response.optString("ResultType"));
        result.setSmileJobID(response.optString("SmileJobID"));
        result.setJSONVersion(response.optString("JSONVersion"));
        result.setIsFinalResult(response.optString("IsFinalResult"));
        result.setConfidenceValue(response.optString("ConfidenceValue"));
        result.setIsMachineResult(response.optString("IsMachineResult"));

        return response;
    }

    /**
     * Puts the return payload in this status response
     * @param response payload json
     * @return the given json, or null if none was given
     */
    private JSONObject setStatusDataResponse(JSONObject response) {
        if (response == null) {
            return null;
        }

        error = response.optString("error");
        // optBoolean gives false when missing and also accepts the string "true". optLong gives 0
        // when missing.
        success = response.optBoolean("success");
        timestamp = response.optLong("timestamp");
        signature = response.optString("signature");
        // Kept as strings and compared to "true" later. A json boolean true becomes "true" through
        // optString.
        jobComplete = response.optString("job_complete");
        jobSuccess = response.optString("job_success");
        jsonArrayToList(errors, response.optJSONArray("errors"));
        jsonArrayToList(userErrors, response.optJSONArray("user_errors"));

        return response;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. additionalProperties is not
     * part of the parcel, so it comes back empty.
     */
    public StatusResponse(Parcel in) {
        // The boolean travels as one byte, 1 for true and 0 for false.
        success = in.readByte() != 0;
        errors = in.createStringArrayList();
        userErrors = in.createStringArrayList();
        timestamp = in.readLong();
        signature = in.readString();
        jobComplete = in.readString();
        jobSuccess = in.readString();
        result = in.readParcelable(Result.class.getClassLoader());
        rawJsonString = in.readString();
        error = in.readString();
        // Pairs with writeTypedList; both use the History parcel layout.
        histories = in.createTypedArrayList(History.CREATOR);
        jobStatusUrl = in.readString();
        jobStatusRequest = in.readString();
    }

    public static final Creator<StatusResponse> CREATOR = new Creator<StatusResponse>() {
        @Override
        public StatusResponse createFromParcel(Parcel in) {
            return new StatusResponse(in);
        }

        @Override
        public StatusResponse[] newArray(int size) {
            return new StatusResponse[size];
        }
    };

    public Map<String, String> getAdditionalProperties() {
        return additionalProperties;
    }

    public String getError() {
        return error;
    }

    public List<String> getErrors() {
        return errors;
    }

    public List<History> getHistories() {
        return histories;
    }

    public String getJobStatusRequest() {
        return jobStatusRequest;
    }

    public String getJobStatusUrl() {
        return jobStatusUrl;
    }

    @Override
    public String getRawJsonString() {
        return rawJsonString;
    }

    public Result getResult() {
        return result;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String getTag() {
        return this.getClass().getName();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<String> getUserErrors() {
        return userErrors;
    }

    /**
     * Determines if job processing is complete, determines based on its return value
     *
     * @return true if json file has a return value of "true" for job_complete property, false otherwise
     */
    public boolean isJobComplete() {
        // Only the exact string "true" counts; a missing key gives "" and so false.
        return "true".equals(jobComplete);
    }

    /**
     * Determines if a job was successful, determines based on its return value
     *
     * @return true if json file has a return value of "true" on job_success property, false otherwise
     */
    public boolean isJobSuccess() {
        return "true".equals(jobSuccess);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setJobStatusRequest(String jobStatusRequest) {
        this.jobStatusRequest = jobStatusRequest;
    }

    public void setUrl(String jobStatusUrl) {
        this.jobStatusUrl = jobStatusUrl;
    }

    /**
     * Writes parcel for StatusResponse object
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeStringList(errors);
        dest.writeStringList(userErrors);
        dest.writeLong(timestamp);
        dest.writeString(signature);
        dest.writeString(jobComplete);
        dest.writeString(jobSuccess);
        dest.writeParcelable(result, flags);
        dest.writeString(rawJsonString);
        dest.writeString(error);
        dest.writeTypedList(histories);
        dest.writeString(jobStatusUrl);
        dest.writeString(jobStatusRequest);
    }

    /**
     * Converts StatusResponse payload to StatusResponse object
     * @param sidResponse response holding the json payload
     * @return this object filled from the payload, or null if there is no payload
     * @throws JSONException if the payload is not valid json
     */
    @Override
    public StatusResponse fromSIDResponse(SIDResponse sidResponse) throws JSONException{
        StatusResponse response = null;
        String payload = null;

        // A null response or empty payload returns null and leaves all fields as they were.
        if (sidResponse != null && !TextUtils.isEmpty(sidResponse.getPayload())) {
            payload = sidResponse.getPayload();
            // Set before parsing, so it holds the payload even when the JSONObject constructor
            // throws JSONException.
            rawJsonString = payload;

            // Create the actual object the end users need to consume easily and with clarity
            // of how it works

            JSONObject statusDataResponse = setStatusDataResponse(new JSONObject(payload));
            JSONObject resultJSONObject = setResultData(statusDataResponse.optJSONObject("result"));
            // Runs before the result's partner params are read, so on a shared key the result's
            // value ends up in additionalProperties.
            setHistoryData(statusDataResponse.optJSONArray("history"));
            if (resultJSONObject != null) {
                JSONObject partnerParams = resultJSONObject.optJSONObject("PartnerParams");
                if (partnerParams != null) {
                    setPartnerParamsData(partnerParams, result.getPartnerParams());
                }
            }
            // Returns this same instance; a second call appends to errors, userErrors and
            // histories again.
            response = this;
        }

        return response;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
