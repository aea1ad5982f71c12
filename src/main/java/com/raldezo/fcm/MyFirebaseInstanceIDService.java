/*
 * On a Firebase instance-ID token refresh, builds a combined token and passes it with the stored
 * old token to updateToken. updateToken places both in a parameter map under old_gcm and new_gcm.
 * The token fields belong to this service instance only.
 */
package com.raldezo.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    private String token = "";
    private String oldToken = "";
    private String type = "";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        String instanceID = FirebaseInstanceId.getInstance().getId();
        assert refreshedToken != null;

        // A token that already contains a colon is kept as is. Otherwise the instance id and a
        // colon are prefixed, so id abc with token xyz gives abc:xyz.
        if (refreshedToken.contains(":")) {
            token = refreshedToken;
        } else {
            token = instanceID + ":" + refreshedToken;
        }

        System.out.println("------------------------");
        System.out.println("Refreshed token received");
        System.out.println("------------------------");

        updateToken(oldToken, token);
    }

    private void updateToken(String oldToken,String newToken){
        HashMap<String, String> params = new HashMap<>();
        params.put("old_gcm",oldToken);
        params.put("new_gcm",newToken);
    }
}
