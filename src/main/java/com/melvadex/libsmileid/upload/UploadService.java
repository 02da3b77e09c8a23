package com.melvadex.libsmileid.upload;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melvadex.java.network.SIDHttpNet;
import com.melvadex.java.network.SIDResponse;
import com.melvadex.java.network.UploadListener;
import com.melvadex.libsmileid.R;
import com.melvadex.libsmileid.core.BaseService;
import com.melvadex.libsmileid.core.CoreRequestData;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.model.SIDUserIdInfo;
import com.melvadex.libsmileid.net.jsonHandler.ConsentDataJson;
import com.melvadex.libsmileid.net.jsonHandler.PackageInfoIJson;
import com.melvadex.libsmileid.net.jsonHandler.UploadJobStatusJson;
import com.melvadex.libsmileid.net.jsonHandler.UploadLinkRequestIJson;
import com.melvadex.libsmileid.net.jsonHandler.UserInfoIJson;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;
import com.melvadex.libsmileid.net.model.idValidation.IDValidationResponse;
import com.melvadex.libsmileid.net.model.services.Country;
import com.melvadex.libsmileid.net.model.services.ServicesResponse;
import com.melvadex.libsmileid.net.model.status.StatusResponse;
import com.melvadex.libsmileid.net.model.uploadData.UploadDataResponse;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.JsonUtils;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.Version;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * This class runs one job from start to finish: authentication, the upload link, the zip upload
 * and job status polling. It also receives upload progress as the UploadListener. Every outcome
 * reaches OnUploadFinishedListener on the main thread.
 */
public class UploadService extends BaseService implements UploadListener {
    static final String TAG = "UploadService";

    private static final int JOB_STATUS_REQUEST_SLEEP = 1000;
    private static final int JOB_STATUS_REQUEST_INITIAL_SLEEP = 3000;
    private static final String KEY_JSON_USER_DATA = "userData";
    private static final String KEY_JSON_GEO_LOCATION = "GeoLocation";

    private Handler mHandler;
    private final Context context;
    private final CoreRequestData mCoreRequestData;
    private boolean isCancelled = false;
    private SIDHttpNet SIDHttpNet;
    private boolean jobComplete = false;
    private String resultText = "";
    private float confidence_value = 0f;
    private OnUploadFinishedListener onUploadFinishedListener;
    private JsonUtils jsonUtils;

    public UploadService(Context context, CoreRequestData coreRequestData) {
        super(context);
        this.context = context;
        this.mCoreRequestData = coreRequestData;
        this.mAppData = AppData.getInstance(context);
        // The Handler is bound to the main looper so listener callbacks run on the UI thread
        // whichever thread calls start.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.SIDHttpNet = new SIDHttpNet(coreRequestData.getNetworkRequestData().getLambdaUrl());
    }

    public interface FileUploadListener {
        void onUpdate(int progress);
    }

    public interface OnUploadFinishedListener {
        void onUploadFinished(StatusResponse response, boolean success, int errorNo, boolean progressBar, String errorMsg, PartnerParams partner);
        void onIdValidated(IDValidationResponse response, boolean success, int errorNo, boolean progressBar, String errorMsg);
    }

    /**
     * Cancelling only sets a flag. The flag is read before the upload link request and on each
     * status poll, so a request already under way finishes first.
     */
    public void cancel() {
        isCancelled = true;
    }

    /**
     * @param bytesWritten Bytes written in request
     * @param totalSize    Total size of request
     */
    @Override
    public void onRequestProgress(long bytesWritten, long totalSize) {
        // Multiplying before dividing keeps precision. For example, 512 of 2048 bytes gives 51200
        // / 2048 = 25, while dividing first would give 0.
        int percentage = (int) (bytesWritten * 100 / totalSize);
        if (mCoreRequestData != null && mCoreRequestData.getUploadProgressListener() != null) {
            FileUploadListener uploadProgressListener = mCoreRequestData.getUploadProgressListener();
            if (uploadProgressListener != null) {
                uploadProgressListener.onUpdate(percentage);
            }
        }
    }

    /**
     * @param jsPackageInformation Any package information from the client sdks, e.g. JS sdk.
     */
    public void start(final String jsPackageInformation) {
        SIDNetData SIDNetData = mCoreRequestData.getNetworkRequestData();

        // Take the determined job type and set AUTH vs. ENROLL
        boolean isEnroll = (mCoreRequestData.getJobType() == 5) ||
                (!mCoreRequestData.isAuthenticationMode());

        onUploadFinishedListener = mCoreRequestData.getOnUploadFinishedListener();
        this.jsonUtils = new JsonUtils();
        // The flag is cleared so an instance cancelled earlier can be started again.
        this.isCancelled = false;

        final String TAG_FOR_THIS_UPLOAD = mCoreRequestData.getTag();
        SIDException sidException = null;

        SIDResponse authResponse;

        try {
            // ID data is checked before any network call, so a missing field fails without
            // contacting the server.
            validateIdInfo();

            // Call the auth endpoint to determine if we good
            authResponse = executeAuthSmile(SIDNetData, isEnroll, mCoreRequestData.getJobType());

            AuthSmileResponse authSmileResponse = null;
            if (authResponse != null && authResponse.isSuccess()) {
                authSmileResponse = new AuthSmileResponse(mAppData, TAG_FOR_THIS_UPLOAD).fromSIDResponse(authResponse);
            }

            if (authSmileResponse != null) {
                authCallBack(SIDNetData, authSmileResponse, jsPackageInformation);
            } else {
                // A failed auth payload that has both "error" and "code" supplies the reported
                // error. Any other payload, or a parse failure, ends as error 29.
                try {
                    if (!TextUtils.isEmpty(authResponse.getPayload())) {
                        final JSONObject authJSON = new JSONObject(authResponse.getPayload());
                        if (authJSON.has("error") && authJSON.has("code")) {
                            sidException = new SIDException(authJSON.getInt("code"), authJSON.getString("error"));
                        } else {
                            sidException = null;
                        }
                    }
                } catch (Exception e) {
                    SIDLog.e(TAG, "Auth smile failed");
                    sidException = null;
                }

                if (sidException == null) {
                    // Throw error as the Auth did not succeed
                    sidException = new SIDException(29);
                }

                broadcastFailure(sidException);
            }
        } catch (SIDException sidExceptionErrorGettingSignature) {
            broadcastFailure(sidExceptionErrorGettingSignature);
        } catch (Exception e) {
            SIDLog.e(TAG, e.getMessage());
            e.printStackTrace();
            broadcastFailure(e.getMessage(), null);
        }
    }

    private void authCallBack(SIDNetData SIDNetData, AuthSmileResponse response, String jsPackageInformation) throws IOException, JSONException, ParseException {
        if (!mCoreRequestData.isJobStatusQuery()) {
            // If consent is required but has not been given yet, the upload is discontinued here
            if (response.requiresConsent() && !mAppData.wasConsentGiven(mCoreRequestData.getTag())) {
                return;
            }

            // Job type 5 runs ID validation and never uploads a zip.
            if (mCoreRequestData.getJobType() == 5) {
                executeJT5(response);
            } else {
                executePreUpload(response, mCoreRequestData.getPartnerParams(), mCoreRequestData.isRetry(),
                        mCoreRequestData.isAuthenticationMode(), SIDNetData, mCoreRequestData, jsPackageInformation);
            }
        } else {
            executeJobStatus(response, JobStatusSource.JOB_STATUS);
        }
    }

    /**
     * Requests the upload link, writes the package information into the metadata, uploads the
     * zip file and then polls the job status.
     *
     * @param response             AuthSmile object.
     * @param partnerParams        Partner parameters of the job.
     * @param isRetry              Flag to indicate a retry.
     * @param isAuthenticationMode Flag to determine if we have an AUTH job.
     * @param SIDNetData           Network request data.
     * @param coreRequestData      Request data of the job.
     * @param jsPackageInformation Any package information from the client sdks, e.g. JS sdk.
     */
    private void executePreUpload(final AuthSmileResponse response, final PartnerParams partnerParams,
                                  final boolean isRetry, boolean isAuthenticationMode,
                                  SIDNetData SIDNetData, CoreRequestData coreRequestData, final String jsPackageInformation) throws IOException, JSONException, ParseException {

        UploadLinkRequestIJson uploadLinkRequestIJson;
        AuthSmileResponse authSmileResponse = response;

        if (authSmileResponse != null) {
            if (authSmileResponse.isSuccess()) {

                // Check if we cancelled before uploading the zip
                if (!isCancelled) {
                    // Store the AuthSmileResponse and state
                    mAppData.setAuthSmileResponse(coreRequestData.getTag(), authSmileResponse);
                    // Build the UpLink Request Object and then call /upload/ and the direct upload of the file
                    uploadLinkRequestIJson = buildUploadLinkRequest(coreRequestData.getTag(), getPhoneNumber(context), referenceID,
                            getDeviceId(context), authSmileResponse, partnerParams,
                            isRetry, isAuthenticationMode, SIDNetData.getCallBackUrl());

                    UploadDataResponse uploadDataResponse = null;
                    // This code is kept when the link request threw and left no response.
                    int failedResultCode = 12;
                    boolean noImageFiles = false;
                    SIDResponse lambdaResponse = null;

                    try {
                        lambdaResponse = SIDHttpNet.getUploadLink(authSmileResponse.getRawJsonString(),
                                mCoreRequestData.getJobType(), referenceID + ".zip",
                                SIDNetData.getCallBackUrl(), partnerParams.getAddtionalValues(),
                                coreRequestData.isUseEnrolledImage(),
                                "Android",
                                Version.name(),
                                mAppData.getConsentTagStatus(coreRequestData.getTag()));
                        uploadDataResponse = new UploadDataResponse().fromSIDResponse(lambdaResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (lambdaResponse != null) {
                        failedResultCode = uploadDataResponse.getCode();
                        // Only code 2202 sets noImageFiles, and only then does the upload go
                        // ahead. Every other code ends below as a failure carrying that code. Code
                        // 2210 is reported as 26, but it goes through the SIDException overload,
                        // so the full cleanup tied to 26 is not applied.
                        switch (failedResultCode) {
                            case 2201:
                                mAppData.clearJobResponse(coreRequestData.getTag());
                                mAppData.clearConfigForTag(coreRequestData.getTag());
                                break;
                            case 2202:
                                noImageFiles = true;
                                break;
                            case 2209:
                                deleteMetaFolder(referenceID);
                                clearMetadata(mCoreRequestData.getTag(), true);
                                mAppData.clearConfigForTag(coreRequestData.getTag());
                                mAppData.clearJobResponse(coreRequestData.getTag());
                                break;
                            case 2210:
                                failedResultCode = 26;
                                break;
                            default:
                                break;
                        }
                    }

                    if (uploadDataResponse != null) {
                        if (noImageFiles) {
                            // The user data and geo location are added to the upload link request
                            // object itself. getGeoInfoJson must be valid JSON.
                            JSONObject jsMisc = getMiscInfo(uploadLinkRequestIJson,
                                    getUserInformation(),
                                    new JSONObject(coreRequestData.getGeoInfoJson()));

                            // Retrieve the userIdInfo from the coreRequestData
                            JSONObject jsSIDUserIdInfo = new JSONObject(coreRequestData.getSIDUserIdInfo().toJsonString());
                            // Retrieve any prior submitted consent data from appData
                            JSONObject jsConsent =
                                    getConsentInfo(mAppData.getConsentData(coreRequestData.getTag()),
                                            partnerParams,
                                            response);

                            // The images array is read from the existing meta file before
                            // updatePackageInfos overwrites it. This is how the image list
                            // survives the rewrite. The meta file must therefore exist and hold an
                            // "images" array, or a JSONException ends the upload.
                            String metaFileContents = getStringFromFile(getMetaFullFilename(referenceID));
                            JSONObject jsonCurrent = new JSONObject(metaFileContents);

                            // get the array of images from jsonCurrent
                            JSONArray jsImages = jsonCurrent.getJSONArray("images");

                            // Recreate the metadata file
                            updatePackageInfos(uploadDataResponse, new JSONObject(jsPackageInformation), jsMisc, jsConsent, jsSIDUserIdInfo, jsImages);

                            // Recreate the zip if it is missing
                            if (!fileExists(getZipFullFilename(referenceID))) {
                                recreateZip();
                            }

                            if (!TextUtils.isEmpty(uploadDataResponse.getUploadUrl())) {
                                SIDResponse uploadResponse = null;
                                // Only upload if the upload for this tag has not completed already
                                if (!mAppData.isUploadTagComplete(coreRequestData.getTag())) {
                                    uploadResponse = SIDHttpNet.upload(uploadDataResponse.getUploadUrl(),
                                            new File(getZipFullFilename(referenceID)), this);

                                    // Any status other than 200, including other 2xx codes, is
                                    // reported as error 53.
                                    if (uploadResponse.getHttpStatusCode() != 200) {
                                        // The upload did not succeed
                                        SIDException sidException =
                                                new SIDException(SIDError.getErrorMessage(context, 53));
                                        sidException.setErrorCode(53);
                                        broadcastFailure(sidException);
                                        return;
                                    }
                                }
                                // The AUTH source makes later failures report code 15 and marks
                                // the status as authentication. ENROLL reports 22.
                                executeJobStatus(authSmileResponse, isAuthenticationMode ?
                                        JobStatusSource.AUTH : JobStatusSource.ENROLL);
                            } else {
                                // No upload URL provided - something went wrong & we cannot return success in good conscience
                                broadcastFailure(13, null);
                            }
                        } else {
                            SIDException ex = new SIDException(uploadDataResponse.getError());
                            ex.setErrorCode(failedResultCode);
                            broadcastFailure(ex);
                        }
                    } else {
                        broadcastFailure(failedResultCode, null);
                    }
                } else {
                    // A cancelled upload fails unless the job has already completed
                    if (!jobComplete) {
                        broadcastFailure(19, null);
                    }
                }
            } else {
                //AuthSmile was not successful.  (Either signing or communication failed)
                //Throw error as the Auth did not succeed
                broadcastFailure(29, null);
            }
        } else {
            //AuthSmile was not successful.  (Either signing or communication failed)
            //Throw error as the Auth did not succeed
            broadcastFailure(29, null);
        }
    }

    /**
     * A random UUID is stored the first time, so later uploads reuse the same device id.
     */
    private String getDeviceId(Context context) {
        final String deviceId;
        deviceId = AppData.getInstance(context).getCurrentDeviceID(null);
        if (deviceId == null) {
            AppData.getInstance(context).setCurrentDeviceID(UUID.randomUUID().toString());
            return AppData.getInstance(context).getCurrentDeviceID(null);
        } else {
            return deviceId;
        }
    }

    /**
     * @param request             UploadLinkRequestIJson object to be populated
     * @param jsUserData          JSONObject as defined in UserInfoIJson
     * @param jsGeoLocationData   JSONObject with the geo location data
     * @return the JSON of the populated request
     */
    private JSONObject getMiscInfo(UploadLinkRequestIJson request, JSONObject jsUserData, JSONObject jsGeoLocationData) {
        // On a JSONException the request is returned without the keys that failed to be added.
        try {
            request.add(KEY_JSON_USER_DATA, jsUserData);
            request.add(KEY_JSON_GEO_LOCATION, jsGeoLocationData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request.getJsonObject();
    }

    private UploadLinkRequestIJson buildUploadLinkRequest(final String TAG_FOR_THIS_UPLOAD,
                                                         final String phoneNumber,
                                                         final String referenceId,
                                                         final String deviceId,
                                                         final AuthSmileResponse authSmileResponse,
                                                         final PartnerParams partnerParams,
                                                         final boolean isRetry,
                                                         final boolean isAuthenticationMode,
                                                         final String callbackUrl) {


        // Add the JSON Body
        return new UploadLinkRequestIJson.Builder()
                .setPhoneNumber(phoneNumber)
                .setReferenceID(referenceId)
                .setDeviceId(deviceId)
                .setAuthResponse(authSmileResponse)
                .setCallBackUrl(callbackUrl)
                .setPartnerParams(partnerParams)
                .setRetry(isRetry)
                .setSmileClientId(authSmileResponse.getSmileClientId())
                .build();
    }

    private String getPhoneNumber(Context context) {
        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //Check for READ_SMS permissions. Prevents app crashing if you don't have them.
        int permissionNumSms;
        int permissionPhone;
        permissionNumSms = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
        //Check for READ_PHONE_STATE or READ_PHONE_NUMBERS permissions. Prevents app crashing if you
        // don't have them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionPhone = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS);
        } else {
            permissionPhone = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        }

        String phoneNumber;
        // Either permission is enough. Only when both are denied is the number empty. On API 30
        // and later READ_PHONE_NUMBERS is checked; earlier versions check READ_PHONE_STATE.
        if (permissionNumSms != PackageManager.PERMISSION_GRANTED && permissionPhone
                != PackageManager.PERMISSION_GRANTED) {
            phoneNumber = "";
        } else {
            phoneNumber = tMgr.getLine1Number();
            // Only plain digits without a leading zero, or "0" alone, are kept. For example,
            // "+2348012345678" and "08012345678" both fall back to the default label.
            if (phoneNumber != null && phoneNumber.matches("^(0|[1-9][0-9]*)$")) {
                // do nothing
            } else {
                phoneNumber = context.getString(R.string.label_default_phone);
            }
        }
        return phoneNumber;
    }

    /**
     * Polls the status once a second for at most 185 s. Polling stops on completion, on an error
     * text, on timeout or on cancel.
     */
    private void executeJobStatus(final AuthSmileResponse authSmileResponse,
                                  final JobStatusSource jobStatusSource) throws JSONException, ParseException {
        // Get the JobID to determine if we need to loop to get status or just return
        final String jobId = mAppData.getJobIdForTag(mCoreRequestData.getTag(), "");
        // get job status url
        String callbackUrl = mCoreRequestData.getNetworkRequestData().getJobStatusUrl();
        // get jobStatusRequest JSON
        JSONObject jsonObject = new UploadJobStatusJson.Builder()
                .setUserId(authSmileResponse.getPartnerParams().getUserId())
                .setSmileClientId(authSmileResponse.getSmileClientId())
                .setLastEnrolledJobId(authSmileResponse.getPartnerParams().getJobId())
                .setJobId(jobId)
                .setSecKey(authSmileResponse.getSecKey())
                .setTimeStamp(String.valueOf(authSmileResponse.getTimestamp()))
                .build()
                .getJsonObject();
        StatusResponse jobStatusResponse = null;
        long saveStartTime = System.currentTimeMillis();
        // If, for some reason you are not complete, we need to loop for a bit, but not forever
        boolean timedOut = false;
        boolean authMethodJobStatus = false;

        // wait max 3 mins and 5 secs
        final long maxWait = TimeUnit.SECONDS.toMillis(185);

        // Retrieve the job status for our job
        while (!timedOut && !isCancelled) {
            // jobStatusResponse is not reset on each pass. A failed request that follows a
            // successful one is handled like the earlier parsed status. Only a failure before any
            // status was parsed reaches the error branch below.
            SIDResponse jobStatusResult = SIDHttpNet.checkJobStatus(
                    authSmileResponse.getRawJsonString());
            if (jobStatusResult.isSuccess()) {
                jobStatusResponse = new StatusResponse().fromSIDResponse(jobStatusResult);
            }

            if (jobStatusResponse != null) {
                if (!(jobStatusResponse.isJobComplete())) {
                    // Keep polling while there's no error message
                    if (TextUtils.isEmpty(jobStatusResponse.getError())) {
                        try {
                            Thread.sleep(JOB_STATUS_REQUEST_SLEEP);
                        } catch (InterruptedException e) {
                            broadcastFailure(19, jobStatusResponse);
                            return;
                        }
                        // check max wait paid
                        long diff = System.currentTimeMillis() - saveStartTime;
                        // The limit is checked only after each one-second sleep, so the total can
                        // run past 185 s by the length of the last request. At most about 185
                        // polls are made.
                        if (diff >= maxWait) {
                            // Timed out
                            timedOut = true;
                        }
                    } else {
                        // The response carries an error, stop polling
                        break;
                    }
                } else {
                    // Update jobStatusRequest if we're complete
                    jobStatusResponse.setJobStatusRequest(String.valueOf(jsonObject));
                    // add url to jobStatusRespose
                    jobStatusResponse.setUrl(callbackUrl);
                    break;
                }
            } else {
                // No status could be parsed, report the error of the payload
                JSONObject errorJson = new JSONObject(jobStatusResult.getPayload());
                SIDException sidException = new SIDException(errorJson.optString("error",
                        SIDError.getErrorMessage(context, 54)));
                sidException.setErrorCode(errorJson.optInt("code", 54));
                broadcastFailure(sidException);
                return;
            }
        }

        // Job Completed or Incomplete
        if (jobStatusResponse != null) {
            jobComplete = jobStatusResponse.isJobComplete();
            // resultText is stored before broadcasting because the failure paths read it. It picks
            // the failure message and decides whether clearDataForJobFailure cleans up. getResult
            // must not be null here.
            resultText = jobStatusResponse.getResult().getResultText();
            confidence_value = jobStatusResponse.getResult().getConfidenceValue();

            // NOTE: we clear the UploadFile metadata object, job id, etc.
            // since the job has completed
            if (jobComplete) {
                if (jobStatusSource == JobStatusSource.AUTH) {
                    authMethodJobStatus = true;
                }

                broadcastJobStatusResponse(jobStatusResponse, authMethodJobStatus);

                // Clean up the Job UUID & Metadata
                if (jobStatusSource == JobStatusSource.ENROLL || jobStatusSource == JobStatusSource.AUTH) {
                    clearMetadata(mCoreRequestData.getTag(), true);
                    deleteMetaFolder(referenceID);
                }
            } else {
                // An incomplete job is reported as 19 whether the loop timed out, was cancelled or
                // saw an error.
                broadcastFailure(19, jobStatusResponse);
            }
        } else {
            broadcastFailure(19, null);
        }
    }

    /**
     * Broadcasts the result of a job status response.
     * @param jobStatusResponse The job status response object.
     * @param isAuthenticationMode Determines if we are in authentication mode.
     */
    private void broadcastJobStatusResponse(
            StatusResponse jobStatusResponse,
            boolean isAuthenticationMode
            ) {

        // Only a job that is both complete and successful clears the data and reports success.
        if (jobStatusResponse.isJobComplete()) {
            if (jobStatusResponse.isJobSuccess()) {
                // Force clearing of all the data elements
                clearMetadata(mCoreRequestData.getTag(), true);
                deleteMetaFolder(referenceID);
                broadcastSuccess(jobStatusResponse);
            } else {
                broadcastFailure(isAuthenticationMode, jobStatusResponse);
            }
        } else {
            broadcastFailure(isAuthenticationMode, jobStatusResponse);
        }
    }

    /**
     * Cleanup data for jobFailure
     * @param isAuthenticationMode     Flag to determine if we have an AUTH job.
     * @param jobStatusResponse
     */
    private void broadcastFailure(final boolean isAuthenticationMode, final StatusResponse jobStatusResponse) {
        // Text from the job result takes priority over the generic codes 15 (authentication) and
        // 22 (enrollment).
        if (!TextUtils.isEmpty(resultText)) {
            broadcastFailure(resultText, jobStatusResponse);
        } else {
            if (isAuthenticationMode) {
                broadcastFailure(15, jobStatusResponse);
            } else {
                broadcastFailure(22, jobStatusResponse);
            }
        }
    }

    /**
     * Cleanup data for jobFailure
     *
     * @param code                 Job error code from SIDError
     * @param jobStatusResponse
     */
    private void broadcastFailure(final int code, final StatusResponse jobStatusResponse) {
        // Cleanup the failed job
        clearDataForJobFailure(code); // may throw
        // inform that the job stopped (either passed, rejected, or completely failed)
        broadcastOnServiceFinished(jobStatusResponse, code);
    }

    /**
     * Cleanup data for jobFailure
     * @param resultText Failure details to display to the user
     * @param jobStatusResponse The job status response object
     */
    private void broadcastFailure(final String resultText, final StatusResponse jobStatusResponse) {
        // Cleanup the failed job
        clearDataForJobFailure(); // may throw
        // inform that the job stopped (either passed, rejected, or completely failed)
        broadcastOnServiceFinished(jobStatusResponse, false, -1, resultText, null);
    }

    /**
     * Cleanup for jobFailure
     * @param sidException Failure details to display to the user
     */
    private void broadcastFailure(final SIDException sidException) {
        // Codes 19 and 218 keep the metadata and folder so the files can be reused. A tag whose
        // upload already completed is cleared regardless of the code.
        if (sidException.getErrorCode() != 19 &&
                sidException.getErrorCode() != 218) {
            clearMetadata(mCoreRequestData.getTag());
            deleteMetaFolder(referenceID);
        }
        if (mAppData.isUploadTagComplete(mCoreRequestData.getTag())) {
            clearMetadata(mCoreRequestData.getTag());
            deleteMetaFolder(referenceID);
        }
        final String failureMsg = sidException.getMessage();
        broadcastOnServiceFinished(null, false, sidException.getErrorCode(), failureMsg, null);
    }

    /**
     * Clean-up method for job-failure.
     *
     * @param code             Job error code from SIDError.
     */
    private void clearDataForJobFailure(int code) {
        // Codes 22 and 15 delete the meta folder but keep the stored metadata. No exception is
        // thrown for them.
        if (22 == code || 15 == code) {
            deleteMetaFolder(referenceID);
        }

        // Codes 26 and 2220 wipe every piece of stored state for the tag, including the token
        // cache, and then leave by throwing. The broadcast in the int overload of broadcastFailure
        // therefore never runs. The exception travels up to the SIDException catch in start, which
        // reports it.
        if (26 == code ||
                2220 == code) {
            // Delete all the metadata, including the token cache, so the next attempt is a full
            // enrollment
            clearMetadata(mCoreRequestData.getTag(), true);
            SIDException sidException = new SIDException(code);
            sidException.setFailedTag(mCoreRequestData.getTag());
            // The declared return type of sneakyThrow only lets this line compile as a throw. The
            // method never returns.
            throw sneakyThrow(sidException);
        } else if (19 == code) {
            if (mAppData.isUploadTagComplete(mCoreRequestData.getTag())) {
                clearMetadata(mCoreRequestData.getTag(), true);
                deleteMetaFolder(referenceID);
            } else {
                clearMetadata(mCoreRequestData.getTag());
            }
            SIDException sidException = new SIDException(SIDError.getErrorMessage(context, code));
            sidException.setErrorCode(code);
            sidException.setFailedTag(mCoreRequestData.getTag());
            throw sneakyThrow(sidException);
        }
    }

    /**
     * Clean-up method for job-failure.
     */
    private void clearDataForJobFailure() {
        // Only the two specific resultText values trigger cleanup. For any other text nothing is
        // cleared, and the caller broadcasts the text itself.
        if (!isUploadFailureValue()) {
            return;
        }
        // The result is 25 for the ID card text and 30 for the unusable images text. The default 1
        // is never used, because of the check above.
        int errorCode = getResultTextErrorCode();

        // clear the metadata folder and token cache so a new set of files and
        // a new upload key will be generated on the next attempt
        clearMetadata(mCoreRequestData.getTag(), true);
        deleteMetaFolder(referenceID);
        SIDException sidException = new SIDException(SIDError.getErrorMessage(context, errorCode));
        sidException.setErrorCode(errorCode);
        sidException.setFailedTag(mCoreRequestData.getTag());
        throw sneakyThrow(sidException);
    }

    /**
     * Broadcast that the upload service has finished.
     * @param errorNo
     */
    private void broadcastOnServiceFinished(StatusResponse response, int errorNo) {
        broadcastOnServiceFinished(response, false, errorNo, "", null);
    }

    /**
     * Broadcast that the upload service has completed.
     * @param jobStatusResponse StatusResponse
     * @param success           Boolean
     * @param errorNo           Integer.  Mapping of any error.
     * @param errorMsg          String
     * @param partner           Info about the partner.
     */
    private void broadcastOnServiceFinished(final StatusResponse jobStatusResponse, final boolean success,
                                            final int errorNo, final String errorMsg, PartnerParams partner) {
        // Without a listener, results are dropped. Callbacks are posted to the main thread and run
        // after this method returns.
        if (onUploadFinishedListener != null) {
            mHandler.post(() -> {
                // For job type 5, every result from this method, success included, reaches
                // onIdValidated with a null response and success false.
                if (mCoreRequestData.getJobType() == 5) {
                    onUploadFinishedListener.onIdValidated(null, false, errorNo, false, errorMsg);
                } else {
                    onUploadFinishedListener.onUploadFinished(jobStatusResponse, success, errorNo, false, errorMsg, partner);
                }
            });
        }
    }

    /*
    Broadcast that the IDValidation service has completed
      @param message IDValidationResponse
      @param success Boolean
      @param errorNo Integer.  Mapping of any error.
      @param errorMsg String
      */
    private void broadcastOnServiceIDValidationFinished(final IDValidationResponse message, final boolean success,
                                                        final int errorNo, final String errorMsg) {
        if (onUploadFinishedListener != null) {
            mHandler.post(() ->
                onUploadFinishedListener.onIdValidated(message, success, errorNo, false, errorMsg)
            );
        }
    }

    /**
     * Broadcast that the upload service has successfully finished.
     * @param jobStatusResponse StatusResponse
     */
    private void broadcastSuccess(final StatusResponse jobStatusResponse) {
        // getResult must not be null. The partner params sent with the success come from the
        // result.
        broadcastOnServiceFinished(jobStatusResponse, true, 0, "", jobStatusResponse.getResult().getPartnerParams());
    }

    private boolean isUploadFailureValue() {
        return resultText.equals(context.getString(R.string.job_type_requires_id_card)) ||
                resultText.equals(context.getString(R.string.images_unusable));
    }

    private int getResultTextErrorCode() {
        int errorCode = 1;
        if (resultText.equals(context.getString(R.string.job_type_requires_id_card))) {
            errorCode = 25;
        }
        if (resultText.equals(context.getString(R.string.images_unusable))) {
            errorCode = 30;
        }
        return errorCode;
    }

    /**
     * With no consent categories, an empty object is returned so the package info still has a
     * consent entry.
     */
    private JSONObject getConsentInfo(ArrayList<String> infoCategories,
                                      PartnerParams partnerParams,
                                      AuthSmileResponse authSmileResponse) {
        if(infoCategories.isEmpty()) {
            return new JSONObject();
        } else {
            return new ConsentDataJson.Builder()
                .setPartnerParams(partnerParams)
                .setAuthResponse(authSmileResponse)
                .setInfoCategories(infoCategories)
                .build()
                .getJsonObject();
       }
    }

    /**
     * Values that are not stored default to an empty string or false.
     */
    private JSONObject getUserInformation() {
        return new UserInfoIJson.Builder()
                .setIsVerifyProcess(mAppData.getIsVerifyProcess(false))
                .setUserName(mAppData.getUserName(""))
                .setFbUserId(mAppData.getFBUserId(""))
                .setFbUserFirstName(mAppData.getFBUserFirstName(""))
                .setFbUserLastName(mAppData.getFBUserLastName(""))
                .setFbUserGender(mAppData.getFBUserGender(""))
                .setFbUserEmail(mAppData.getFBUserEmail(""))
                .setFbUserPhoneNumber(mAppData.getUserPhoneNumber(""))
                .setCountryCode(mAppData.getCountryCode(""))
                .setCountryName(mAppData.getCountryName(""))
                .build()
                .getJsonObject();
    }

    /**
     * Attempt to recreate the upload zip file.
     */
    private void recreateZip() throws IOException {
        // Delete the existing zip file
        deleteZIP(referenceID);

        // Get the JSON from the .meta file and write to the JSON file
        String jsonText = getStringFromFile(getMetaFullFilename(referenceID));
        jsonUtils.jsonWrite(getMetaFullFilename(referenceID), String.valueOf(jsonText));

        // Re-Zip the folder
        String sourcePath = getFolderPath(referenceID);
        // The zip is built from the whole reference folder, including the meta file written above.
        CreateZIP zipFolder = new CreateZIP(sourcePath);
        File targetDirectory = new File(sourcePath);
        zipFolder.generateFileList(targetDirectory);
        zipFolder.zipIt(getZipFullFilename(referenceID));
    }

    /**
     * Update the package information for the upload zip file.
     * @param uploadResponse  UploadResponse
     * @param jsClientData  JSONObject
     * @param jsMisc        JSONObject
     * @param jsConsent     JSONObject
     * @param jsSIDUserIdInfo  JSONObject
     * @param jsImages      JSONArray
     */
    private void updatePackageInfos(UploadDataResponse uploadResponse, JSONObject jsClientData, JSONObject jsMisc, JSONObject jsConsent, JSONObject jsSIDUserIdInfo, JSONArray jsImages) {
        try {
            JSONObject jsonPackageInfo = new PackageInfoIJson.Builder()
                    .setLambdaResponse(uploadResponse)
                    .setJsPackageInformation(jsClientData)
                    .setJsMisc(jsMisc)
                    .setJsConsent(jsConsent)
                    .setSIDUserIdInfo(jsSIDUserIdInfo)
                    .setImages(jsImages)
                    .setExistingUser(mCoreRequestData.isUseEnrolledImage())
                    .build()
                    .getJsonObject();

            // update the package info
            if (fileExists(getMetaFullFilename(referenceID))) {
                jsonUtils.jsonWrite(getMetaFullFilename(referenceID), String.valueOf(jsonPackageInfo));
            } else {
                SIDException sidException = new SIDException(SIDError.getErrorMessage(context,
                        311));
                sidException.setErrorCode(311);

                throw sidException;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Validate ID information.
     */
    private void validateIdInfo() throws SIDException {
        // Checks run in a fixed order. Job status queries skip everything. Job type 1 without an
        // ID card needs entered data, or error 44. Server-side rules apply only when validation is
        // enabled and data was entered.
        try {
            if (mCoreRequestData.isJobStatusQuery()) {
                return;
            }

            SIDUserIdInfo sidUserIdInfo = mCoreRequestData.getSIDUserIdInfo();

            // Confirm that we have all required userIdData, throw exception if not...
            // First check the case where id info is completely absent, and no id card has been provided..
            if (mCoreRequestData.getJobType() == 1 && !hasIdCard(mCoreRequestData.getTag())) {
                if ((sidUserIdInfo == null || !sidUserIdInfo.dataEntered())) {
                    // we're missing the necessary information for the request, or an id card
                    SIDException sidException = new SIDException(SIDError.getErrorMessage(context,
                            44));
                    sidException.setErrorCode(44);
                    throw sidException;
                }
            }

            // For partners that would like to perform the validation client-side, validate userIdData, throw exception if not...
            if (!mCoreRequestData.isShouldValidateIdInfo()) {
                return;
            }
            // Check if we have all the required user id data for the selected country/id type
            JSONObject jsonSIDUserIdInfo = new JSONObject(sidUserIdInfo.toJsonString());
            boolean complete = true;
            boolean containsCountry = false;
            boolean containsIDTypeForCountry = false;


            if (sidUserIdInfo.dataEntered()) {
                SIDResponse services = SIDHttpNet.getServices();
                ServicesResponse servicesResponse = null;
                // If the services request fails, the server-side checks are skipped and validation
                // passes.
                if (services.isSuccess()) {
                    servicesResponse = new ServicesResponse().fromSIDResponse(services);
                }
                if (servicesResponse != null) {
                    List<Country> countries = servicesResponse.getCountries();

                    for (int i = 0; i < countries.size(); i++) {
                        Country country = countries.get(i);
                        if (country.getCode().equals(sidUserIdInfo.getCountryCode())) {
                            containsCountry = true;

                            //  There's a list of maps (all with one entry), so loop through them.
                            for (int j = 0; j < country.getIdTypesParams().size(); j++) {
                                Map<String, List<String>> currentIdTypesParams =
                                        (Map<String, List<String>>) country.getIdTypesParams().get(j);
                                if (currentIdTypesParams.containsKey(sidUserIdInfo.getIdType())) {
                                    containsIDTypeForCountry = true;

                                    List<String> requiredParams = currentIdTypesParams.get(sidUserIdInfo.getIdType());
                                    // required params is the list of params that are needed for this jurisdiction and id type.
                                    // Stop checking if any are missing
                                    for (int p = 0; p < requiredParams.size(); p++) {
                                        String requiredParam = requiredParams.get(p);

                                        // user_id and job_id are never required from the user id
                                        // info.
                                        if (!requiredParam.equals("user_id") && !requiredParam.equals("job_id")) {
                                            // A key present with an empty value counts as missing.
                                            if (!(jsonSIDUserIdInfo.has(requiredParam) && !TextUtils.isEmpty(jsonSIDUserIdInfo.optString(requiredParam)))) {
                                                complete = false;
                                                // This break leaves only the parameter loop.
                                                // complete stays false from here on.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Errors are reported in a fixed order: unknown country (42), then unknown id
                    // type (43), then missing parameters (40).
                    if (!containsCountry) {
                        SIDException sidException = new SIDException(SIDError.getErrorMessage(context,
                                42));
                        sidException.setErrorCode(42);
                        throw sidException;
                    }
                    if (!containsIDTypeForCountry) {
                        SIDException sidException = new SIDException(SIDError.getErrorMessage(context,
                                43));
                        sidException.setErrorCode(43);
                        throw sidException;
                    }
                    if (!complete) {
                        SIDException sidException = new SIDException(SIDError.getErrorMessage(context,
                                40));
                        sidException.setErrorCode(40);
                        throw sidException;
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * AUTH and ENROLL clear stored data when the job completes. JOB_STATUS and ID_VALIDATION do
     * not.
     */
    public enum JobStatusSource {
        AUTH,
        ENROLL,
        JOB_STATUS,
        ID_VALIDATION
    }

    private void executeJT5(final AuthSmileResponse authSmileResponse) {
        try {
            SIDResponse authResponse = null;
            IDValidationResponse jobStatusResponse = null;
            SIDUserIdInfo sidUserIdInfo = mCoreRequestData.getSIDUserIdInfo();
            PartnerParams partnerParams = mCoreRequestData.getPartnerParams();
            authResponse = SIDHttpNet.verifyID(authSmileResponse.getRawJsonString(), authSmileResponse.getSmileClientId(),
                    mCoreRequestData.getJobType(), sidUserIdInfo.getCountryCode(), sidUserIdInfo.getIdType(), sidUserIdInfo.getIdNumber(),
                    partnerParams.getAddtionalValues(), sidUserIdInfo.getAdditionalEntries(), "Android", Version.name());

            if (authResponse.isSuccess()) {
                jobStatusResponse = new IDValidationResponse().fromSIDResponse(authResponse);
            }

            // The tag is removed and its config cleared before the result is broadcast, whatever
            // the outcome.
            mAppData.removeTag(mCoreRequestData.getTag());
            mAppData.clearConfigForTag(mCoreRequestData.getTag());

            if (jobStatusResponse != null) {
                jobStatusResponse.setRequestSucceeded(true);
                // Only result code 1012 counts as success. The error number is -1 on this path
                // even when the check failed.
                broadcastOnServiceIDValidationFinished(jobStatusResponse, jobStatusResponse.getResultCode() == 1012,
                        -1, null);
            } else {
                // Throw error as the ID Validation job did not succeed
                broadcastOnServiceIDValidationFinished(null, false, 2212,
                        SIDError.getErrorMessage(context, 2212));
            }
        } catch (Exception e) {
            // Any exception from the verification request falls back to polling the job status. If
            // that also fails, an ID validation error is reported.
            try {
                executeJobStatus(authSmileResponse, JobStatusSource.ID_VALIDATION);
            } catch (Exception ex) {
                idValidationRequestFailed(ex);
            }
        }
    }

    private void idValidationRequestFailed(Exception e) {
        int errorNo = 2212;
        String errorMsg = SIDError.getErrorMessage(context, errorNo);
        if (e instanceof SIDException) {
            SIDException sidException = (SIDException) e;
            // A code of 0 or an empty message keeps the defaults of 2212 and its message.
            if (sidException.getErrorCode() != 0) {
                errorNo = sidException.getErrorCode();
            }

            if (!TextUtils.isEmpty(sidException.getMessage())) {
                errorMsg = sidException.getMessage();
            }
        }
        broadcastOnServiceIDValidationFinished(null, false, errorNo, errorMsg);
    }

    /**
     * Execute the Auth request.
     * @param signature
     * @param enroll
     * @param jobType
     * @return SIDResponse object, or null if the request timed out
     */
    private SIDResponse executeAuthSmile(SIDNetData signature, boolean enroll, int jobType) {
        SIDResponse authSmileResponse = null;
        boolean isIdPresent = false;

        // Job type 4 never sends an ID and type 1 always does. Other types use the flag stored for
        // the tag, which defaults to false.
        if(jobType == 4) {
            isIdPresent = false;
        } else if(jobType == 1) {
            isIdPresent = true;
        } else {
            // Check the appData for the isIdPresent value, defaults to false
            isIdPresent = mAppData.getIsIDPresentForTag(mCoreRequestData.getTag(), false);
        }

        // jobId here is read from getUserIdForTag.
        String jobId = mAppData.getUserIdForTag(mCoreRequestData.getTag(), "");
        try {
            SIDUserIdInfo sidUserIdInfo = mCoreRequestData.getSIDUserIdInfo();
            authSmileResponse = SIDHttpNet.doAuth(enroll, //Flag to cater for "enroll" jobs (authSmile only)
                    jobType,
                    mCoreRequestData.getPartnerParams().getJobId(),
                    jobId,
                    signature.getPartnerId(),
                    signature.getAuthToken(),
                    sidUserIdInfo.getCountry(),
                    sidUserIdInfo.getIdType(),
                    signature.isProduction(),
                    isIdPresent,
                    jobType == 8,
                    false);
        } catch (TimeoutException toe) {
            toe.printStackTrace();
        }

        // This is null when the auth request timed out.
        return authSmileResponse;
    }

    /**
     * Rethrows any throwable without having to declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op. At each call site T is inferred as
        // RuntimeException, so checked exceptions such as SIDException can leave methods that do
        // not declare them.
        throw (T) thrown;
    }

}
