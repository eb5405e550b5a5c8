package io.zentaza.mibplustestnet.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state, from the ConnectivityManager.
 */
public class NetworkUtil {

    /** A network is up, connected or still connecting. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    /** A network is connected and can carry data. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager and no active network both give null, so both checks then answer false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
