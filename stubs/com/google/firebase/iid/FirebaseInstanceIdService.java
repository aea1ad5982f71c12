package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Firebase Cloud Messaging host's token service, whose tokens come from Google's
 * servers. Started with an intent, as the host starts the service that the manifest registers when
 * the token changes, it calls onTokenRefresh.
 */
public abstract class FirebaseInstanceIdService extends Service {

    public abstract void onTokenRefresh();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called synchronously here; Firebase runs onTokenRefresh on a worker thread.
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
