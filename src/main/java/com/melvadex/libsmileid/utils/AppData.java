/*
 * Keeps SDK state in the app's private SharedPreferences file, which is named after the package,
 * behind a single lazily created instance that every caller shares. Most public methods are thin
 * getters and setters over fixed keys or over keys formatted with a tag. A few keep collections: a
 * set of known tags, a set of queued tags, a Gson-serialized list of per-tag SIDConfigCache
 * entries, and consent lists saved as text. Set and list updates read a fresh copy, change it and
 * write the whole value back through the private helpers. Reference ids are built from the stored
 * device id and client id plus a tag, and storing a tag also makes it the current tag and adds it
 * to the tag list.
 */
package com.melvadex.libsmileid.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvadex.java.network.SIDResponse;
import com.melvadex.libsmileid.core.SIDConfig;
import com.melvadex.libsmileid.core.SIDConfigCache;
import com.melvadex.libsmileid.core.SIFileManager;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.net.model.JsonResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
public class AppData {

    // Key of the string set that holds every tag stored through setTag; removeTag,
    // removeCurrentTag and clearTags shrink or drop it.
    public static final String KEY_TAG_LIST = "com.melvadex.libsmileid.utils.KEY_TAG_LIST";
    public static final String KEY_UPLOAD_COMPLETE = "com.melvadex.libsmileid.utils.KEY_UPLOAD_COMPLETE";
    // Pattern formatted with a tag, so each tag gets its own upload-complete flag; for tag "a" the
    // key ends in "KEY_UPLOAD_COMPLETE_TAG_a".
    public static final String KEY_UPLOAD_COMPLETE_TAG = "com.melvadex.libsmileid.utils.KEY_UPLOAD_COMPLETE_TAG_%s";

    public static final String KEY_SDK_ENV = "KEY_SDK_ENV";

    // Consent keys append "_" and the tag to this prefix rather than formatting it, e.g.
    // "KEY_CONSENT_DATA_job1".
    public static final String KEY_CONSENT_DATA = "KEY_CONSENT_DATA";

    // Formatted with a tag to key the raw JSON of a stored job response, one slot per tag.
    public static final String KEY_AUTH_SMILE_RESPONSE = "com.melvadex.libsmileid.utils.KEY_AUTH_SMILE_RESPONSE_TAG_%s";

    private static final String KEY_FB_USER_ID = "fbUserId";
    private static final String KEY_FB_USER_FIRST_NAME = "fbFirstName";
    private static final String KEY_FB_USER_LAST_NAME = "fbLastName";
    private static final String KEY_FB_USER_EMAIL = "fbPhoneNo";
    private static final String KEY_FB_USER_GENDER = "fbGender";
    private static final String KEY_SMILE_CLIENT_ID = "smile_client_id";
    private static final String KEY_SELECTED_ID_TYPE = "id_type";
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_CLIENT_ID = "key_client_id";
    private static final String KEY_COUNTRY_NAME = "countryName";
    private static final String KEY_REFERENCE_ID = "key_ref_id";
    private static final String KEY_COUNTRY_CODE = "countryCode";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_PHONE_NUMBER = "userPhoneNumber";
    private static final String KEY_USER_LOCATION_COUNTRY = "userLocation";
    private static final String KEY_IS_VERIFY_PROCESS = "isVerified";
    // getIsIDPresent and setIsIDPresent use this unformatted text as a literal key, while the
    // per-tag variants format it with the tag.
    private static final String KEY_IS_ID_PRESENT = "id_present_%s";
    private static final String KEY_IS_OPT_LOGGED_IN = "isOptLoggedIn";
    private static final String KEY_IS_FB_LOGGED_IN = "isFbLoggedIn";
    private static final String KEY_IS_ENROLLMENT_COMPLETED = "isEnrollmentCompleted";

    // Job type values saved by setCurrentJobType; getCurrentJobType returns JOB_TYPE_AUTH when
    // none was stored.
    public static final int JOB_TYPE_AUTH = 0;
    public static final int JOB_TYPE_ENROLL = 1;

    private static final String KEY_PACKAGE_INFORMATION = "com.melvadex.libsmileid.utils.KEY_SI_PACKAGE_INFORMATION";
    private static final String KEY_JOB_ID = "job_id";
    private static final String KEY_CURRENT_JOB_TYPE = "com.melvadex.libsmileid.utils.KEY_CURRENT_JOB_TYPE";
    private static final String KEY_LAST_ENROLL_JOB_ID = "last_enroll_job_id";
    // Per-tag job id key, separate from the single KEY_JOB_ID slot used by getJobId and setJobId.
    private static final String KEY_JOB_ID_FOR_TAG = "job_id_%s";
    private static final String KEY_CURRENT_IDENTIFIER = "com.melvadex.libsmileid.utils.KEY_CURRENT_IDENTIFIER";

    private static final String KEY_USER_ID = "user_id_%s";
    private static final String KEY_USER_TAG = "com.melvadex.libsmileid.utils.KEY_USER_TAG";

    private static final String KEY_LAST_USED_QUEUE_CONFIG = "com.melvadex.libsmileid.utils.KEY_LAST_USED_QUEUE_CONFIG";
    private static final String KEY_TAG_QUEUE = "com.melvadex.libsmileid.utils.KEY_TAG_QUEUE";

    private static final String KEY_USED_CONFIG_LIST = "com.melvadex.libsmileid.utils.KEY_USED_CONFIG_LIST";
    private static final String KEY_SI_FOLDER_CLEARED = "com.melvadex.libsmileid.utils.KEY_SI_FOLDER_CLEARED";

    private static final String KEY_ID_TAKEN = "com.melvadex.libsmileid.utils.KEY_ID_TAKEN_%s";

    // Kept in a static field once created, so every later getInstance call returns the same
    // object.
    private static AppData INSTANCE;
    private final SharedPreferences sharedPreferences;

    private AppData(Context context) {
        // This one preferences file, opened in private mode, backs every key in this class.
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Returns the shared instance and builds it from the given context on the first call only; any
    // context passed on later calls is ignored.
    public static AppData getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AppData(context);
        }
        return INSTANCE;
    }

    // Builds an id of the form D<device>_C<client>_T<tag>, with the device id zero-padded to two
    // digits and the client id to three. Example: device "7", client "5", tag "x" gives
    // "D07_C005_Tx"; device "10", client "101" gives "D10_C101_Tx". If either id is null or not an
    // integer, parsing throws and refID is returned unchanged.
    private String buildReferenceID(String deviceID, String smileClientID, String tag, String refID) {
        try {
            int tempDevId = Integer.parseInt(deviceID);

            String tempdeviceID = String.format("%02d", tempDevId);

            int tempLanreNix = Integer.parseInt(smileClientID);

            String clientId = String.format("%03d", tempLanreNix);

            refID = "D" + tempdeviceID + "_" + "C" + clientId + "_" + "T" + tag;

        } catch (NumberFormatException ignored) {

        }
        return refID;
    }

    private boolean getBoolean(String key, boolean _default) {
        return sharedPreferences.getBoolean(key, _default);
    }

    private int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    // Reads the JSON list of cached configs. Returns an empty list when nothing is stored; if
    // parsing fails, it clears the stored value so the next read starts empty.
    private List<SIDConfigCache> getSavedConfigList() {
        List<SIDConfigCache> sidConfigCacheList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            String savedConfigList = getString(KEY_USED_CONFIG_LIST, "");
            if (!TextUtils.isEmpty(savedConfigList)) {
                // The TypeToken keeps the generic element type, so Gson builds SIDConfigCache
                // objects rather than generic maps.
                return gson.fromJson(savedConfigList, new TypeToken<List<SIDConfigCache>>() {
                }.getType());
            }
        } catch (Exception ignored) {
            setString(KEY_USED_CONFIG_LIST, "");
            return new ArrayList<>();
        }
        return sidConfigCacheList;
    }

    private String getString(String key, String _default) {
        return sharedPreferences.getString(key, _default);
    }

    // Writes an empty set first if the key is absent, then returns a new HashSet copy. The copy
    // matters because the set SharedPreferences returns must not be modified; callers change the
    // copy and save it with setStringSet.
    private Set<String> getStringSet(String key) {
        if (!sharedPreferences.contains(key)) {
            setStringSet(key, new HashSet<>());
        }
        return new HashSet<>(sharedPreferences.getStringSet(key, new HashSet<>()));
    }

    private void remove(String key) {
        // Every writer here uses apply(), which updates the in-memory preferences at once and
        // writes to disk in the background, so a read right after a write sees the new value.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    // Replaces the whole stored list with its JSON form; no single entry is updated in place.
    private void saveConfigList(List<SIDConfigCache> sidConfigCacheList) {
        Gson gson = new Gson();
        String sidConfigAsJson = gson.toJson(sidConfigCacheList);
        setString(KEY_USED_CONFIG_LIST, sidConfigAsJson);
    }

    private void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void setInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void setString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void setStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * Internal use only, builds a reference id from the stored device id and client id (falling
     * back to the given values) and the given tag, and stores it together with the tag
     */
    private void setTag(String deviceID, String smileClientID, String userTag, String oldReferenceID) {
        // Stored device and client ids take precedence; the arguments are used only when nothing
        // is stored under those keys.
        String tempdeviceID = getDeviceID(deviceID);
        String tempLanreNix = getClientID(smileClientID);
        String tempUserTag = userTag;

        // If either id is not numeric, refID is oldReferenceID unchanged, and that value is what
        // gets stored.
        String refID = buildReferenceID(tempdeviceID, tempLanreNix, tempUserTag, oldReferenceID);
        setRefID(refID);
        // Also makes the tag current and adds it to the tag list.
        setTag(tempUserTag);
    }

    /**
     * Sets the given tag and builds a reference id from the stored device id and client id
     *
     * @param deviceID          The device ID
     * @param smileClientID     The Smile Client ID
     * @param tag               The custom tag
     * @param oldReferenceID    The reference id
     *
     * @return A reference ID if one is generated, otherwise oldReferenceID
     */
    private String createReferenceId(String deviceID, String smileClientID, String tag, String oldReferenceID) {
        String tempdeviceID = getDeviceID(deviceID);
        String tempLanreNix = getClientID(smileClientID);
        String tempuserTag = tag;
        // The tag is stored and added to the tag list here, but the built id is not saved; the
        // public overload saves it.
        setTag(tempuserTag);

        String refID = buildReferenceID(tempdeviceID, tempLanreNix, tempuserTag, oldReferenceID);
        return refID;
    }

    /**
     * Creates a reference ID for the given tag and stores it
     *
     * @param tag the custom tag
     * @return the new reference ID
     */
    public String createReferenceId(String tag) {
        // The defaults "10" and "101" apply only when no device or client id is stored. With none
        // stored and tag "job1", this returns "D10_C101_Tjob1". With a stored non-numeric device
        // id, it returns "D10_C101_T" whatever the tag.
        String refID = createReferenceId("10", "101", tag, "D10_C101_T");
        setRefID(refID);
        return refID;
    }


    /**
     * Add a tag to the SI Queue
     *
     * @param tag of the job
     */
    public void addToQueue(String tag) {
        // Read-modify-write on a copy; adding a tag that is already queued leaves the set
        // unchanged.
        Set<String> tags = getStringSet(KEY_TAG_QUEUE);
        tags.add(tag);
        setStringSet(KEY_TAG_QUEUE, tags);
    }

    /**
     * Assign a custom tag and update the reference ID
     */
    @SuppressWarnings("SameParameterValue")
    public void assignTag(String tag) {
        // String concatenation turns a null tag into the text "null" before it reaches the key and
        // id builders.
        tag = "" + tag;
        final String partner_id = "10";
        final String smile_client_id = "101";
        final String REF_ID = "D10_C101_T";

        // Stores both the tag and the resulting reference id, and returns nothing, unlike
        // createReferenceId(String), which returns the id.
        setTag(partner_id, smile_client_id, tag, REF_ID);
    }

    /**
     * Assign an empty custom tag and update the reference ID
     */
    public void assignTag() {
        String tag = "";
        // With no stored ids, an empty tag gives the id "D10_C101_T" and adds "" to the tag list.
        assignTag(tag);
    }

    /**
     * Clear cached SIDConfig for tag
     */
    public SIDConfigCache clearConfigForTag(String tag) {
        // An empty or null tag matches nothing and leaves storage untouched.
        if (TextUtils.isEmpty(tag)) return null;
        List<SIDConfigCache> sidConfigCacheList = getSavedConfigList();
        SIDConfigCache sidConfigCache = null;
        for (SIDConfigCache config : sidConfigCacheList) {
            if (!TextUtils.isEmpty(config.getTag()) && config.getTag().equals(tag)) {
                sidConfigCache = config;
                // Breaking right after the removal stops iterating a list that was just modified;
                // only the first entry with a matching tag is removed.
                sidConfigCacheList.remove(config);
                break;
            }
        }
        // The list is written back even when nothing matched; the return value is the removed
        // entry, or null.
        saveConfigList(sidConfigCacheList);
        return sidConfigCache;
    }

    public void clearConsentData(String tag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(KEY_CONSENT_DATA + "_" + tag);
        editor.apply();
    }

    public void clearJobResponse(String tag) {
        remove(String.format(KEY_AUTH_SMILE_RESPONSE, tag));
    }

    public void clearTags(Context context) {
        // Only the tag list and the SI folder are cleared; the current tag, the upload queue and
        // the per-tag keys stay in preferences.
        remove(KEY_TAG_LIST);
        try {
            SIFileManager siFileManager = new SIFileManager();
            siFileManager.deleteSIFolder(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rebuilds a typed response from the raw JSON saved for the tag. The string, which is null if
    // nothing was saved, is wrapped as a successful 200 SIDResponse and parsed by the passed
    // template's fromSIDResponse. Any exception thrown there yields null.
    public <T extends JsonResponse> T getAuthSmileResponse(T authSmileJobResponse, String tag) {
        try {
            String response = getString(String.format(KEY_AUTH_SMILE_RESPONSE, tag), null);
            SIDResponse sidResponse = new SIDResponse(true, 200, response);
            return (T) authSmileJobResponse.fromSIDResponse(sidResponse);
        } catch (Exception e) {
            return null;
        }
    }

    public String getClientID(String _default) {
        return getString(KEY_CLIENT_ID, _default);
    }

    public ArrayList<String> getConsentData(String tag) {
        String list = sharedPreferences.getString(KEY_CONSENT_DATA + "_" + tag, "");
        // Undoes ArrayList.toString(): "[a, b]" loses its brackets and spaces to become "a,b",
        // then splits into ["a", "b"]. Entries that themselves contain commas, spaces or brackets
        // come back split or altered.
        list = list.replaceAll("\\[", "").replaceAll("]", "").replaceAll(" ", "");
        // Missing data yields an empty mutable list rather than null.
        return list.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list.split(",")));
    }

    public boolean getConsentTagStatus(String tag) {
        // The tag itself is the preference key, with no prefix; the result is false when nothing
        // was stored.
        return getBoolean(tag, false);
    }

    public String getCountryCode(String _default) {
        return getString(KEY_COUNTRY_CODE, _default);
    }

    public String getCountryName(String _default) {
        return getString(KEY_COUNTRY_NAME, _default);
    }

    public String getCurrentDeviceID(String _default) {
        return getString(KEY_CURRENT_IDENTIFIER, _default);
    }

    public int getCurrentJobType() {
        return getInt(KEY_CURRENT_JOB_TYPE, JOB_TYPE_AUTH);
    }

    /**
     * Gets the tag set previously
     *
     * @return the previously set tag
     */
    public String getCurrentTag(String _default) {
        return getString(KEY_USER_TAG, _default);
    }

    public String getDeviceID(String _default) {
        return getString(KEY_DEVICE_ID, _default);
    }

    public String getFBUserEmail(String _default) {
        return getString(KEY_FB_USER_EMAIL, _default);
    }

    public String getFBUserFirstName(String _default) {
        return getString(KEY_FB_USER_FIRST_NAME, _default);
    }

    public String getFBUserGender(String _default) {
        return getString(KEY_FB_USER_GENDER, _default);
    }

    public String getFBUserId(String _default) {
        return getString(KEY_FB_USER_ID, _default);
    }

    public String getFBUserLastName(String _default) {
        return getString(KEY_FB_USER_LAST_NAME, _default);
    }

    public boolean getIsEnrollmentCompleted(boolean _default) {
        return getBoolean(KEY_IS_ENROLLMENT_COMPLETED, _default);
    }

    public boolean getIsFBLoggedIn(boolean _default) {
        return getBoolean(KEY_IS_FB_LOGGED_IN, _default);
    }

    public boolean getIsIDPresent(boolean _default) {
        // Reads the unformatted pattern text as its key, so this flag is kept apart from those
        // read by getIsIDPresentForTag.
        return getBoolean(KEY_IS_ID_PRESENT, _default);
    }

    public boolean getIsIDPresentForTag(String tag, boolean _default) {
        return getBoolean(String.format(KEY_IS_ID_PRESENT, tag), _default);
    }

    public boolean getIsOptLoggedIn(boolean _default) {
        return getBoolean(KEY_IS_OPT_LOGGED_IN, _default);
    }

    public boolean getIsVerifyProcess(boolean _default) {
        return getBoolean(KEY_IS_VERIFY_PROCESS, _default);
    }

    public SIDConfigCache getJobConfig(String tag) {
        List<SIDConfigCache> sidConfigCacheList = getSavedConfigList();
        // With no tag, returns the first cached entry, which is the earliest one still stored
        // because setJobConfig appends; returns null if the cache is empty.
        if (TextUtils.isEmpty(tag)) {
            return !sidConfigCacheList.isEmpty() ? sidConfigCacheList.get(0) : null;
        }
        for (SIDConfigCache config : sidConfigCacheList) {
            // Entries with an empty tag are skipped, and the first equal tag wins.
            if (!TextUtils.isEmpty(config.getTag()) && config.getTag().equals(tag)) {
                return config;
            }
        }
        return null;
    }

    public String getJobId(String _default) {
        return getString(KEY_JOB_ID, _default);
    }

    public String getJobIdForTag(String tag, String _default) {
        return getString(String.format(KEY_JOB_ID_FOR_TAG, tag), _default);
    }

    public SIDConfig getQueueConfig() {
        String sidConfigAsJson = getString(KEY_LAST_USED_QUEUE_CONFIG, "");
        // Returns null when nothing was saved or the config was cleared. Malformed JSON is not
        // caught here, so Gson's exception reaches the caller.
        if (TextUtils.isEmpty(sidConfigAsJson)) return null;
        Gson gson = new Gson();
        return gson.fromJson(sidConfigAsJson, SIDConfig.class);
    }

    /**
     * Get the queue of SIJob tags set for upload
     *
     * @return Set of tags
     */
    public Set<String> getQueueContent() {
        return getStringSet(KEY_TAG_QUEUE);
    }

    public String getRefID(String _default) {
        return getString(KEY_REFERENCE_ID, _default);
    }

    public SIDNetData.Environment getSDKEnvir() {
        String value = getString(KEY_SDK_ENV, "");
        // Defaults to TEST when unset. Otherwise valueOf needs an exact constant name and throws
        // IllegalArgumentException for any other text.
        if (value.isEmpty()) {
            return SIDNetData.Environment.TEST;
        } else {
            return SIDNetData.Environment.valueOf(value);
        }
    }

    public String getSelectedIdType(String _default) {
        return getString(KEY_SELECTED_ID_TYPE, _default);
    }

    public String getSmileClientId(String _default) {
        return getString(KEY_SMILE_CLIENT_ID, _default);
    }

    public Set<String> getTags() {
        return getStringSet(KEY_TAG_LIST);
    }

    public String getUserCountryLocation(String _default) {
        return getString(KEY_USER_LOCATION_COUNTRY, _default);
    }

    public String getUserIdForTag(String tag, String userId) {
        // The second argument is the value returned when no user id is stored for the tag.
        return getString(String.format(KEY_USER_ID, tag), userId);
    }

    public String getUserName(String _default) {
        return getString(KEY_USER_NAME, _default);
    }

    public String getUserPhoneNumber(String _default) {
        return getString(KEY_USER_PHONE_NUMBER, _default);
    }

    public boolean isIdTakenForTag(String tag) {
        return getBoolean(String.format(KEY_ID_TAKEN, tag), false);
    }

    public boolean isUploadTagComplete(String tag) {
        return getBoolean(String.format(KEY_UPLOAD_COMPLETE_TAG, tag), false);
    }

    /**
     * If user no longer desires to keep this tag, remove it
     */
    public void removeCurrentTag() {
        // Read before the key is removed so the tag can still be dropped from the list; with no
        // current tag, "" is removed from the list.
        String currentTag = getCurrentTag("");
        remove(KEY_USER_TAG);
        Set<String> tags = getStringSet(KEY_TAG_LIST);
        tags.remove(currentTag);
        setStringSet(KEY_TAG_LIST, tags);
    }

    /**
     * Remove a tag from the SI Queue
     *
     * @param tag the tag to be removed
     */
    public void removeFromQueue(String tag) {
        Set<String> tags = getStringSet(KEY_TAG_QUEUE);
        tags.remove(tag);
        setStringSet(KEY_TAG_QUEUE, tags);
    }

    public void removeLastEnrolledJobId() {
        remove(KEY_LAST_ENROLL_JOB_ID);
    }

    /**
     * If user no longer desires to keep this tag, remove it
     *
     * @param tag of SIJob assigned by developer.
     * @return true if removal was successful
     */
    public boolean removeTag(String tag) {
        Set<String> tags = getStringSet(KEY_TAG_LIST);
        // True only when the tag was in the list; the set is written back either way.
        boolean removed = tags.remove(tag);
        setStringSet(KEY_TAG_LIST, tags);
        return removed;
    }

    public void removeUserId(String tag) {
        remove(String.format(KEY_USER_ID, tag));
    }

    public void saveConsentData(String tag, ArrayList<String> consentUrlList) {
        // An empty list is ignored, so consent saved earlier for the tag stays in place.
        if (consentUrlList.isEmpty()) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored as ArrayList.toString(), e.g. "[u1, u2]", which getConsentData parses back.
        editor.putString(KEY_CONSENT_DATA + "_" + tag, consentUrlList.toString());
        editor.apply();
    }

    public void setAuthSmileResponse(String tag, JsonResponse authSmileResponse) {
        // A null response deletes the stored JSON instead of saving an empty value.
        if (authSmileResponse != null) {
            setString(String.format(KEY_AUTH_SMILE_RESPONSE, tag), authSmileResponse.getRawJsonString());
        } else {
            remove(String.format(KEY_AUTH_SMILE_RESPONSE, tag));
        }
    }

    public void setClientID(String id) {
        setString(KEY_CLIENT_ID, id);
    }

    public void setConsentTagStatus(String tag, boolean consentWithdrawn) {
        // Uses the bare tag as the key, the same key that getConsentTagStatus reads.
        setBoolean(tag, consentWithdrawn);
    }

    public void setCountryCode(String code) {
        setString(KEY_COUNTRY_CODE, code);
    }

    public void setCountryName(String name) {
        setString(KEY_COUNTRY_NAME, name);
    }

    public void setCurrentDeviceID(String id) {
        setString(KEY_CURRENT_IDENTIFIER, id);
    }

    public void setCurrentJobType(int currentJobType) {
        setInt(KEY_CURRENT_JOB_TYPE, currentJobType);
    }

    public void setDeviceID(String deviceId) {
        setString(KEY_DEVICE_ID, deviceId);
    }

    public void setFBUserEmail(String id) {
        setString(KEY_FB_USER_EMAIL, id);
    }

    public void setFBUserFirstName(String id) {
        setString(KEY_FB_USER_FIRST_NAME, id);
    }

    public void setFBUserGender(String id) {
        setString(KEY_FB_USER_GENDER, id);
    }

    public void setFBUserId(String id) {
        setString(KEY_FB_USER_ID, id);
    }

    public void setFBUserLastName(String id) {
        setString(KEY_FB_USER_LAST_NAME, id);
    }

    public void setIdTakenForTag(String tag, boolean idTaken) {
        setBoolean(String.format(KEY_ID_TAKEN, tag), idTaken);
    }

    public void setIsEnrollmentCompleted(boolean value) {
        setBoolean(KEY_IS_ENROLLMENT_COMPLETED, value);
    }

    public void setIsFBLoggedIn(boolean value) {
        setBoolean(KEY_IS_FB_LOGGED_IN, value);
    }

    public void setIsIDPresent(boolean value) {
        setBoolean(KEY_IS_ID_PRESENT, value);
    }

    /**
     * Set if user has a selected ID
     *
     * @param value true/false
     */
    @SuppressWarnings("SameParameterValue")
    public void setIsIDPresentForTag(String tag, boolean value) {
        setBoolean(String.format(KEY_IS_ID_PRESENT, tag), value);
    }

    public void setIsOptLoggedIn(boolean value) {
        setBoolean(KEY_IS_OPT_LOGGED_IN, value);
    }

    public void setIsVerifyProcess(boolean value) {
        setBoolean(KEY_IS_VERIFY_PROCESS, value);
    }

    public void setJobConfig(String tag, SIDConfigCache sidConfigCache) {
        // A null config is ignored and leaves the cache unchanged.
        if (sidConfigCache == null) return;
        List<SIDConfigCache> sidConfigCacheList = getSavedConfigList();
        for (int i = 0; i < sidConfigCacheList.size(); i++) {
            if (!TextUtils.isEmpty(sidConfigCacheList.get(i).getTag()) && sidConfigCacheList.get(i).getTag().equals(tag)) {
                // Drops a cached entry with the same tag so that the new one takes its place.
                sidConfigCacheList.remove(sidConfigCacheList.get(i));
            }
        }
        // The new entry is appended at the end, so it comes after any older entries in later
        // lookups.
        sidConfigCacheList.add(sidConfigCache);
        saveConfigList(sidConfigCacheList);
    }

    public void setJobId(String jobId) {
        setString(KEY_JOB_ID, jobId);
    }

    public void setJobIdForTag(String tag, String jobID) {
        setString(String.format(KEY_JOB_ID_FOR_TAG, tag), jobID);
    }

    public void setPackageInformation(String value) {
        setString(KEY_PACKAGE_INFORMATION, value);
    }

    public void setQueueConfig(SIDConfig config) {
        // Passing null deletes the saved config, so getQueueConfig then returns null.
        if (config != null) {
            Gson gson = new Gson();
            String sidConfigAsJson = gson.toJson(config);
            setString(KEY_LAST_USED_QUEUE_CONFIG, sidConfigAsJson);
        } else {
            remove(KEY_LAST_USED_QUEUE_CONFIG);
        }
    }

    public void setRefID(String refID) {
        setString(KEY_REFERENCE_ID, refID);
    }

    public void setSDKEnvir(SIDNetData.Environment env) {
        // Saved as toString(); getSDKEnvir reads it back through valueOf.
        setString(KEY_SDK_ENV, env.toString());
    }

    public void setSelectedIdType(String selectedIdType) {
        setString(KEY_SELECTED_ID_TYPE, selectedIdType);
    }

    public void setSmileClientId(String id) {
        setString(KEY_SMILE_CLIENT_ID, id);
    }

    /**
     * Sets the current tag and adds it to the tag list
     *
     * @param tag the user tag
     */
    public void setTag(String tag) {
        // Becomes the current tag and joins the tag list; because the list is a set, a repeated
        // tag appears once.
        setString(KEY_USER_TAG, tag);
        Set<String> tags = getStringSet(KEY_TAG_LIST);
        tags.add(tag);
        setStringSet(KEY_TAG_LIST, tags);
    }

    public void setUserCountryLocation(String location) {
        setString(KEY_USER_LOCATION_COUNTRY, location);
    }

    public void setUserIdForTag(String tag, String userID) {
        setString(String.format(KEY_USER_ID, tag), userID);
    }

    public void setUserName(String name) {
        setString(KEY_USER_NAME, name);
    }

    public void setUserPhoneNumber(String number) {
        setString(KEY_USER_PHONE_NUMBER, number);
    }

    public void uploadTagComplete(String tag, boolean uploadComplete) {
        setBoolean(String.format(KEY_UPLOAD_COMPLETE_TAG, tag), uploadComplete);
    }


    public boolean wasConsentGiven(String tag) {
        ArrayList<String> consentDataList = getConsentData(tag);
        // True when the stored consent list for the tag has at least one entry.
        return consentDataList != null && !consentDataList.isEmpty();
    }
}
