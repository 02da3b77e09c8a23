/*
 * Holds the parsed answer of an ID validation request and builds it from an HTTP payload.
 * fromSIDResponse parses the payload twice: once into an org.json JSONObject that keeps the
 * structure as received, and once through Gson into a new instance whose fields come from their
 * SerializedName keys. It then copies the raw text, a fresh JSONObject and the raw FullData object
 * onto that instance. Derived views sit on the parsed fields: isIdValidated checks the result
 * code, and getTimestamp turns the timestamp text into epoch milliseconds.
 */
package com.melvadex.libsmileid.net.model.idValidation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.net.model.JsonResponse;
import com.melvadex.libsmileid.net.model.idValidation.fullData.BaseFullData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class IDValidationResponse implements JsonResponse<IDValidationResponse> {
    // Request results ID types
    private static final String NATIONAL_ID = "NATIONAL_ID";
    private static final String VOTER_ID = "VOTER_ID";
    private static final String PASSPORT = "PASSPORT";
    private static final String DRIVERS_LICENSE = "DRIVERS_LICENSE";
    private static final String TIN = "TIN";
    private static final String SSNIT = "SSNIT";
    private static final String ALIEN_CARD = "ALIEN_CARD";
    private static final String BVN = "BVN";
    private static final String NIN = "NIN";
    private static final String CAC = "CAC";
    // JSON key of the full data object
    private static final String FULL_DATA = "FullData";
    // Country codes
    private static final String COUNTRY_NG = "NG";
    private static final String COUNTRY_KE = "KE";
    private static final String COUNTRY_GH = "GH";
    //Result codes
    private static final int RESULT_CODE_SUCCESS = 1012;
    /**
     * Has no SerializedName key and is not assigned by fromSIDResponse, so it stays false until a
     * caller records the transport outcome through setRequestSucceeded.
     */
    private boolean requestSucceeded;
    /**
     * The raw FullData text and object are filled only by fromSIDResponse, and stay null when the
     * payload has no FullData key.
     */
    private String rawFullDataString;
    private JSONObject rawFullDataJSON;
    private String rawJSONString;
    private JSONObject rawJSONObject;
    @Expose
    @SerializedName("Actions")
    private HashMap<String, String> actions;
    @Expose
    @SerializedName("SmileJobID")
    private String smileJobID;
    @Expose
    @SerializedName("FullData")
    private BaseFullData fullData;
    @Expose
    @SerializedName("ResultCode")
    private int resultCode;
    @Expose
    @SerializedName("ResultText")
    private String resultText;
    @Expose
    @SerializedName("ResultType")
    private String resultType;
    @Expose
    @SerializedName("Source")
    private String source;
    @Expose
    @SerializedName("DOB")
    private String dOB;
    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("Country")
    private String country;
    @Expose
    @SerializedName("PartnerParams")
    private PartnerParams partnerParams;
    @Expose
    @SerializedName("JSONVersion")
    private String jSONVersion;
    @Expose
    @SerializedName("IDType")
    private String iDType;
    @Expose
    @SerializedName("IDNumber")
    private String iDNumber;
    @Expose
    @SerializedName("Photo")
    private String photo;
    @Expose
    @SerializedName("FullName")
    private String fullName;
    /**
     * Primitive boolean, so an absent IsFinalResult key leaves it false.
     */
    @Expose
    @SerializedName("IsFinalResult")
    private boolean isFinalResult;
    @Expose
    @SerializedName("Gender")
    private String gender;
    @Expose
    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("ExpirationDate")
    private String expirationDate;
    /**
     * Kept as text; getTimestamp parses it on demand with the pattern
     * yyyy-MM-dd'T'HH:mm:ss.SSS'Z'.
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    @Expose
    @SerializedName("sec_key")
    private String secKey;

    /**
     * Returns the stored map itself, so changes the caller makes to it show up in this object.
     */
    public HashMap<String, String> getActions() {
        return actions;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getDOB() {
        return dOB;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getIDNumber() {
        return iDNumber;
    }

    public String getIDType() {
        return iDType;
    }

    public boolean getIsFinalResult() {
        return isFinalResult;
    }

    public String getJSONVersion() {
        return jSONVersion;
    }

    public PartnerParams getPartnerParams() {
        return partnerParams;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Null unless fromSIDResponse found a FullData key or setRawFullDataJSON was called.
     */
    public JSONObject getRawFullDataJSON() {
        return rawFullDataJSON;
    }

    /**
     * Get the full data object from the JSON response verbatim
     *
     * @return The raw JSON
     */
    public String getRawFullDataString() {
        return rawFullDataString;
    }

    public JSONObject getRawJSONObject() {
        return rawJSONObject;
    }

    /**
     * Get the exact response JSON verbatim
     * @return Response JSON
     */
    @Override
    public String getRawJsonString() {
        return rawJSONString;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public String getResultType() {
        return resultType;
    }

    public String getSecKey() {
        return secKey;
    }

    public String getSmileJobID() {
        return smileJobID;
    }

    public String getSource() {
        return source;
    }

    public Long getTimestamp() {
        // A new formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe. 'Z' is a quoted literal, so the time zone is set to UTC explicitly
        // rather than using the device default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The return type is a boxed Long, but the method never returns null; a missing timestamp
        // returns this 0 at once.
        Long millis = 0L;
        if (timestamp == null) {
            return millis;
        }
        try {
            // Parsing starts at the beginning of the text and need not consume all of it, so
            // trailing text after the Z is ignored, while a mismatch before that point throws
            // ParseException.
            Date date = format.parse(timestamp);
            millis = date.getTime();
        } catch (ParseException exception) {
            // An unparseable timestamp yields 0
        }

        return millis;
    }

    /**
     * Is this an ID that has been validated/confirmed
     *
     * @return true if ID verification succeeded
     */
    public boolean isIdValidated() {
        // Only result code 1012 counts as validated; any other code gives false, including the
        // default 0 from a response without ResultCode.
        return this.resultCode == RESULT_CODE_SUCCESS;
    }

    /**
     * Did the request succeed
     *
     * @return true if the request succeeded
     */
    public boolean isRequestSucceeded() {
        return this.requestSucceeded;
    }

    public void setActions(HashMap actions) {
        this.actions = actions;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    public void setIDType(String iDType) {
        this.iDType = iDType;
    }

    public void setIsFinalResult(boolean isFinalResult) {
        this.isFinalResult = isFinalResult;
    }

    public void setJSONVersion(String jSONVersion) {
        this.jSONVersion = jSONVersion;
    }

    public void setPartnerParams(PartnerParams partnerParams) {
        this.partnerParams = partnerParams;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Set the raw JSON object for the full data object
     * @param fullDataJSON object
     */
    public void setRawFullDataJSON(JSONObject fullDataJSON) {
        this.rawFullDataJSON = fullDataJSON;
    }

    /**
     * Set the string verbatim representation of the full data JSON
     * @param fullDataString JSON string
     */
    public void setRawFullDataString(String fullDataString) {
        this.rawFullDataString = fullDataString;
    }

    public void setRequestSucceeded(boolean requestSucceeded) {
        this.requestSucceeded = requestSucceeded;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public void setSmileJobID(String smileJobID) {
        this.smileJobID = smileJobID;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Accepts any text; a bad format shows up only later, when getTimestamp returns 0.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * Return an IDValidationResponse from the Http response that came from id
     * validation endpoint
     *
     * @param sidResponse for response
     * @return JSONResponse
     */

    @Override
    public IDValidationResponse fromSIDResponse(SIDResponse sidResponse) throws JSONException {
        // A null response, or a null or empty payload, yields null rather than an instance, so
        // callers must null-check the result.
        if (sidResponse != null && !TextUtils.isEmpty(sidResponse.getPayload())) {
            this.rawJSONString = sidResponse.getPayload();
            // Parsing here first means a payload that is not a JSON object throws JSONException
            // before Gson runs. The receiver keeps this text and object too, while the populated
            // result is the new instance built below.
            rawJSONObject = new JSONObject(rawJSONString);

            // Gson fills a new instance field by field using each SerializedName key; fields with
            // no matching key keep their Java defaults.
            IDValidationResponse response = new Gson().fromJson(this.rawJSONString,
                    IDValidationResponse.class);
            response.rawJSONString = rawJSONString;
            // A second parse gives the returned instance its own JSONObject, separate from the one
            // held by the receiver.
            response.rawJSONObject = new JSONObject(rawJSONString);

            if (rawJSONObject.has(FULL_DATA)) {

                // getJSONObject throws JSONException when FullData holds something other than an
                // object, such as null or a string.
                response.rawFullDataJSON = rawJSONObject.getJSONObject(FULL_DATA);
                // The string is re-serialized in compact form from the parsed object, so its
                // spacing may differ from the payload text.
                response.rawFullDataString = response.rawFullDataJSON.toString();
            }
            return response;
        }
        return null;
    }


    @Override
    public String getTag() {
        return null;
    }
}
