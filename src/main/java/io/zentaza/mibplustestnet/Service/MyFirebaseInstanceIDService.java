/*
 * Handles Firebase token refreshes by reading the current instance token and writing it to the
 * debug log under the class name.
 */
package io.zentaza.mibplustestnet.Service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {


    // Fields ......................................................................................
    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();


    // FirebaseInstanceIdService ...................................................................
    @Override
    public void onTokenRefresh() {
        // getToken can return null while no token has been generated yet, and the log line then
        // shows null.
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "token = " + token);
    }
}
