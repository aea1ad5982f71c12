/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived reads
 * title, description and referenceID from the data map. It hands them to sendNotification, which
 * posts a notification under a fixed heading that opens MainActivity when tapped.
 */
package com.raldezo.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raldezo.MainActivity;
import com.raldezo.R;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "Iye Service App Notification";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        System.out.println("onMessageReceived onMessageReceived >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

        //Calling method to generate notification
        String title="";
        String description="";
        String referenceID="";
        // optString returns an empty string for a missing key, so absent fields give empty text
        // instead of an exception.
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
        referenceID = jsonObject.optString("referenceID");
        // The fixed string becomes the notification title, and the message title starts the body
        // text.
        sendNotification("Ruzivo",title, description,referenceID );

    }

    private void sendNotification(String title, String notificationTitle, String notificationDescription, String referenceID ) {

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The body is title, " : ", then description, so Sale and Ends today give Sale : Ends
        // today. The vibration pattern waits 1000 ms and then vibrates 1000 ms, and the lights
        // blink red 3000 ms on and 3000 ms off.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(notificationTitle +" : "+notificationDescription)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is used for every message, so each new notification replaces the previous one.
        notificationManager.notify(0, notificationBuilder.build());

    }


    private  int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.ic_launcher : R.mipmap.ic_launcher;
    }
}
