/*
 * Holds a user's identity details (country, country code, id type and id number) and a free-form
 * string map, and turns them into a JSON string. Change tracking uses a snapshot: currentHash
 * keeps a toString rendering taken at construction or at clear, and isSet compares a fresh
 * rendering against it. toJsonString writes into a long-lived jsonObject that only clear resets,
 * so its contents also appear in toString, equals and hashCode. clear empties every field and
 * takes a new snapshot.
 */
package com.melvadex.libsmileid.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SIDUserIdInfo implements InterchangeFormat {
    private final static String EMAIL = "email";
    private final static String ENTERED = "entered";

    public final static String SECTION_NAME = "id_info";
    public final static String COUNTRY = "country";
    public final static String ID_TYPE = "id_type";
    public final static String ID_NUMBER = "id_number";
    public final static String FIRST_NAME = "first_name";
    public final static String LAST_NAME = "last_name";
    public final static String MIDDLE_NAME = "middle_name";
    public final static String DOB = "dob";

    private String country = "";
    private String countryCode = "";
    private String idType = "";
    private String idNumber = "";

    private Map<String, String> additionalEntries = new HashMap<>();

    private JSONObject jsonObject = new JSONObject();

    /**
     * Field initializers run in order, so this runs after the fields above are set and while
     * currentHash itself is still null; the snapshot therefore contains "currentHash='null'".
     */
    private String currentHash = this.toString();

    //Checks if the id number has been entered
    public boolean dataEntered() {
        // Only idNumber counts: an empty id number means not entered, while a null id number
        // counts as entered.
        return !"".equals(idNumber);
    }

    public SIDUserIdInfo() {

    }

    //Add additional value
    public SIDUserIdInfo additionalValue(String name, String value) {
        additionalEntries.put(name, value);
        return this;
    }

    /**
     * Compares toString with the currentHash snapshot, so any printed field but currentHash takes
     * part, including jsonObject once toJsonString has filled it.
     */
    public boolean isSet() {
        // currentHash is nulled while rendering so the fresh string has the same
        // "currentHash='null'" text as the stored snapshot; otherwise the two would always differ
        // and isSet would always be true. The original value is restored before returning.
        String snapshot = currentHash;
        currentHash = null;
        boolean changed = !snapshot.equals(toString());
        currentHash = snapshot;
        return changed;
    }

    @Override
    public void clear() {
        // jsonObject is replaced too, because values left over from earlier toJsonString calls
        // would otherwise remain in the output and in the snapshot.
        jsonObject = new JSONObject();
        country = "";
        countryCode = "";
        idType = "";
        idNumber = "";
        additionalEntries = new HashMap<>();
        // Nulled before rendering so the new snapshot has the same format as the one taken at
        // construction.
        currentHash = null;
        currentHash = toString();
    }

    /*Configures email value in the Id parameters
     *
     * @param email email address
     */
    public void setEmail(String email) {
        additionalEntries.put(EMAIL, email);
    }

    /*
     * Gets the email address from the entered Id parameters
     *
     * @return email address
     */
    public String getEmail() {
        return additionalEntries.get(EMAIL);
    }

    public void removeAdditionalValue(String key) {
        additionalEntries.remove(key);
    }

    public String getFirstName() {
        return additionalEntries.get(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        additionalEntries.put(FIRST_NAME, firstName);
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdType() {
        return idType;
    }

    public String getLastName() {
        return additionalEntries.get(LAST_NAME);
    }

    public void setLastName(String lastName) {
        additionalEntries.put(LAST_NAME, lastName);
    }

    public String getMiddleName() {
        return additionalEntries.get(MIDDLE_NAME);
    }

    public void setMiddleName(String middleName) {
        additionalEntries.put(MIDDLE_NAME, middleName);
    }

    @Deprecated
    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
        // Keeps the name and the code in step; a later setCountryCode can override the code
        // without changing the name.
        this.countryCode = CountryList.getCode(country);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Map<String, String> getAdditionalEntries() {
        return this.additionalEntries;
    }

    //Adds the values in the hashmap to the json object
    private void getMapContent() throws JSONException {

        // Only adds or overwrites keys. A key removed from additionalEntries stays in jsonObject
        // if an earlier call had written it, until clear runs.
        for (String key : this.additionalEntries.keySet()) {
            this.jsonObject.put(key, this.additionalEntries.get(key));
        }
    }

    /**
     * Returns a string representation of the current object
     */
    @Override
    public String toString() {
        return "SIDUserIdInfo{" +
            "jsonObject=" + jsonObject +
            ", country='" + country + '\'' +
            ", countryCode='" + countryCode + '\'' +
            ", idType='" + idType + '\'' +
            ", idNumber='" + idNumber + '\'' +
            ", additionalEntries=" + additionalEntries +
            ", currentHash='" + currentHash + '\'' +
            '}';
    }

    /**
     * Converts the id info into a JSON string
     *
     * @return String format of IdInfo
     */
    @Override
    public String toJsonString() throws JSONException {
        // Prefers the country code and falls back to the country name when the code is null or
        // empty.
        jsonObject.put(COUNTRY, !TextUtils.isEmpty(countryCode) ? countryCode : country);
        jsonObject.put(ID_TYPE, idType);
        jsonObject.put(ID_NUMBER, idNumber);
        getMapContent();
        // Written after the map content, so a map entry named "entered" is overwritten; the value
        // is the string "true" or "false", for example "false" when idNumber is "".
        jsonObject.put(ENTERED, String.valueOf(dataEntered()));

        return String.valueOf(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof SIDUserIdInfo)) {
            return false;
        }
        SIDUserIdInfo otherUserIdInfo = (SIDUserIdInfo) o;
        // Fields are compared one by one, and a null on either side counts as unequal, so two
        // instances with the same null field are still not equal.
        if (jsonObject == null || !jsonObject.equals(otherUserIdInfo.jsonObject)) {
            return false;
        }
        if (country == null || otherUserIdInfo.country == null || !country.equals(otherUserIdInfo.country)) {
            return false;
        }
        if (countryCode == null || otherUserIdInfo.countryCode == null || !countryCode.equals(otherUserIdInfo.countryCode)) {
            return false;
        }
        if (idType == null || otherUserIdInfo.idType == null || !idType.equals(otherUserIdInfo.idType)) {
            return false;
        }
        if (idNumber == null || otherUserIdInfo.idNumber == null || !idNumber.equals(otherUserIdInfo.idNumber)) {
            return false;
        }
        if (additionalEntries == null || otherUserIdInfo.additionalEntries == null || !additionalEntries.equals(otherUserIdInfo.additionalEntries)) {
            return false;
        }
        if (currentHash == null || otherUserIdInfo.currentHash == null || !currentHash.equals(otherUserIdInfo.currentHash)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Treats null fields as 0 and combines the same fields that equals checks, using
        // multiplier 31.
        int result = jsonObject != null ? jsonObject.hashCode() : 0;
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (idType != null ? idType.hashCode() : 0);
        result = 31 * result + (idNumber != null ? idNumber.hashCode() : 0);
        result = 31 * result + (additionalEntries != null ? additionalEntries.hashCode() : 0);
        result = 31 * result + (currentHash != null ? currentHash.hashCode() : 0);
        return result;
    }
}
