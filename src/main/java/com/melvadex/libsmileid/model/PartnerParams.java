package com.melvadex.libsmileid.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Partner-side job parameters. They are sent as JSON through toJsonString and passed between
 * components as a Parcelable.
 */
public class PartnerParams implements InterchangeFormat, Parcelable {
    //Tags
    private static final String JOB_ID = "job_id";
    private static final String USER_ID = "user_id";
    private static final String JOB_TYPE = "job_type";

    // JSON Objects
    private JSONObject jsonObject;

    private String userId = "";
    private String jobId = "";
    /**
     * -1 marks a job type that has not been set, and clear() restores it.
     */
    private int jobType = -1;

    private String currentHash;

    private Map<String, String> addtionalValues = new HashMap<>();

    public PartnerParams() {
        jsonObject = new JSONObject();
        currentHash = snapshot();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: userId, jobId, jobType, entry
     * count, then key/value pairs. Changing one side without the other shifts every later read.
     */
    public PartnerParams(Parcel parcel) {
        jsonObject = new JSONObject();
        currentHash = snapshot();
        this.userId = parcel.readString();
        this.jobId = parcel.readString();
        this.jobType = parcel.readInt();

        for (int i = 0, size = parcel.readInt(); i < size; i++) {
            String key = parcel.readString();
            String value = parcel.readString();

            this.addtionalValues.put(key, value);
        }
    }

    //Add additional value
    public PartnerParams additionalValue(String name, String value) {
        addtionalValues.put(name, value);
        return this;
    }

    /**
     * Gets additional values for the partner parameters
     *
     * @return additional values
     */
    public Map<String, String> getAddtionalValues() {
        // Returns the live map, so changes the caller makes show up in the next toJsonString.
        return addtionalValues;
    }

    /**
     * Returns the enrolled job id
     *
     * @return the job id
     */
    public String getEnrolledJobId() {
        // Shares the jobId field with getJobId, so the enrolled and current job ids are always the
        // same value.
        return jobId;
    }

    /**
     * Returns the Job Id for current job
     *
     * @return job id of the current job
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * Returns the job type of the current job
     *
     * @return job type of the current job
     */
    public int getJobType() {
        return jobType;
    }

    /**
     * Returns the user id of current user
     *
     * @return current user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Checks if values of the partner parameters are set or not
     *
     * @return true if any of the partner parameters are set, false otherwise
     */
    public boolean isSet() {
        // Compares the current field values with the snapshot held in currentHash. jsonObject and
        // currentHash take no part in the comparison.
        return !currentHash.equals(snapshot());
    }

    private String snapshot() {
        return "userId='" + userId + "', jobId='" + jobId + "', jobType=" + jobType +
            ", addtionalValues=" + addtionalValues;
    }

    /**
     * Removes the specified additional value from the map by key
     *
     * @param key: key of the additional value
     */
    public void removeAdditionalValue(String key) {
        addtionalValues.remove(key);
    }

    public void setEnrolledJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Sets the job id
     *
     * @param jobId : Job ID
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Sets the job type
     *
     * @param jobType: Job Type
     */
    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    /**
     * Sets the User Id
     *
     * @param id: user id
     */
    public void setUserId(String id) {
        this.userId = id;
    }

    @Override
    public void clear() {
        this.userId = "";
        this.jobId = "";
        this.jobType = -1;
        this.addtionalValues = new HashMap<>();
        currentHash = snapshot();
    }

    /**
     * Puts the additional values into the JSON object
     */
    private void getMapContent() throws JSONException {

        // Runs after the fixed keys are put, so an additional value named user_id, job_id or
        // job_type replaces the fixed value.
        for (String key : addtionalValues.keySet()) {
            jsonObject.put(key, addtionalValues.get(key));
        }
    }

    /**
     * Converts the partner parameters into a JSON string
     *
     * @return String format of PartnerParams
     */
    @Override
    public String toJsonString() throws JSONException {
        // jsonObject is rebuilt on each call, so only the current keys appear in the output.
        // These puts also show in toString.
        jsonObject = new JSONObject();
        jsonObject.put(USER_ID, userId);
        jsonObject.put(JOB_ID, jobId);
        jsonObject.put(JOB_TYPE, jobType);
        getMapContent();
        return String.valueOf(jsonObject);
    }

    @Override
    public String toString() {
        return "PartnerParams{" +
            "jsonObject=" + jsonObject +
            ", userId='" + userId + '\'' +
            ", jobId='" + jobId + '\'' +
            ", jobType=" + jobType +
            ", currentHash='" + currentHash + '\'' +
            ", addtionalValues=" + addtionalValues +
            '}';
    }

    public static final Creator<PartnerParams> CREATOR = new Creator<PartnerParams>() {
        @Override
        public PartnerParams createFromParcel(Parcel parcelIn) {
            return new PartnerParams(parcelIn);
        }

        @Override
        public PartnerParams[] newArray(int size) {
            return new PartnerParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.jobId);
        dest.writeInt(this.jobType);

        // The count goes first so the reading constructor knows how many key/value pairs follow.
        dest.writeInt(this.addtionalValues.size());
        for (Map.Entry<String, String> entry : this.addtionalValues.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Expects a string array of keys followed by a Bundle holding a Parcelable under each key. A
     * null parcel gives an empty map, and a key missing from the Bundle maps to null.
     */
    public static <V extends Parcelable> Map<String, V> readMap(Parcel in, Class<? extends V> valueType) {
        Map<String, V> map = new HashMap<>();
        if (in != null) {
            String[] keys = in.createStringArray();
            Bundle vaules = in.readBundle(valueType.getClassLoader());
            for (String key : keys) {
                map.put(key, valueType.cast(vaules.getParcelable(key)));
            }
        }
        return map;
    }
}
