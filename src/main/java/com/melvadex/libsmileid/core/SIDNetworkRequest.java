/*
 * Runs one identity-job submission at a time. submit checks the config, loads partner, user and
 * geo data (from a cached config when the job came from a queue), saves the config, then fills a
 * bounded queue with this object as the Runnable and schedules attempts on a background executor.
 * Each attempt packs the stored network data into a CoreRequestData and hands it to
 * PackageInfoService, which reports back through onUploadFinished, onUpdate and onPackageError.
 * onUploadFinished sends the outcome to the registered listeners, advances any QueuedJobHandler or
 * AllJobsQueueHandler, and either stops or schedules another attempt while the retry counter and
 * queue last. Listeners should be set before submitting, since a null listener is mostly just
 * skipped.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.melvadex.libsmileid.core.concurrent.ExecutorSupplier;
import com.melvadex.libsmileid.core.services.NetworkService;
import com.melvadex.libsmileid.exception.SIDException;
import com.melvadex.libsmileid.model.GeoInfos;
import com.melvadex.libsmileid.model.PartnerParams;
import com.melvadex.libsmileid.model.SIDMetadata;
import com.melvadex.libsmileid.model.SIDNetData;
import com.melvadex.libsmileid.model.SIDUserIdInfo;
import com.melvadex.libsmileid.net.model.AuthSmileResponse;
import com.melvadex.libsmileid.net.model.idValidation.IDValidationResponse;
import com.melvadex.libsmileid.net.model.status.History;
import com.melvadex.libsmileid.net.model.status.StatusResponse;
import com.melvadex.libsmileid.upload.UploadService;
import com.melvadex.libsmileid.utils.AppData;
import com.melvadex.libsmileid.utils.JobStoryMatrixUtils;
import com.melvadex.libsmileid.utils.SIDError;
import com.melvadex.libsmileid.utils.SIDJsonParseException;
import com.melvadex.libsmileid.utils.SIDLog;
import com.melvadex.libsmileid.utils.TimeWatch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point
 *
 */
public class SIDNetworkRequest implements ISIDNetworkRequest,
        Runnable,
        UploadService.OnUploadFinishedListener,
        UploadService.FileUploadListener,
        PackageInfoService.PackageErrorListener {

    public interface OnUpdateListener {
        /**
         * Use to show update for an ongoing submission
         * @param progress progress of the submission
         */
        void onUpdate(int progress);
    }

    public interface OnErrorListener {
        /**
         * Use to show the error.
         *
         * @param jobFailedException side exception
         */
        void onError(SIDException jobFailedException);
    }

    public interface OnCompleteListener {
        /**
         * Use after hiding loading
         */
        void onComplete();
    }

    public interface OnAuthenticatedListener {
        /**
         * Use after hiding the loading.
         * Shows authentication completion
         * @param result of average confidence
         */
        void onAuthenticated(SIDResponse result);
    }

    public interface OnEnrolledListener {
        /**
         * Use to hide loading
         * @param result of average confidence
         */
        void onEnrolled(SIDResponse result);
    }

    public interface OnDocVerificationListener {
        /**
         * Use to hide loading
         * @param SIDResponse of average confidence
         */
        void onDocVerified(SIDResponse SIDResponse);
    }

    public interface OnJobStatusListener {
        /**
         * Use to get the status of a job when the submission is a job status query.
         * @param SIDResponse SIDResponse of the job status query
         */
        void onJobStatus(SIDResponse SIDResponse);
    }

    @Deprecated
    public interface OnUpdateJobStatusListener {
        /**
         * Use to get current status of job.
         * @param jobStatus
         */
        void onUpdateJobStatus(String jobStatus);
    }

    @Deprecated
    public interface OnEndJobStatusListener {
        /**
         * Use to get the endJobStatus.
         */
        void onEndJobStatus();
    }

    @Deprecated
    public interface OnStartJobStatusListener {
        /**
         * Use to get the startJobStatus.
         */
        void onStartJobStatus();
    }

    public interface OnIDValidationListener {
        /**
         * Use to get the ID validation status
         */
        void onIdValidated(IDValidationResponse idValidationResponse);
    }

    private static final String TAG = "SIDNetworkRequest";
    /**
     * Upper bound on queued attempts: initThreadQueue caps the policy's max retry count at this
     * value, so a policy of 100 yields 60 queue entries.
     */
    private static final int MAX_RETRY_COUNT = 60;

    /**
     * JSON keys written by createGeoLocationJson; the geo string sent with each request uses
     * exactly these names.
     */
    private static final String KEY_JSON_ACCURACY = "accuracy";
    private static final String KEY_JSON_ALTITUDE = "altitude";
    private static final String KEY_JSON_LAST_UPDATE = "lastUpdate";
    private static final String KEY_JSON_LATITUDE = "latitude";
    private static final String KEY_JSON_LONGITUDE = "longitude";
    private static final String KEY_JSON_GEO_PERMISSION_GRANTED = "GeoPermissionGranted";

    private Context mContext;
    /**
     * Geo data serialised by initGeolLocationData during coreSubmit and copied into every
     * CoreRequestData; it keeps its previous value (null at first) if serialisation throws.
     */
    private String mGeoInfoJson;
    /**
     * Network data taken from the config in submit and packed again on every attempt.
     */
    private SIDNetData mSidData;
    /**
     * True for every mode except ENROLL, null included; it picks the authenticated or enrolled
     * callback in handleJobResponse and gates how error 15 is delivered.
     */
    private boolean mIsAuthenticationMode;
    private boolean isIDValidationMode;

    private OnUpdateListener mOnUpdateListener;
    private OnErrorListener mOnErrorListener;
    private OnCompleteListener mOnCompleteListener;
    private OnEnrolledListener mOnEnrolledListener;
    private OnDocVerificationListener mOnDocVerificationListener;

    private OnAuthenticatedListener mOnAuthenticatedListener;
    private OnJobStatusListener mOnJobStatusListener;
    private OnUpdateJobStatusListener mOnUpdateJobStatusListener;
    private OnIDValidationListener mOnIDValidationListener;

    private OnEndJobStatusListener mOnEndJobStatusListener;
    private OnStartJobStatusListener mOnStartJobStatusListener;

    /**
     * Replaced by the config's geo information in submit when it has one; otherwise this empty
     * default is serialised.
     */
    private GeoInfos mGeoInformation = new GeoInfos();

    /**
     * Attempts left. It is set from the policy's max retry count in submit and decremented by
     * every dequeueAndExecuteThread call, and once it is below zero nothing more is scheduled. It
     * starts at 0, so on a fresh instance without a policy only the first attempt runs.
     */
    private int mCurrentRetryCount = 0;
    private RetryOnFailurePolicy mRetryOnFailurePolicy = RetryOnFailurePolicy.DEFAULT;
    /**
     * Holds this object once per allowed attempt; each scheduled attempt polls one entry, so an
     * empty queue also ends retries.
     */
    private Queue<Runnable> threadQueue;
    /**
     * The attempt currently scheduled or running; a new one is scheduled only when this is null,
     * cancelled or done.
     */
    private ScheduledFuture<?> currentFuture;
    /**
     * Created by enqueueSubmit, advanced after each finished job, and dropped by dequeueNextJob
     * once it has no more tags.
     */
    private QueuedJobHandler queuedJobHandler;
    /**
     * Created by submitAll, which replaces any earlier one; dropped the same way as
     * queuedJobHandler.
     */
    private AllJobsQueueHandler allJobsJobQueueHandler;
    private PackageInfoService packageService;
    private AppData mAppData;
    /**
     * Started in submit; checkAndUpdateRetryFlag reads its elapsed minutes to choose between the
     * retry flag and the new-token flag.
     */
    private TimeWatch timeWatch;

    private PartnerParams mPartnerParams = new PartnerParams();
    private SIDUserIdInfo mSIDUserIdInfo = new SIDUserIdInfo();
    private ISIDFileManager sidFileManager = new SIFileManager();
    /**
     * Both are recomputed by checkAndUpdateRetryFlag before each pack and carried in
     * CoreRequestData.
     */
    private boolean mRetry = false;
    private boolean mRequestNewToken = false;
    private boolean mIsJobStatusQuery = false;
    private boolean shouldValidateIdInfo;

    /**
     * Key for every AppData and tag-manager lookup of the current job.
     */
    private String mTag;// set from config
    private int mJobType;// set from config
    private boolean mUseEnrolledImage;
    /**
     * Set by submitFromQueue and never cleared in this class, so later submit calls on the same
     * instance also accept cached configs.
     */
    private boolean mIsFromQueue;


    /**
     * Only stores the context and the AppData singleton; nothing is sent until submit,
     * enqueueSubmit or submitAll.
     */
    public SIDNetworkRequest(Context context) {
        mContext = context;
        mAppData = AppData.getInstance(mContext);
    }

    /**
     * Called from run for each attempt and throws NullPointerException on null data before any
     * state changes. Retry flags are refreshed first so the CoreRequestData snapshot carries them,
     * and a new PackageInfoService per attempt means cancel reaches only the latest one.
     */
    public void startPackageService(SIDNetData SIDNetData, boolean isAuthenticationMode) {
        if (SIDNetData == null) {
            throw new NullPointerException("Received null net data");
        }
        checkAndUpdateRetryFlag();
        CoreRequestData coreRequestData = createCoreRequestData(SIDNetData,isAuthenticationMode);
        // pack in background
        packageService = new PackageInfoService(mContext);
        packageService.packAndSend(coreRequestData);
    }

    /**
     * Order matters: folder migration and validation come first, then the idle-tag and job type 5
     * checks, which report errors and advance the queues themselves before returning; only after
     * that are fields loaded and the config saved.
     */
    @Override
    public void submit(SIDConfig config) {
        try {
            if (false) {
                throw (SIDException) null;
            }
            // A migration failure is only logged and submission continues.
            sidFileManager.migateFolder(mContext);
        } catch (SIDException e) {
            Log.d("SID_RESPONSE", "SIDException: " + e.getMessage());
            SIDLog.e(SIDNetworkRequest.TAG, e.getMessage());
        }
        // Throws NullPointerException straight to the caller when the config has no network data.
        checkConfigValid(config);
        // Job type 5 and status queries skip the idle-tag check; any other job needs its tag among
        // the stored idle tags.
        if (config.getJobType() != 5 && !config.getIsJobStatusQuery() && !checkTagExists(config.getSubmittedTag(),config.getJobType())) {
            return;
        }
        if(config.getJobType() == 5){
            if(!checkJT5RequiredInputs(config)){
                return;
            }
        }
        mTag = config.getSubmittedTag();
        // Without a policy in the config, the previous policy (DEFAULT at first) and the previous
        // retry count are kept.
        if (config.getRetryOnfailurePolicy() != null) {
            mRetryOnFailurePolicy = config.getRetryOnfailurePolicy();
            mCurrentRetryCount = mRetryOnFailurePolicy.getMaxRetryCount();
        }

        SIDConfigCache cachedConfig = SIDTagManager.getInstance(mContext).getConfigCache(mTag,mContext);

        // Note that it is possible that the developer passes in a config with cached data
        // for a job that is not in queue - in that case, we just ignore it. We only consider
        // cached data for jobs that were originally in queue
        if(cachedConfig != null && config.isUseCachedConfig() && mIsFromQueue){
            // Cached metadata replaces the caller's metadata and supplies partner params and user
            // id info when they are present.
            SIDMetadata cachedMetaData = cachedConfig.getSidMetadata();
            config.setSIDMetadata(cachedMetaData);

            if(cachedMetaData != null ) {
                if( cachedMetaData.getPartnerParams() != null ) {
                    mPartnerParams = cachedMetaData.getPartnerParams();
                }
                if( cachedMetaData.getSidUserIdInfo() != null) {
                    mSIDUserIdInfo = cachedMetaData.getSidUserIdInfo();
                }
            }

            if(cachedConfig.getJobType() != null){
                config.setJobType(cachedConfig.getJobType());
            }
            if(cachedConfig.getMode() != null){
                // The cached mode is held as an ordinal and mapped back through Mode.values(), so
                // reordering that enum would change what cached values mean.
                config.setMode(SIDConfig.Mode.values()[cachedConfig.getMode()]);
            }
            if(cachedConfig.getGeoInfos() != null){
                config.setGeoInformation(cachedConfig.getGeoInfos());
            }
        }else {
            // Without a usable cache, partner params and user id info come from the config's
            // metadata, each only if present; otherwise earlier values stay.
            SIDMetadata sidMetadata = config.getSIDMetadata();
            if( sidMetadata != null  && sidMetadata.getPartnerParams() != null ) {
                mPartnerParams = sidMetadata.getPartnerParams();
            }
            if( sidMetadata != null  && sidMetadata.getSidUserIdInfo() != null) {
                mSIDUserIdInfo = sidMetadata.getSidUserIdInfo();
            }
        }

        if( config.getGeoInformation() != null) {
            mGeoInformation = config.getGeoInformation();
        }

        mJobType = config.getJobType();
        mUseEnrolledImage = config.shouldUseEnrolledImage();
        mIsJobStatusQuery = config.getIsJobStatusQuery();
        shouldValidateIdInfo = config.isValidateIdInfo();
        mSidData = config.getLanreNixNetData();
        mIsAuthenticationMode = !SIDConfig.Mode.ENROLL.equals(config.getMode());
        // Restarting the watch on each submit means the retry window in checkAndUpdateRetryFlag is
        // measured from this call.
        timeWatch = TimeWatch.start();

        // Status queries are not saved, so they never come back as cached configs.
        if(!mIsJobStatusQuery) {
            // Save config for queuing. Note that smileData is not saved!!
            SIDTagManager.getInstance(mContext)
                    .saveConfig(config.getSubmittedTag(),
                            config.getJobType(),
                            config.getMode(),
                            config.getGeoInformation(),
                            config.getSIDMetadata(),
                            mContext);
        }
        coreSubmit(config);
    }

    /**
     * Interrupts the attempt if it is still pending or running.
     */
    private void cancelFuture() {
        if (currentFutureActive()) {
            currentFuture.cancel(true);
        }
    }

    /**
     * Worked example: with a stored auth response for the tag, 10 elapsed minutes set mRetry; 20
     * minutes set mRequestNewToken and reset the watch; under 1 minute leaves both false. A null
     * watch, before any submit, also leaves both false.
     */
    private void checkAndUpdateRetryFlag() {

        mRetry = false;
        mRequestNewToken = false;
        if (timeWatch != null && authSmileResponseReceived()) {
            if ((timeWatch.time(TimeUnit.MINUTES) >= 1 && timeWatch.time(TimeUnit.MINUTES) <= 15)) {
                mRetry = true;
            }
        }

        if (timeWatch != null && timeWatch.time(TimeUnit.MINUTES) > 15) {
            mRequestNewToken = true;
            timeWatch.reset();
        }
    }

    /**
     * Any JSON or SIDException thrown while reading the stored response counts as not received.
     */
    private boolean authSmileResponseReceived() {
        try {
            if (false) {
                throw (JSONException) null;
            }
            if (false) {
                throw (SIDException) null;
            }
            return mAppData.getAuthSmileResponse(new AuthSmileResponse(mAppData, mTag), mTag) != null;
        } catch (JSONException | SIDException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Arms a 30-minute watchdog and marks the tag as not upload-complete before scheduling,
     * because onUploadFinished checks that flag before retrying. Job type 5 is recorded as ENROLL
     * whatever the config's mode.
     */
    private void coreSubmit(SIDConfig config) {
        NetworkService.prepareWatchDog(mContext, TimeUnit.MINUTES.toMillis(30));
        mAppData.uploadTagComplete(mTag, false);
        SIDConfig.Mode mode = config.getJobType() == 5 ? SIDConfig.Mode.ENROLL : config.getMode();
        mAppData.setCurrentJobType(getJobType(mode));

        if (config.getSIDMetadata() != null) {
            setUserData(config.getSIDMetadata().getPartnerParams(), mIsAuthenticationMode);
        }

        initGeolLocationData();
        initThreadQueue(mRetryOnFailurePolicy);
        // The first attempt starts after 100 ms; later attempts wait for the policy's timeout.
        dequeueAndExecuteThread(100);
    }

    /**
     * Reads the current fields, so retry flags, geo JSON and tag must be set before this call; the
     * three listener slots route package results back into this object.
     */
    private CoreRequestData createCoreRequestData(SIDNetData SIDNetData, boolean isAuthenticationMode) {
        CoreRequestData coreRequestData = new CoreRequestData();
        coreRequestData.setNetworkRequestData(SIDNetData);
        coreRequestData.setGeoInfoJson(mGeoInfoJson);
        coreRequestData.setPartnerParams(mPartnerParams);
        coreRequestData.setSIDUserIdInfo(mSIDUserIdInfo);
        coreRequestData.setTag(mTag);
        coreRequestData.setRequestNewToken(mRequestNewToken);
        coreRequestData.setRetry(mRetry);
        coreRequestData.setJobType(mJobType);
        coreRequestData.setUseEnrolledImage(mUseEnrolledImage);
        coreRequestData.setIsJobStatusQuery(mIsJobStatusQuery);
        coreRequestData.setShouldValidateIdInfo(shouldValidateIdInfo);
        coreRequestData.setIsAuthenticationMode(isAuthenticationMode);
        coreRequestData.setUploadFinishedListener(this); //callback to initiate the next request
        coreRequestData.setUploadProgressListener(this); //callback to show updates
        coreRequestData.setPackageErrorListener(this); //callback to handle package error
        return coreRequestData;
    }

    /**
     * Stops pending attempts but leaves the queue handlers alone, so queued jobs can still be
     * dequeued; cancelAll also cancels those handlers.
     */
    public void cancel() {
        if (threadQueue != null && !threadQueue.isEmpty()) {
            threadQueue.clear();
        }

        cancelFuture();

        if (packageService != null) {
            packageService.cancel();
        }
    }

    public void cancelAll() {
        cancel();

        if (allJobsJobQueueHandler != null) {
            allJobsJobQueueHandler.cancel();
        }

        if (queuedJobHandler != null) {
            queuedJobHandler.cancel();
        }
    }


    /**
     * Histories are checked in order and the first one whose result code appears in any matrix
     * list decides. For example, a first history with a code listed under key 2 returns 2. A null
     * response, empty histories or no match give 0.
     */
    public int getResultCodeState(StatusResponse response) {
        if (response == null) {
            return 0;
        }

        List<History> histories = response.getHistories();

        if (histories.isEmpty()) {
            return 0;
        }

        HashMap<Integer, ArrayList<String>> jobStoryMatrix = JobStoryMatrixUtils.getJobMatrix();

        for (History history : histories) {
            // Loop over the hashmap
            for (int alphabet : jobStoryMatrix.keySet()) {
                ArrayList<String> values = jobStoryMatrix.get(alphabet);
                if (values.contains(history.getResultCode())) {
                    return alphabet;
                }
            }
        }

        return 0;
    }

    private boolean currentFutureActive() {
        return currentFuture != null && !currentFuture.isCancelled() && !currentFuture.isDone();
    }

    private void checkConfigValid(SIDConfig config) {
        if (config.getLanreNixNetData() == null) {
            throw new NullPointerException("Network data not set");
        }
    }

    /**
     * Passes only when the metadata and user id info carry a country or country code, an id number
     * and an id type. On failure, error 40 goes to the error listener and the queue moves on
     * before false is returned.
     */
    private boolean checkJT5RequiredInputs(SIDConfig config) {
        SIDMetadata sidMetadata = config.getSIDMetadata();
        boolean requiredInputValid = !(sidMetadata == null
                || sidMetadata.getSidUserIdInfo() == null
                || (TextUtils.isEmpty(sidMetadata.getSidUserIdInfo().getCountry()) && TextUtils.isEmpty(sidMetadata.getSidUserIdInfo().getCountryCode()))
                || TextUtils.isEmpty(sidMetadata.getSidUserIdInfo().getIdNumber())
                || TextUtils.isEmpty(sidMetadata.getSidUserIdInfo().getIdType()));

        if(!requiredInputValid){
            SIDException jobFailedException = new SIDException(SIDError.getErrorMessage(mContext,
                    40));
            jobFailedException.setFailedTag(config.getSubmittedTag());
            if(mOnErrorListener != null) {
                mOnErrorListener.onError(jobFailedException);
            }
            dequeueNextJob(jobFailedException);
        }

        return requiredInputValid;
    }

    /**
     * For job type 6 the file manager is asked for its other idle-tag set through the boolean
     * argument. A missing tag has its saved config cleared and is reported with error 28, and then
     * the queue advances.
     */
    private boolean checkTagExists(String tag, int jobType) {
        Log.d("SID_JOB_RESULT_ACTIVITY","checkTagExists: "+tag+" : "+jobType);
        Log.d("SID_JOB_RESULT_ACTIVITY","checkTagExists: "+sidFileManager.getIdleTags(mContext,jobType == 6).toString());
        if(!sidFileManager.getIdleTags(mContext,jobType == 6).contains(tag)){
            // also remove this id from the list
            AppData.getInstance(mContext).clearConfigForTag(tag);
            SIDException jobFailedException = new SIDException(
                    SIDError.getErrorMessage(mContext, 28));
            jobFailedException.setFailedTag(tag);
            if(mOnErrorListener != null) {
                mOnErrorListener.onError(jobFailedException);
            }
            dequeueNextJob(jobFailedException);
            return false;
        }
        return true;
    }

    /**
     * Records the failure with the active queue handlers and moves on to the next queued job.
     *
     */
    private void dequeueNextJob(SIDException jobFailedException) {
        if (allJobsJobQueueHandler != null) {
            allJobsJobQueueHandler.enqueueError(jobFailedException);
            allJobsJobQueueHandler.dequeueNextJob();

            // When a handler runs out of tags it is dropped and the saved queue config cleared, so
            // the next submitAll or enqueueSubmit starts fresh.
            if (!allJobsJobQueueHandler.hasMoreTags()) {
                allJobsJobQueueHandler = null;
                mAppData.setQueueConfig(null);
            }
        }

        if (queuedJobHandler != null) {
            queuedJobHandler.enqueueError(jobFailedException);
            queuedJobHandler.dequeueNextJob();

            if (!queuedJobHandler.hasMoreTags()) {
                queuedJobHandler = null;
                mAppData.setQueueConfig(null);
            }
        }
    }

    /**
     * Example: a policy with max 3 sets the counter to 3 and queues 3 entries. Calls at counters
     * 3, 2 and 1 schedule, the call at 0 finds the queue empty, and the next call sees -1, marks
     * the tag's id as not taken and stops.
     */
    private void dequeueAndExecuteThread(long delayTime) {
        if (mCurrentRetryCount < 0) {
            mAppData.setIdTakenForTag(mTag, false);
            return;
        }

        // Nothing is scheduled while an attempt is still pending or running, but the counter is
        // decremented anyway.
        if (threadQueue != null && !threadQueue.isEmpty() && !currentFutureActive()) {
            currentFuture = ExecutorSupplier.getInstance().delayedBackgroundTask()
                    .schedule(threadQueue.poll(), delayTime, TimeUnit.MILLISECONDS);
        }

        mCurrentRetryCount--;
    }

    /**
     * A non-null response goes to the ID validation listener; otherwise the error code becomes an
     * SIDException for the current tag, reported only if an error listener exists.
     */
    @Override
    public void onIdValidated(IDValidationResponse response, boolean success, int errorCode,
                              boolean shouldRetry, String resultText) {
        if (response != null) {
            if (mOnIDValidationListener != null) {
                mOnIDValidationListener.onIdValidated(response);
            }
        } else if (mOnErrorListener != null) {
            SIDException jobFailedException = new SIDException(SIDError.getErrorMessage(mContext, errorCode));
            jobFailedException.setErrorCode(errorCode);
            jobFailedException.setFailedTag(mTag);
            mOnErrorListener.onError(jobFailedException);
        }
    }

    @Override
    public void onPackageError(String errorMessage) {
        if (mOnErrorListener != null) {
            SIDException jobFailedException = new SIDException(errorMessage);
            jobFailedException.setErrorCode(21);
            jobFailedException.setFailedTag(mTag);
            mOnErrorListener.onError(jobFailedException);
            dequeueNextJob(jobFailedException);
        }
    }

    /**
     * Outcomes are decided in order: success, then error 22, then any error listener, then error
     * 15. Only the path with no error listener and a code other than 15 reaches the retry check
     * below.
     */
    @Override
    public void onUploadFinished(StatusResponse response, boolean success, int errorCode,
                                 boolean shouldRetry, String resultText, PartnerParams partnerParams) {
        SIDResponse SIDResponse = new SIDResponse();
        int confidenceValue = 0;

        if (response != null) {
            if (response.getResult() != null) {
                // Confidence is truncated to an int and stays 0 without a result.
                confidenceValue = (int) response.getResult().getConfidenceValue();
            }
            // The stored partner params are replaced by the result's, or by an empty object when
            // the response has no result.
            mPartnerParams = getPartnerParams(response);
            SIDResponse.setStatusResponse(response);
        }

        // onComplete fires for every outcome, before the result listeners.
        if (mOnCompleteListener != null) {
            mOnCompleteListener.onComplete();
        }

        SIDResponse.setTag(mTag);
        SIDResponse.setPartnerParams(mPartnerParams == null ? new PartnerParams() : mPartnerParams);
        SIDResponse.setSuccess(success);
        SIDResponse.setConfidenceValue(confidenceValue);
        SIDResponse.setResultCodeState(getResultCodeState(response));

        // On success the result is delivered, the queues advance in handleJobResponse, and cancel
        // drops the remaining attempts.
        if (success) {
            handleJobResponse(SIDResponse);
            cancel();
            return;
        }

        // Error 22 is delivered as an enrolment result, not an error, when SIDError deems it fatal
        // and an enrolled listener is set; in every case attempts stop.
        if(errorCode == 22){
            if(SIDError.isFatalFailure(errorCode) && mOnEnrolledListener != null){
                mOnEnrolledListener.onEnrolled(SIDResponse);
                if(allJobsJobQueueHandler != null) {
                    allJobsJobQueueHandler.dequeueNextJob();
                }

                if(queuedJobHandler != null) {
                    queuedJobHandler.dequeueNextJob();
                }
            }
            cancel();
            return;
        }

        // With an error listener, every remaining failure is reported once and the queue advances
        // with no local retry; a non-empty resultText replaces the looked-up message.
        if (mOnErrorListener != null) {
            String message = SIDError.getErrorMessage(mContext, errorCode);

            if(!TextUtils.isEmpty(resultText)) {
                SIDResponse.setResultText(resultText);
                message = resultText;
            }

            SIDException jobFailedException = new SIDException(message);
            jobFailedException.setErrorCode(errorCode);
            jobFailedException.setFailedTag(mTag);
            mOnErrorListener.onError(jobFailedException);
            dequeueNextJob(jobFailedException);
            return;
        }else{
            // Without an error listener, error 15 is delivered as an authentication result when it
            // is fatal and the job is in authentication mode; attempts then stop.
            if(errorCode == 15) {
                if (SIDError.isFatalFailure(errorCode)) {
                    if(mIsAuthenticationMode && mOnAuthenticatedListener != null){
                        mOnAuthenticatedListener.onAuthenticated(SIDResponse);
                        if(allJobsJobQueueHandler != null) {
                            allJobsJobQueueHandler.dequeueNextJob();
                        }

                        if(queuedJobHandler != null) {
                            queuedJobHandler.dequeueNextJob();
                        }
                    }
                }
                cancel();
                return;
            }else{
                // Other failures without an error listener still go through handleJobResponse, so
                // listeners and queues see the unsuccessful response before a retry is considered.
                handleJobResponse(SIDResponse);
            }
        }

        // A response already marked complete ends here with no retry.
        if (response != null && response.isJobComplete()){
            return;
        }

        // Try local retry
        Log.d(TAG, " Retrying:" + mRetryOnFailurePolicy);

        // A missing policy, or a tag already marked upload-complete, ends the job with an error
        // instead of retrying.
        if (mRetryOnFailurePolicy == null || mAppData.isUploadTagComplete(mTag)) {
            String message = SIDError.getErrorMessage(mContext, errorCode);
            SIDException jobFailedException = new SIDException(message);

            if(!TextUtils.isEmpty(resultText)){
                SIDResponse.setResultText(resultText);
            }
            jobFailedException.setErrorCode(errorCode);
            jobFailedException.setFailedTag(mTag);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(jobFailedException);
            }

            dequeueNextJob(jobFailedException);
            return;
        }

        // Otherwise the next queued attempt runs after the policy's max retry timeout, in
        // milliseconds, still bounded by the counter in dequeueAndExecuteThread.
        dequeueAndExecuteThread(mRetryOnFailurePolicy.getMaxRetryTimeout());
    }

    /**
     * Reflects the latest result once onUploadFinished has run; before that it holds the params
     * loaded in submit.
     */
    public PartnerParams getPartnerParams() {
        return mPartnerParams;
    }

    private PartnerParams getPartnerParams(StatusResponse response) {
        PartnerParams partnerParams = new PartnerParams();

        if (response != null && response.getResult() != null) {
            partnerParams = response.getResult().getPartnerParams();
        }

        return partnerParams;
    }

    /**
     * A status query also falls through to the mode-based callback, so its caller can receive two
     * callbacks; job type 6 takes precedence over the mode.
     */
    private void handleJobResponse(SIDResponse SIDResponse) {
        if(mIsJobStatusQuery && mOnJobStatusListener != null) {
            mOnJobStatusListener.onJobStatus(SIDResponse);
        }
        if(mJobType == 6) {
            if(mOnDocVerificationListener != null) {
                mOnDocVerificationListener.onDocVerified(SIDResponse);
            }
        }else if(mIsAuthenticationMode) {
            if(mOnAuthenticatedListener != null) {
                mOnAuthenticatedListener.onAuthenticated(SIDResponse);
            }
        } else if(mOnEnrolledListener != null) {
            mOnEnrolledListener.onEnrolled(SIDResponse);
        }

        // Both queue handlers advance after any delivered result.
        if (allJobsJobQueueHandler != null) {
            allJobsJobQueueHandler.dequeueNextJob();
        }

        if (queuedJobHandler != null) {
            queuedJobHandler.dequeueNextJob();
        }
    }

    /**
     * Runs on the executor thread for each scheduled attempt; the same instance is queued
     * repeatedly, so every attempt uses the fields as they stand at that moment.
     */
    @Override
    public void run() {
        // Save the local data and perform upload operations
        try {
            if (false) {
                throw (IOException) null;
            }
            if (false) {
                throw (SIDException) null;
            }
            this.startPackageService(mSidData, mIsAuthenticationMode);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SIDException jobFailedException) {
            mOnErrorListener.onError(jobFailedException);
        }
    }

    /**
     * The listener is always invoked on the main thread through the main looper, whatever thread
     * reports progress.
     */
    @Override
    public void onUpdate(final int progress) {
        if (mOnUpdateListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mOnUpdateListener.onUpdate(progress);
                }
            });
        }
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        mOnUpdateListener = onUpdateListener;
    }

    /**
     * Needed for most failure reporting: without it, onPackageError does not advance the queue and
     * onUploadFinished takes its branches for a missing listener.
     */
    public void set0nErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnAuthenticatedListener(OnAuthenticatedListener onAuthenticatedListener) {
        mOnAuthenticatedListener = onAuthenticatedListener;
    }

    public void setOnEnrolledListener(OnEnrolledListener onEnrolledListener) {
        mOnEnrolledListener = onEnrolledListener;
    }

    public void setOnDocVerificationListener(OnDocVerificationListener onDocVerificationListener) {
        mOnDocVerificationListener = onDocVerificationListener;
    }

    public void setOnJobStatusListener(OnJobStatusListener jobStatusListener) {
        mOnJobStatusListener = jobStatusListener;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public void setOnUpdateJobStatusListener(OnUpdateJobStatusListener onUpdateJobStatusListener) {
        mOnUpdateJobStatusListener = onUpdateJobStatusListener;
    }

    public void setOnIDValidationListener(OnIDValidationListener onIDValidationListener) {
        mOnIDValidationListener = onIDValidationListener;
    }

    @Deprecated
    public void setOnEndJobStatusListener(OnEndJobStatusListener onEndJobStatusListener) {
        mOnEndJobStatusListener = onEndJobStatusListener;
    }

    @Deprecated
    public void setOnStartJobStatusListener(OnStartJobStatusListener onStartJobStatusListener) {
        mOnStartJobStatusListener = onStartJobStatusListener;
    }

    /**
     * Queues the config for submission, starting the queue handler if none is running.
     * @param SIDConfig
     */
    @Override
    public void enqueueSubmit(SIDConfig SIDConfig) {
        // The handler takes the first config at construction and dequeues it at once; later
        // configs wait in its queue.
        if (queuedJobHandler == null) {
            queuedJobHandler = new QueuedJobHandler(mContext, this, SIDConfig);
            queuedJobHandler.dequeueNextJob();
        } else {
            queuedJobHandler.enqueueJob(SIDConfig);
        }
    }


    /**
     * Replaces any running all-jobs handler and stores the config in AppData until the queue runs
     * dry.
     */
    @Override
    public void submitAll(SIDConfig config) {
        mAppData.setQueueConfig(config);
        allJobsJobQueueHandler  = new AllJobsQueueHandler(mContext, this, config);
        allJobsJobQueueHandler.dequeueNextJob();
    }

    /**
     * Saves captured data under the user id without uploading. Errors go to the error listener,
     * and only SIDException errors other than parse errors also advance the queue.
     */
    public void saveDataForLaterUse(String userId, SIDNetData data) {
        try {
            if (false) {
                throw (SIDJsonParseException) null;
            }
            if (false) {
                throw (IOException) null;
            }
            new PackageInfoService(mContext).saveCapturedData(userId, data);
        } catch (SIDJsonParseException e) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SIDException jobFailedException) {
            if(mOnErrorListener != null) {
                mOnErrorListener.onError(jobFailedException);
                dequeueNextJob(jobFailedException);
            }
        }
    }

    /**
     * Marks the instance as queue-driven so that submit may apply a cached config.
     */
    public void submitFromQueue(SIDConfig SIDConfig) {
        mIsFromQueue = true;
        submit(SIDConfig);
    }

    /**
     * Enrolment first clears the tag's stored user id and the last enrolled job id; empty ids in
     * the params are not stored.
     */
    private void setUserData(PartnerParams partnerParams, boolean isAuthenticationMode) {
        if (partnerParams == null) {
            return;
        }

        if (!isAuthenticationMode) {
            mAppData.removeUserId(mTag);
            mAppData.removeLastEnrolledJobId();
        }

        if (!TextUtils.isEmpty(partnerParams.getUserId())) {
            mAppData.setUserIdForTag(mTag, partnerParams.getUserId());
        }

        if (!TextUtils.isEmpty(partnerParams.getJobId())) {
            mAppData.setJobIdForTag(mTag, partnerParams.getJobId());
        }
    }

    private void initGeolLocationData() {
        try {
            mGeoInfoJson = createGeoLocationJson(new JSONObject(), mGeoInformation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SIDUserIdInfo getSIDUserIdInfo() {
        return mSIDUserIdInfo;
    }

    /**
     * Writes the six geo keys into the given object, adding or overwriting them, and returns its
     * string form.
     */
    public String createGeoLocationJson(JSONObject jsonObject, GeoInfos geoInformation) throws JSONException {
        jsonObject.put(KEY_JSON_GEO_PERMISSION_GRANTED, geoInformation.isGeoPermissionGranted());
        jsonObject.put(KEY_JSON_LATITUDE, geoInformation.getLatitude());
        jsonObject.put(KEY_JSON_LONGITUDE, geoInformation.getLongitude());
        jsonObject.put(KEY_JSON_ALTITUDE, geoInformation.getAltitude());
        jsonObject.put(KEY_JSON_ACCURACY, geoInformation.getAccuracy());
        jsonObject.put(KEY_JSON_LAST_UPDATE, geoInformation.getLastUpdate());
        return jsonObject.toString();
    }

    /**
     * A non-empty queue from an earlier submit is cancelled first, which also stops the running
     * attempt and package service.
     */
    private void initThreadQueue(RetryOnFailurePolicy retryOnFailurePolicy) {
        int maxRetryCount = retryOnFailurePolicy.getMaxRetryCount() <= MAX_RETRY_COUNT ?
                retryOnFailurePolicy.getMaxRetryCount() : MAX_RETRY_COUNT;

        if (threadQueue != null && !threadQueue.isEmpty()) {
            cancel();
        }

        threadQueue = new ArrayBlockingQueue<>(retryOnFailurePolicy.getMaxRetryCount());

        for (int i = 0; i < maxRetryCount; i++) {
            threadQueue.add(this);
        }
    }

    private int getJobType(SIDConfig.Mode mode) {
        switch (mode) {
            case ENROLL:
                return 1;
            default:
                return 0;
        }
    }

    @Deprecated
    public void initialize() {
    }

    @Deprecated
    public void registerListeners() {
    }

    @Deprecated
    public void unregisterListeners() {
    }

}
