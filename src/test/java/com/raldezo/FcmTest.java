/*
 * Tests the app's Firebase messaging services under Robolectric without naming their classes.
 * deliver asks the package manager which service in this package handles a Firebase action, builds
 * it with the intent and runs create, then startCommand. The stub base classes turn that start
 * into an onMessageReceived or onTokenRefresh call, so the effects can be checked right after
 * deliver returns.
 */
package com.raldezo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FcmTest {

    /** Starts the service that the manifest registers for action, as the FCM host does. */
    @SuppressWarnings("unchecked")
    private static Service deliver(String action, Bundle extras) throws Exception {
        Intent intent = new Intent(action).setPackage("com.raldezo").putExtras(extras);
        // resolveService returns null when no service is registered for the action, and this line
        // then throws NullPointerException.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0).serviceInfo.name;
        return Robolectric.buildService((Class<Service>) Class.forName(name), intent).create().startCommand(0, 1).get();
    }

    @Test
    public void pushPostsNotification() throws Exception {
        Bundle data = new Bundle();
        data.putString("title", "Petra");
        data.putString("description", "New photos");
        deliver("com.google.firebase.MESSAGING_EVENT", data);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0, so the service must post with that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Ruzivo", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Petra : New photos", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshJoinsIdAndToken() throws Exception {
        Service service = deliver("com.google.firebase.INSTANCE_ID_EVENT", new Bundle());
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        // token is read by reflection from a field the service sets; the stub instance keeps one
        // id and token for the whole run, so the expected value matches.
        assertEquals(instance.getId() + ":" + instance.getToken(), ReflectionHelpers.getField(service, "token"));
    }
}
