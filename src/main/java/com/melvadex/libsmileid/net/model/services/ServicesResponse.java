/*
 * Turns a JSON services payload into lists of Country and BankCode objects, and keeps the raw text
 * and the parsed object alongside them. fromSIDResponse is the entry point: it stores the payload
 * string, parses it once, and hands the same JSONObject to setCountries. It then passes that
 * object to setBankCodes, but only when a "bank_codes" array is present. Each helper returns its
 * input unchanged, so countriesJson and bankCodesJson both hold the whole payload object, not a
 * sub-section of it.
 */
package com.melvadex.libsmileid.net.model.services;

import android.text.TextUtils;

import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.net.model.JsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed response of the services request
 */

public class ServicesResponse implements JsonResponse<ServicesResponse>{
    /**
     * Stays null until a payload with a "bank_codes" array is parsed.
     */
    private List<BankCode> bankCodes;
    /**
     * Replaced only when the payload has an "id_types" object; otherwise it keeps whatever an
     * earlier parse left, starting as null.
     */
    private List<Country> countries;

    /**
     * Set only by a parse whose payload has a "bank_codes" array, and then to the whole payload
     * object.
     */
    private JSONObject bankCodesJson;
    /**
     * Assigned the whole payload object on every successful parse, even when "id_types" is absent.
     */
    private JSONObject countriesJson;

    private String rawJsonString;

    public ServicesResponse() {
    }

    /**
     * Reads the bank codes list from the payload
     * @param services payload object
     * @return the given payload object
     */
    private JSONObject setBankCodes(JSONObject services) {
        if (services != null) {
            // A fresh list on each call, so parsing again replaces the earlier entries instead of
            // appending to them.
            bankCodes = new ArrayList<>();
            // fromSIDResponse checks that this array is non-null before calling, and the loop
            // below relies on that.
            JSONArray bankCodesJsonArray = services.optJSONArray("bank_codes");
            for (int i = 0; i < bankCodesJsonArray.length(); i++) {
                JSONObject bankCodeJsonObject = bankCodesJsonArray.optJSONObject(i);
                // Elements that are not JSON objects are skipped, while a missing "name" or "code"
                // comes back from optString as an empty string.
                if (bankCodeJsonObject != null) {
                    BankCode bankCodeObject =  new BankCode(
                            bankCodeJsonObject.optString("name"),
                            bankCodeJsonObject.optString("code")
                    );
                    bankCodes.add(bankCodeObject);
                }
            }
        }
        return services;
    }

    private JSONObject setCountries(JSONObject services) {
        JSONObject countryJSONObject;
        if (services != null) {
            // Expected shape is country-code keys, each mapping id type names to string arrays;
            // for example {"NG":{"BVN":["first_name","last_name"]}} yields a Country with code
            // "NG" and params [{BVN=[first_name, last_name]}].
            JSONObject finalServices = services.optJSONObject("id_types");
            if (finalServices != null) {
                countries = new ArrayList<>();
                Iterator<String> it = finalServices.keys();

                while (it.hasNext()) {
                    Country country = new Country();
                    String key = it.next();
                    country.setCode(key);
                    countryJSONObject = finalServices.optJSONObject(key);
                    Iterator<String> it2 = countryJSONObject.keys();
                    List<HashMap<String, List<String>>> list = new ArrayList<>();

                    while (it2.hasNext()) {
                        String key2 = it2.next();
                        // Each id type gets its own single-entry map, so the list holds one
                        // element per id type of the country.
                        HashMap<String, List<String>> map = new HashMap<>();
                        JSONArray tempArray = countryJSONObject.optJSONArray(key2);
                        List<String> tempList = new ArrayList<>();

                        for (int i = 0; i < tempArray.length(); i++) {
                            // optString turns non-string array elements such as numbers into their
                            // text form.
                            tempList.add(tempArray.optString(i));
                        }

                        map.put(key2, tempList);
                        list.add(map);
                    }

                    country.setIdTypesParams(list);

                    countries.add(country);
                }

            }

        }

        return services;
    }

    public List<BankCode> getBankCodes() {
        return bankCodes;
    }

    public JSONObject getBankCodesJson() {
        return bankCodesJson;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public JSONObject getCountriesJson() {
        return countriesJson;
    }

    @Override
    public String getRawJsonString() {
        return rawJsonString;
    }

    @Override
    public String getTag() {
        // Uses the runtime class, so a subclass reports its own fully qualified name.
        return this.getClass().getName();
    }

    /**
     * Converts json to bean
     *
     * @param sidResponse response holding the json payload
     * @return this object filled from the payload, or null if there is no payload
     * @throws JSONException if the payload is not valid json
     */
    @Override
    public ServicesResponse fromSIDResponse(SIDResponse sidResponse) throws JSONException {
        ServicesResponse response = null;
        String payload = null;


            // A null response or an empty payload returns null and leaves every field as it was.
            if (sidResponse != null && !TextUtils.isEmpty(sidResponse.getPayload())) {
                payload = sidResponse.getPayload();
                // Stored before parsing, so it is kept even when the JSONObject constructor below
                // throws JSONException.
                rawJsonString = payload;

                // Create the actual object the end users need to consume easily and with clarity
                // of how it works
                JSONObject servicesJson = new JSONObject(payload);
                countriesJson = setCountries(servicesJson);
                // setBankCodes reads the array without a null check of its own, hence this guard.
                if (servicesJson.optJSONArray("bank_codes") != null) {
                    bankCodesJson = setBankCodes(servicesJson);
                }

                response = this;
            }

        return response;
    }
}
