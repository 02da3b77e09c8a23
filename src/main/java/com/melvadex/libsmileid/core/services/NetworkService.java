/*
 * Runs a background retry of saved submissions and keeps itself scheduled while work remains. All
 * the work happens in onCreate, where a connected device rebuilds the queued SIDConfig kept in
 * AppData against a new SIDNetworkRequest and submits it. An alarm is then set to start the
 * service again in 15 minutes if SIFileManager still reports idle tags, or cancelled if none
 * remain.
 */
package com.melvadex.libsmileid.core.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.Nullable;

import com.melvadex.libsmileid.core.SIDConfig;
import com.melvadex.libsmileid.core.SIDNetworkRequest;
import com.melvadex.libsmileid.core.SIFileManager;
import com.melvadex.libsmileid.utils.AppData;

import java.util.concurrent.TimeUnit;

public class NetworkService extends IntentService {

    private SIDNetworkRequest mSIDNetworkRequest;

    public NetworkService() {
        super("NetworkService");
    }

    /**
     * Builds the same service PendingIntent as prepareWatchDog (same component, request code 0, no
     * extras), which is why cancel matches and removes the alarm that method set.
     */
    public static void cancelWatchDog(Context mContext) {
        Intent intent = new Intent(mContext, NetworkService.class);
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, intent, 0);
        AlarmManager manager = (AlarmManager) mContext.getSystemService(ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }

    /**
     * Methods which checks for internet connection
     *
     * @return true if it has connection else return not
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null
                && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static void prepareWatchDog(Context context, long interval) {
        // The interval is relative; adding the current wall-clock time gives the absolute
        // RTC_WAKEUP trigger, so 15 minutes becomes now plus 900000 ms.
        long mCheckInterval = System.currentTimeMillis() + interval;
        Intent intent = new Intent(context, NetworkService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);

        AlarmManager manager = (AlarmManager) context.getSystemService(ALARM_SERVICE);

        manager.set(AlarmManager.RTC_WAKEUP, mCheckInterval, pendingIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without a connection the queued submission is skipped, but the rescheduling below still
        // runs so a later start can try again.
        if (haveNetworkConnection()) {
            final AppData instance = AppData.getInstance(this);
            final SIDConfig queueConfig = instance.getQueueConfig();
            if (queueConfig != null) {
                mSIDNetworkRequest = new SIDNetworkRequest(this);
                queueConfig.reConstructSavedConfig(instance, mSIDNetworkRequest);
                mSIDNetworkRequest.submitAll(queueConfig);
            }
        }
        SIFileManager siFileManager = new SIFileManager();
        // Cancelling first and then setting leaves at most one pending alarm for this service.
        if (siFileManager.getIdleTags(this, true).size() > 0) {
            cancelWatchDog(this);
            prepareWatchDog(this, TimeUnit.MINUTES.toMillis(15));
        } else {
            cancelWatchDog(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing; starting the service is what triggers the work in onCreate.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
    }
}
